package garteto;

/**
 * Adds no behavior; both constructors pass straight through to vs3.
 */
public class ValueHolder5 extends vs3 {
    public ValueHolder5() {
        super();
    }

    public ValueHolder5(Object obj) {
        super(obj);
    }
}
