package org.simple.eventbus;

/**
 * Stand-in for AndroidEventBus (org.simple.eventbus), not served by a registry: the thread on which
 * a {@link Subscriber} method receives an event.
 */
public enum ThreadMode {
    /** On the main thread: at once when posted there, else queued to the main looper. */
    MAIN,
    /** On the posting thread, before post returns. */
    POST,
    /** On a background thread of the bus. */
    ASYNC
}
