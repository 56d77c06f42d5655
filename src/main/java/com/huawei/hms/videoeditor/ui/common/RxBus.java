package com.huawei.hms.videoeditor.ui.common;


import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * A small tag bus of boolean events: register subscribes a consumer to a tag, unregister drops
 * every subscription.
 */
public class RxBus {

    private static final PublishSubject<Object[]> EVENTS = PublishSubject.create();
    private static final CompositeDisposable SUBSCRIPTIONS = new CompositeDisposable();

    private RxBus() {
    }

    public static void register(String tag, Consumer<Boolean> consumer) {
        Observable<Boolean> events = EVENTS.filter(event -> tag.equals(event[0])).map(event -> (Boolean) event[1]);
        SUBSCRIPTIONS.add(events.subscribe(consumer));
    }

    public static void unregister() {
        SUBSCRIPTIONS.clear();
    }
}
