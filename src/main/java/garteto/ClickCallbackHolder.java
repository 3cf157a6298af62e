package garteto;

import android.view.View;

/**
 * A binding that handles the clicks of its views, told which view by the source id. A binding
 * overrides one of the two names; each hands on to the other.
 */
public interface ClickCallbackHolder {
    default void onClick(View view, int sourceId) {
        onClickCallback(view, sourceId);
    }

    default void onClickCallback(View view, int sourceId) {
        onClick(view, sourceId);
    }
}
