/*
 * Process-wide tag bus over one PublishSubject whose events are arrays holding a tag at index 0
 * and a value at index 1. All subscriptions go into one shared CompositeDisposable. A
 * PublishSubject delivers only events emitted after a subscriber joins.
 */
package com.huawei.hms.videoeditor.ui.common;


import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * A small tag bus: register subscribes a consumer to a tag (its events carry a value of the
 * consumer's type), unregister drops every subscription.
 */
public class RxBus {

    private static final PublishSubject<Object[]> EVENTS = PublishSubject.create();
    private static final CompositeDisposable SUBSCRIPTIONS = new CompositeDisposable();

    private RxBus() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void register(String tag, Consumer<T> consumer) {
        // Each subscriber filters events by tag and casts the value to T unchecked. A mismatched
        // value type surfaces only when the consumer uses it.
        Observable<T> events = EVENTS.filter(event -> tag.equals(event[0])).map(event -> (T) event[1]);
        SUBSCRIPTIONS.add(events.subscribe(consumer));
    }

    public static void unregister() {
        // clear() disposes every subscription from every caller. Unlike dispose(), it leaves the
        // composite usable for later register calls.
        SUBSCRIPTIONS.clear();
    }
}
