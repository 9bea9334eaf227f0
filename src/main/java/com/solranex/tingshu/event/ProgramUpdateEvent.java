/*
 * Carries a state code, a count, an audioSize and a program id as public fields, set by
 * constructor or setters.
 */
package com.solranex.tingshu.event;

public class ProgramUpdateEvent {
    public int state;
    public int count;
    public double audioSize;
    public int program;

    /**
     * Parameter order is int, int, double, int; an int compiles in every slot, so misordered int
     * arguments go unnoticed.
     */
    public ProgramUpdateEvent(int state, int count, double audioSize, int program) {
        this.state = state;
        this.count = count;
        this.audioSize = audioSize;
        this.program = program;
    }

    public double getAudioSize() {
        return audioSize;
    }

    public int getCount() {
        return count;
    }

    public int getProgram() {
        return program;
    }

    public int getState() {
        return state;
    }

    public void setAudioSize(double audioSize) {
        this.audioSize = audioSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProgram(int program) {
        this.program = program;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Leaves all values at zero.
     */
    public ProgramUpdateEvent() {
    }
}
