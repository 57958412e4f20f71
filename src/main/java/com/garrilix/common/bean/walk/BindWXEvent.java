package com.garrilix.common.bean.walk;

/**
 * WeChat's answer to an authorisation request: the auth code, and the position the request was
 * made for.
 */
public class BindWXEvent {
    private final String code;
    private final String position;

    public BindWXEvent(String code, String position) {
        this.code = code;
        this.position = position;
    }

    public String getCode() {
        return code;
    }

    public String getPosition() {
        return position;
    }
}
