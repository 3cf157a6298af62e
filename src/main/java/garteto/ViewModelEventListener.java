/*
 * Extends InteractionCallback with a callback that receives a ShowcaseView.
 */
package garteto;

public interface ViewModelEventListener extends InteractionCallback {
    void onEvent(ShowcaseView showcaseView);
}
