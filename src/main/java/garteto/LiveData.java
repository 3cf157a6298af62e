package garteto;

/**
 * androidx.lifecycle.LiveData as the app holds it: every one it makes is a MutableLiveData.
 */
public class LiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
    public LiveData() {
        super();
    }

    public LiveData(T value) {
        super(value);
    }
}
