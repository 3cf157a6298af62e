/*
 * Bottom sheet callback that keeps the sheet's top padding in step with the inset provider and
 * adjusts the window's status bar appearance. The constructor decides whether the sheet's
 * background is light. setWindow saves the window's own setting. Every drag and state callback
 * calls applyInsetPadding, which uses the sheet's lightness while the sheet is above the inset
 * line and restores the saved setting once it is below.
 */
package garteto;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class StatusBarInsetCallback extends ViewCallbackBase {
    /**
     * Null when no background color could be found, in which case the saved window value is used.
     */
    public final Boolean isLightStatusBar;
    /**
     * The value read from the window controller's a() in setWindow, restored when the sheet moves
     * down.
     */
    public boolean lightStatusBars;
    public final de7 insetProvider;
    public Window window;

    public StatusBarInsetCallback(View view, de7 windowInsetsCompat) {
        ColorStateList colorStateList;
        this.insetProvider = windowInsetsCompat;
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a
        // CoordinatorLayout child that has a BottomSheetBehavior.
        BottomSheetBackground background = BottomSheetBehavior.from(view).y;
        Integer num = null;
        if (background != null) {
            colorStateList = background.shape.tintList;
        } else {
            colorStateList = view.getBackgroundTintList();
        }
        if (colorStateList != null) {
            // The tint list's default color decides lightness; a behavior background is checked
            // first, then the view's own background tint.
            this.isLightStatusBar = ViewModelScope.isLightColor(colorStateList.getDefaultColor());
        } else {
            // Falls back to a color derived from the background drawable; when none can be derived
            // the result stays null.
            ColorStateList valueOf = ResponseStatusUtils.colorOf(view.getBackground());
            if (valueOf != null) {
                num = Integer.valueOf(valueOf.getDefaultColor());
            }
            if (num != null) {
                this.isLightStatusBar = ViewModelScope.isLightColor(num.intValue());
            } else {
                this.isLightStatusBar = null;
            }
        }
    }

    @Override
    public final void onDragStart(View view) {
        applyInsetPadding(view);
    }

    @Override
    public final void onDragEnd(View view) {
        applyInsetPadding(view);
    }

    @Override
    public final void onStateChanged(View view, int i) {
        applyInsetPadding(view);
    }

    public final void applyInsetPadding(View view) {
        // Example: with insetProvider.d() at 60 and top at 20, this branch applies a top padding
        // of 40.
        if (view.getTop() < this.insetProvider.d()) {
            Window window2 = this.window;
            if (window2 != null) {
                Boolean bool = this.isLightStatusBar;
                // Uses the sheet's lightness when it is known, otherwise the value saved from the
                // window.
                boolean booleanValue = bool == null ? this.lightStatusBars : bool.booleanValue();
                View decorView = window2.getDecorView();
                ph4 viewHelper = new ph4(decorView);
                int sdk = Build.VERSION.SDK_INT;
                // Pick the insets controller implementation for the running API level
                (sdk >= 35 ? new ie7(window2, viewHelper) : sdk >= 30 ? new he7(window2, viewHelper) : sdk >= 26 ? new fe7(window2, viewHelper) : new ee7(window2, viewHelper)).c(booleanValue);
            }
            // Top padding fills the gap between the sheet top and insetProvider.d(), so the
            // padding shrinks as the sheet moves down.
            view.setPadding(view.getPaddingLeft(), this.insetProvider.d() - view.getTop(), view.getPaddingRight(), view.getPaddingBottom());
        } else if (view.getTop() != 0) {
            Window window3 = this.window;
            if (window3 != null) {
                // Restores the window's saved setting, whatever the sheet's color.
                boolean z = this.lightStatusBars;
                View decorView = window3.getDecorView();
                ph4 viewHelper = new ph4(decorView);
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new ie7(window3, viewHelper) : sdk >= 30 ? new he7(window3, viewHelper) : sdk >= 26 ? new fe7(window3, viewHelper) : new ee7(window3, viewHelper)).c(z);
            }
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public final void setWindow(Window window2) {
        // Setting the same window again does nothing, so the saved value is captured once per
        // window.
        if (this.window != window2) {
            this.window = window2;
            // A null window clears the field but keeps the last saved lightStatusBars.
            if (window2 != null) {
                View decorView = window2.getDecorView();
                ph4 viewHelper = new ph4(decorView);
                int sdk = Build.VERSION.SDK_INT;
                this.lightStatusBars = (sdk >= 35 ? new ie7(window2, viewHelper) : sdk >= 30 ? new he7(window2, viewHelper) : sdk >= 26 ? new fe7(window2, viewHelper) : new ee7(window2, viewHelper)).a();
            }
        }
    }
}
