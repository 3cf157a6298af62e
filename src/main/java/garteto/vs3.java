package garteto;

/** androidx.lifecycle.LiveData, under the app's short name (see LiveData); its MutableLiveData extends it. */
public class vs3<T> extends LiveData<T> {
    public vs3() {
        super();
    }

    public vs3(T value) {
        super(value);
    }
}
