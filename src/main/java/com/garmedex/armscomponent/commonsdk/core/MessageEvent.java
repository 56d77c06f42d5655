/*
 * Mutable event holder with a single public int type, set at construction and readable or
 * changeable directly afterwards.
 */
package com.garmedex.armscomponent.commonsdk.core;

/**
 * Payload of the app's tagged bus events; type says what happened (e.g. which reward was earned).
 */
public class MessageEvent {
    public int type;

    public MessageEvent(int type) {
        this.type = type;
    }
}
