/*
 * Holds one process-wide DefaultInstance, created when the class is first initialized.
 */
package garteto;

public abstract class SharedConstants {
    public static final DefaultInstance DEFAULT = new DefaultInstance();
}
