package garteto;

/**
 * Both constructors pass straight through to LiveData; update posts a new value.
 */
public class ValueHolder5 extends LiveData {
    public ValueHolder5() {
        super();
    }

    public ValueHolder5(Object obj) {
        super(obj);
    }

    /** Posts value to the observers (safe from any thread). */
    public void update(Object value) {
        postValue(value);
    }
}
