package garteto;

import android.view.View;

/** Told which part of AddDrugComponent was clicked: the accent toggle, the right card or the left card. */
public interface ClickListener3 {
    void onToggleClick(View view);

    void onPrimaryClick(View view);

    void onSecondaryClick(View view);
}
