package com.garrilix.common.event;

/**
 * A flow paused for an ad or a dialog goes on; the type names the flow (AdPlacement.SIGN_IN, ...).
 */
public class ContinueEvent {
    private final int type;

    public ContinueEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
