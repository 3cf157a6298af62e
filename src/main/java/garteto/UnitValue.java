/*
 * Exposes Kotlin's single Unit object to Java through two static fields.
 */
package garteto;

/** kotlin.Unit. */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
    /**
     * Holds the same object as INSTANCE, so references from either name compare identical.
     */
    public static final kotlin.Unit instance = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
