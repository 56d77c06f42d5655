/*
 * Lets code that holds no screen drive its screen: navigation requests become values on three
 * one-shot LiveData events. attach wires those events to the owning activity, after of has picked
 * the view model class from the screen's generic type arguments. The view model also receives the
 * lifecycle events of the screen it is attached to and passes four of them on to overridable
 * hooks. Requests may come from any thread, and send chooses between setValue and postValue.
 */
package com.dranemex.basemvvmlibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the MVVM view models. The screen that owns it registers it on its lifecycle, so
 * onCreate, onResume, onPause and onDestroy run on the owner's events. startActivity, finish and
 * onBackPressed are sent to that screen as one-shot UI events, which it carries out.
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleEventObserver {

    /**
     * One event per UI action; each attach observes each event once and carries it out on the host
     * activity.
     */
    private final SingleLiveEvent<Intent> startActivityEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> backPressedEvent = new SingleLiveEvent<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /** Starts clz from the owning screen, with bundle as the intent's extras (not nested). */
    public void startActivity(Class<?> clz, Bundle bundle) {
        // The intent is built from the Application context and started by the host activity, so no
        // activity reference is held here.
        Intent intent = new Intent(getApplication(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        send(startActivityEvent, intent);
    }

    /** Finishes the owning screen. */
    public void finish() {
        send(finishEvent, null);
    }

    /** Runs the owning activity's onBackPressed(). */
    public void onBackPressed() {
        send(backPressedEvent, null);
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Receives a value from a stream the view model subscribed to; nothing by default. */
    public void accept(Object o) {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only these four events reach hooks; ON_START, ON_STOP and ON_ANY are ignored.
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_DESTROY:
                onDestroy();
                break;
            default:
                break;
        }
    }

    /**
     * Joins this view model to its screen: set as the binding's variableId variable, observing
     * screen's lifecycle, its UI events carried out on host while viewOwner is active.
     */
    public void attach(ViewDataBinding binding, int variableId, LifecycleOwner screen, LifecycleOwner viewOwner,
            Activity host) {
        // The layout refers to this view model through the variable; for an id the layout does not
        // declare, setVariable returns false and sets nothing.
        binding.setVariable(variableId, this);
        // With a lifecycle owner, LiveData used in the layout updates the views while viewOwner is
        // started.
        binding.setLifecycleOwner(viewOwner);
        // A newly added observer is brought up to the owner's current state, so onCreate still
        // runs when attach is called during or after the owner's ON_CREATE.
        screen.getLifecycle().addObserver(this);
        // The observers are tied to viewOwner: they are removed when it is destroyed, and an event
        // sent while it is stopped waits until it starts again.
        startActivityEvent.observe(viewOwner, host::startActivity);
        finishEvent.observe(viewOwner, unused -> host.finish());
        backPressedEvent.observe(viewOwner, unused -> host.onBackPressed());
    }

    /**
     * The view model of a screen declared as Screen extends Base&lt;V, VM&gt;: the VM type argument,
     * from owner's store (created with the Application constructor the first time).
     */
    @SuppressWarnings("unchecked")
    public static <VM extends BaseViewModel> VM of(ViewModelStoreOwner owner, Application application) {
        Class<?> modelClass = BaseViewModel.class;
        // Walks up from the owner's runtime class and stops at the first generic-superclass
        // argument that is a view model class. Example: LoginActivity extends
        // BaseActivity<ActivityLoginBinding, LoginViewModel> skips the binding and gives
        // LoginViewModel. An argument that is a type variable is not a Class, so the search moves
        // on to the next superclass; if nothing matches, BaseViewModel itself is used.
        search:
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) argument)) {
                        modelClass = (Class<?>) argument;
                        break search;
                    }
                }
            }
        }
        // The provider returns the instance for this class already in the owner's store, or
        // creates one through the Application constructor; the unchecked cast means the class
        // found must be the VM the caller expects.
        return (VM) new ViewModelProvider(owner, new ViewModelProvider.AndroidViewModelFactory(application))
                .get((Class<? extends BaseViewModel>) modelClass);
    }

    private static <T> void send(SingleLiveEvent<T> event, T value) {
        // on the main thread at once, so that events sent one after the other keep their order
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            // postValue delivers later on the main thread through setValue, so SingleLiveEvent
            // still marks the value pending; several posts made before that delivery keep only the
            // last value.
            event.postValue(value);
        }
    }

    /** Keys of the extras the screens exchange. */
    public static final class ParameterField {
        /** A Bundle nested in the extras. */
        public static final String BUNDLE = "BUNDLE";
    }

    /** The same keys, under the name some screens use. */
    public static final class ActivityEventKeys {
        /**
         * Same value as ParameterField.BUNDLE, so either name reads the same extra.
         */
        public static final String BUNDLE = ParameterField.BUNDLE;
    }
}
