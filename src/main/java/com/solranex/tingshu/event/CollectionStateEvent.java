/*
 * Bundles four int values, orderIndex, id, collectionState and programId, readable as public
 * fields or through getters.
 */
package com.solranex.tingshu.event;

public class CollectionStateEvent {
    public int orderIndex;
    public int id;
    public int collectionState;
    public int programId;

    /**
     * All four parameters are ints, so swapping two at a call site compiles without error; the
     * order is orderIndex, id, collectionState, programId.
     */
    public CollectionStateEvent(int orderIndex, int id, int collectionState, int programId) {
        this.orderIndex = orderIndex;
        this.id = id;
        this.collectionState = collectionState;
        this.programId = programId;
    }

    public int getCollectionState() {
        return collectionState;
    }

    public int getId() {
        return id;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public int getProgramId() {
        return programId;
    }

    public void setCollectionState(int collectionState) {
        this.collectionState = collectionState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    /**
     * Leaves every field at 0, so values must be set afterwards.
     */
    public CollectionStateEvent() {
    }
}
