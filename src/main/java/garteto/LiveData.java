package garteto;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * androidx.lifecycle.LiveData as the app holds it: every one it makes is a MutableLiveData, and it
 * calls some members under short names.
 */
public class LiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
    public LiveData() {
        super();
    }

    public LiveData(T value) {
        super(value);
    }

    /** getValue. */
    public T d() {
        return getValue();
    }

    /** observe. */
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** postValue. */
    public void i(T value) {
        postValue(value);
    }

    /** setValue. */
    public void k(T value) {
        setValue(value);
    }
}
