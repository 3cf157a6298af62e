package garteto;

/** androidx.lifecycle.MutableLiveData, under the app's short name (see LiveData). */
public class vb4<T> extends MutableLiveData<T> {
    public vb4() {
        super();
    }

    public vb4(T value) {
        super(value);
    }
}
