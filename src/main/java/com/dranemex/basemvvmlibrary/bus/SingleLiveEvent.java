/*
 * Wraps every observer so that it fires only while the pending flag is set, and sets that flag on
 * every setValue.
 */
package com.dranemex.basemvvmlibrary.bus;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for one-shot events: each value set (or posted) reaches an observer once, and a value
 * already delivered is not delivered again when an observer starts observing later (after a
 * configuration change, for example).
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Shared by all observers: when several observe, compareAndSet lets only the first one
     * notified receive a given value.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // A value set while the owner is stopped stays pending and is delivered once, when the
        // owner starts.
        super.observe(owner, value -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        // Set before super.setValue, which notifies active observers at once, so the wrapper
        // already sees the flag.
        pending.set(true);
        super.setValue(value);
    }

    /** Sends the event without a value. */
    @MainThread
    public void call() {
        setValue(null);
    }
}
