/*
 * Receives a ShowcaseView on error, or with a DismissType on success.
 */
package garteto;

public interface InteractionCallback {
    void onError(ShowcaseView showcaseView);

    void onSuccess(ShowcaseView showcaseView, DismissType dismissType);
}
