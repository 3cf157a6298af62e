/*
 * Returns the single HelpCenterSuppressionSerializer instance as this type's serializer.
 */
package garteto;

public final class CompanionSerializer {
    public final KSerializer serializer() {
        return HelpCenterSuppressionSerializer.INSTANCE;
    }
}
