package com.garrilix.common.bean.walk;

/**
 * The message (SMS) verification the page at [position] opened finished.
 */
public class UserVerityEvent {
    private final String position;
    private final boolean success;

    public UserVerityEvent(String position, boolean success) {
        this.position = position;
        this.success = success;
    }

    public String getPosition() {
        return position;
    }

    public boolean isSuccess() {
        return success;
    }
}
