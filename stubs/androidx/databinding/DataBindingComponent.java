/*
 * Stand-in for androidx.databinding:databinding-runtime (not served): DataBindingComponent.
 * The generated bindings pass it through to ViewDataBinding; the app declares no instance binding
 * adapters, so no component carries any and every caller passes null.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
