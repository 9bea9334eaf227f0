/*
 * Holds one reward record: an int id, reward text, an int send state, a send time kept as text,
 * and a list of nested ListModel items. Each field can be reached directly or through its getter
 * and setter.
 */
package com.solranex.tingshu.entity;

import java.util.List;

public class ProfitDetailsEctity {

    public int id;
    public String reward;
    /**
     * The accessor names keep the snake_case of send_state and send_time.
     */
    public int send_state;
    public String send_time;
    public List<ListModel> listModels;

    public int getId() {
        return id;
    }

    public List<ListModel> getListModels() {
        return listModels;
    }

    public String getReward() {
        return reward;
    }

    public int getSend_state() {
        return send_state;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListModels(List<ListModel> listModels) {
        this.listModels = listModels;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setSend_state(int send_state) {
        this.send_state = send_state;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public static class ListModel {
    }
}
