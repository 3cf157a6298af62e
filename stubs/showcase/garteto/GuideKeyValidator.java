// Stand-in for the spotlight (showcase) overlay library's per-sequence preference holder (a renamed copy that no served artifact has): only the member the app calls.
package garteto;

/**
 * The showcase sequence's preference holder for one sequence key. OnboardingGuideManager builds
 * one for its guide key and keeps nothing of it: the sequence writes its own "has_fired_" flag,
 * so building it has no effect.
 */
public final class GuideKeyValidator {
    public final String guideKey;

    public GuideKeyValidator(String guideKey) {
        this.guideKey = guideKey;
    }
}
