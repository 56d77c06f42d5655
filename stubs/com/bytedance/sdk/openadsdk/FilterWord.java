package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's dislike reason (host SDK not served here): its text.
 */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
