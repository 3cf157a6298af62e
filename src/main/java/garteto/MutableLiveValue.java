package garteto;

import androidx.lifecycle.MutableLiveData;

/** androidx.lifecycle.MutableLiveData of any value; post hands the value on from any thread. */
public class MutableLiveValue extends MutableLiveData<Object> {

    public MutableLiveValue() {
        super();
    }

    /** postValue: observers get the value on the main thread. */
    public void post(Object value) {
        postValue(value);
    }
}
