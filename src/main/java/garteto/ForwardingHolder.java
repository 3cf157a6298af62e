/*
 * Holds a MedicalInfoSuggestionFetcher behind the Tagged3 type, so it can be passed where that
 * type is expected.
 */
package garteto;

public final class ForwardingHolder implements Tagged3 {
    public final MedicalInfoSuggestionFetcher source;

    public ForwardingHolder(MedicalInfoSuggestionFetcher suspendFunction) {
        this.source = suspendFunction;
    }
}
