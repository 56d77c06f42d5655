/*
 * Event object that RewardOrFullVideoAdActivity posts on the event bus when a video ad closes; it
 * carries an event name, an Intent and the source page set through setComeFrom.
 */
package com.garmedex.frame.app.ad.reward;

import android.content.Intent;

public class AdRewardEvent {
    private String eventName;
    private Intent intent;
    private String comeFrom;

    public AdRewardEvent(String eventName, Intent intent) {
        this.eventName = eventName;
        this.intent = intent;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }
}
