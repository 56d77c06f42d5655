/*
 * Stand-in for androidx.databinding:databinding-runtime (not served): ObservableField.
 * Holds one value; set() with another value reports the change (BR._all) to the bindings and
 * other callbacks observing the field.
 */
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {

    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
