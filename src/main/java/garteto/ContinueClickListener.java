package garteto;

import android.view.View;

/** A screen whose continue button calls back into it. */
public interface ContinueClickListener {
    void OnContinueClick(View view);
}
