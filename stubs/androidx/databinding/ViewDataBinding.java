/*
 * Stand-in for androidx.databinding:databinding-runtime (not served): ViewDataBinding, the base of
 * the generated XxxBindingImpl classes.
 * - mapBindings() finds the views of an inflated layout for the binding: the root tagged
 *   "layout/<name>_<n>" goes to slot n, a view tagged "binding_<n>" to slot n, and an untagged view
 *   whose id the binding lists goes to the slot given for that id.
 * - setRootTag() keeps the binding on its root view.
 * - updateRegistration() observes an Observable (ObservableField ...) for a local field of the
 *   binding; a change goes to onFieldChange(), and when that marks the binding dirty the bindings
 *   run again.
 * - requestRebind() runs executeBindings() on the main thread once the root is attached to a
 *   window, or at the lifecycle owner's ON_START when the owner is below STARTED;
 *   executePendingBindings() runs them at once.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {

    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View root;
    private final FieldObserver[] fieldObservers;
    /**
     * Rebinds are posted to a Handler on the main looper. The library posts a Choreographer frame
     * callback from API 16 on, and otherwise uses a Handler on the constructing thread's looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean rebindPosted;
    private boolean executing;
    private LifecycleOwner lifecycleOwner;
    private LifecycleEventObserver startObserver;
    private View.OnAttachStateChangeListener attachListener;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPosted = false;
            }
            if (root.isAttachedToWindow()) {
                executePendingBindings();
            } else {
                runWhenAttached();
            }
        }
    };

    /**
     * @param localFieldCount the number of observable fields the binding registers (local ids
     *                        0 .. localFieldCount - 1)
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // bindingComponent is dropped here and the thread is not checked. The library constructor
        // keeps the component and throws IllegalStateException when the calling thread has no
        // Looper.
        this.root = root;
        this.fieldObservers = new FieldObserver[localFieldCount];
    }

    /** Marks every expression dirty and schedules a rebind. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Sets the layout variable with this BR id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** A registered field changed; true when the binding must run again. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Writes the dirty expressions into the views. */
    protected abstract void executeBindings();

    public View getRoot() {
        return root;
    }

    /**
     * Bindings run only while the owner is at least STARTED; changes made before are applied at
     * its ON_START.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            if (startObserver == null) {
                // This lambda holds the binding strongly, so the owner's lifecycle keeps it
                // reachable until the owner is replaced. The library's ON_START listener refers to
                // the binding through a WeakReference.
                startObserver = (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) {
                        executePendingBindings();
                    }
                };
            }
            owner.getLifecycle().addObserver(startObserver);
        }
    }

    /** Runs the pending bindings now, on the calling (main) thread. */
    public void executePendingBindings() {
        if (executing) {
            // a binding changed a field it reads: run again afterwards
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // Unlike the library, no OnRebindCallback is told before or after executeBindings, and
        // nothing can cancel a rebind.
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Stops observing every registered field. */
    public void unbind() {
        for (int i = 0; i < fieldObservers.length; i++) {
            stopObserving(i);
        }
    }

    protected void requestRebind() {
        if (lifecycleOwner != null
                && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        mainHandler.post(rebindRunnable);
    }

    /** Keeps this binding on its root view, so that mapBindings leaves a bound layout to its binding. */
    protected void setRootTag(View view) {
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    /**
     * Observes observable as local field localFieldId, dropping the field observed there before;
     * null stops observing. Returns whether the observed object changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldObserver current = fieldObservers[localFieldId];
        if (observable == null) {
            return stopObserving(localFieldId);
        }
        if (current != null) {
            if (current.target == observable) {
                return false;
            }
            stopObserving(localFieldId);
        }
        FieldObserver observer = new FieldObserver(this, localFieldId, observable);
        fieldObservers[localFieldId] = observer;
        observable.addOnPropertyChangedCallback(observer);
        return true;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /**
     * Finds the views of the layout under root: slot n of the result holds the root tagged
     * "layout/<name>_n", the view tagged "binding_n", or the untagged view whose id viewsWithIds maps
     * to n.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // includes is ignored, so an included layout gets no binding of its own here. The library
        // binds each included layout and stores that binding in its slot.
        Object[] bindings = new Object[numBindings];
        collectViews(root, true, bindings, viewsWithIds);
        return bindings;
    }

    static ViewDataBinding getBinding(View view) {
        Object binding = view.getTag(androidx.databinding.library.R.id.dataBinding);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    private static void collectViews(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
        if (getBinding(view) != null) {
            return; // bound already, by its own binding
        }
        Object tag = view.getTag();
        int slot = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith(LAYOUT_TAG_PREFIX)) {
                slot = parseSlot(text, text.lastIndexOf('_') + 1);
            } else if (text.startsWith(BINDING_TAG_PREFIX)) {
                slot = parseSlot(text, BINDING_TAG_PREFIX.length());
            }
        }
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViews(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    private static int parseSlot(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int slot = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            slot = slot * 10 + (c - '0');
        }
        return slot;
    }

    private void handleFieldChange(int localFieldId, Object field, int fieldId) {
        if (onFieldChange(localFieldId, field, fieldId)) {
            requestRebind();
        }
    }

    private boolean stopObserving(int localFieldId) {
        FieldObserver observer = fieldObservers[localFieldId];
        if (observer == null) {
            return false;
        }
        fieldObservers[localFieldId] = null;
        observer.target.removeOnPropertyChangedCallback(observer);
        return true;
    }

    private void runWhenAttached() {
        if (attachListener == null) {
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    rebindRunnable.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };
        }
        root.removeOnAttachStateChangeListener(attachListener);
        root.addOnAttachStateChangeListener(attachListener);
    }

    /**
     * The layouts included with their own bindings. No layout of the app includes another one,
     * so the generated classes always pass null.
     */
    public static class IncludedLayouts {
    }

    /** Observes one field for a binding without keeping the binding alive. */
    private static final class FieldObserver extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        private final Observable target;

        FieldObserver(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                target.removeOnPropertyChangedCallback(this);
            } else if (sender == target) {
                owner.handleFieldChange(localFieldId, sender, propertyId);
            }
        }
    }
}
