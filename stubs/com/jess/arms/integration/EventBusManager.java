package com.jess.arms.integration;

import org.simple.eventbus.EventBus;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: the app's entry to the
 * tag-based event bus (org.simple.eventbus). Registering an object twice, or one without
 * subscriber methods, changes nothing.
 */
public final class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void post(Object event, String tag) {
        EventBus.getDefault().post(event, tag);
    }

    /** Clears the bus's cache of subscriber methods; registrations stay. */
    public void clear() {
        EventBus.getDefault().clear();
    }
}
