package com.garrilix.common.bean;

import com.garrilix.common.event.EventPosition;

/**
 * What a reward video is watched for: its type, the task, the ad position (an EventPosition is
 * kept as its ordinal) and the reward's did.
 */
public class RewardVideoParam {
    private int type;
    private String taskId;
    private int position;
    private String did;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPosition(EventPosition position) {
        this.position = position.ordinal();
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
