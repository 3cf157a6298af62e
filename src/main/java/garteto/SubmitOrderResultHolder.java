package garteto;

/**
 * The app's MutableLiveData of a screen's result or change flag (a submitted order, a transfer, a
 * font, a filter's pending change...), with update as callers post a value from any thread.
 */
public class SubmitOrderResultHolder extends MutableLiveData<Object> {
    public SubmitOrderResultHolder() {
        super();
    }

    /** postValue: callers update it from coroutines as well as from the main thread. */
    public void update(Object value) {
        postValue(value);
    }
}
