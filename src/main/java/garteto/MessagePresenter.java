package garteto;

import androidx.databinding.BaseObservable;

/**
 * An observable value for data binding: view models hold form fields, error messages and flags in
 * it, callers read {@link #value} and write through {@link #setValue}, and a binding registered on
 * it is told whenever a different value is set.
 */
public class MessagePresenter<T> extends BaseObservable {
    public T value;

    public MessagePresenter() {
    }

    public MessagePresenter(T value) {
        this.value = value;
    }

    // Setting the value it already holds notifies no one.
    public void setValue(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
