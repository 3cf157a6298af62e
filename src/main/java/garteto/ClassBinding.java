/*
 * Pairs a Class with a dp5 target; both are set once in the constructor and never change.
 */
package garteto;

public final class ClassBinding {
    public final Class src;
    public final dp5 to;

    public ClassBinding(Class cls, dp5 to) {
        this.src = cls;
        this.to = to;
    }
}
