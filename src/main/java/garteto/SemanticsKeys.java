package garteto;

/**
 * Declares two semantics keys, each with a name and a merge policy; only AccessibilityClassName is
 * created with true as its second argument.
 */
public abstract class SemanticsKeys {
    public static final DebugInfoTag testTagsAsResourceId = new DebugInfoTag("TestTagsAsResourceId", false, MergePolicies.testTagsPolicy);
    public static final DebugInfoTag accessibilityClassName;

    static {
        MergePolicies policy = MergePolicies.accessibilityClassNamePolicy;
        accessibilityClassName = new DebugInfoTag("AccessibilityClassName", true, policy);
    }
}
