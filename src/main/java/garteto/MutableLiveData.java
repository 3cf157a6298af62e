package garteto;

/** androidx.lifecycle.MutableLiveData, under the app's name (see LiveData). */
public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData() {
        super();
    }

    public MutableLiveData(T value) {
        super(value);
    }
}
