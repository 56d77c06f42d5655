package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the push SDK's message (host SDK not served here): the page a notification opens
 * and its extras. No messages arrive in this build.
 */
public class UMessage {
    /** Class name of the activity to open, or null. */
    public String activity;
    public Map<String, String> extra = new HashMap<>();

    @Override
    public String toString() {
        return "UMessage{activity=" + activity + ", extra=" + extra + "}";
    }
}
