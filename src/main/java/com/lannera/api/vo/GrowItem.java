/*
 * Records one growth entry: an id, a creation time, height and weight kept as strings, a health
 * state code and a message. BabyItem returns height and weight as doubles, but here they stay
 * text, so any numeric conversion happens outside this class.
 */
package com.lannera.api.vo;

import java.io.Serializable;

public class GrowItem implements Serializable {
    private static final long serialVersionUID = -315699121402205488L;
    private long id;
    private long createDate;
    /**
     * Height and weight are kept exactly as given in any format or unit; nothing here parses or
     * validates them.
     */
    private String height;
    private String weight;
    private int healthState;
    private String message;

    public long getCreateDate() {
        return createDate;
    }

    public int getHealthState() {
        return healthState;
    }

    public String getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getWeight() {
        return weight;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setHealthState(int healthState) {
        this.healthState = healthState;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
