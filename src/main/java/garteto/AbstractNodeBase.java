/*
 * Abstract node base whose no-argument constructor passes null and DEFAULT_MODE (0) to NodeBase.
 */
package garteto;

public abstract class AbstractNodeBase extends NodeBase implements NodeContract {
    public static final int DEFAULT_MODE = 0;

    protected AbstractNodeBase() {
        super(null, DEFAULT_MODE);
    }
}
