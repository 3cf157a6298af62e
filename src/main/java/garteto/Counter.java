/*
 * Abstract tagged counter whose static increment reads getCount and writes back that value plus
 * one through setCount.
 */
package garteto;

public abstract class Counter {
    public static void increment(Counter counter) {
        counter.setCount(counter.getCount() + 1);
    }

    public abstract int getCount();

    public abstract Object getTag();

    public abstract void setCount(int value);
}
