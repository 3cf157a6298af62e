/*
 * Wraps a platform WindowInsets so that display-cutout queries and cutout consumption hand back
 * the program's own wrapper types instead of framework objects. Consuming the cutout builds a new
 * InsetsWrapper around the platform's consumed copy rather than changing this instance.
 */
package garteto;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends WindowInsetsImpl {
    public DisplayCutoutWindowInsets(InsetsWrapper insetsWrapper, WindowInsets windowInsets) {
        super(insetsWrapper, windowInsets);
    }

    @Override
    public InsetsWrapper consumeDisplayCutout() {
        // The platform call returns a separate insets object, so this wrapper keeps its cutout and
        // the result is wrapped anew.
        return InsetsWrapper.wrap(null, this.windowInsets.consumeDisplayCutout());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        WindowInsetsBase other = (DisplayCutoutWindowInsets) obj;
        // Equality needs the wrapped insets, the consumed value and the source insets to all
        // match.
        return Objects.equals(this.windowInsets, other.windowInsets) && Objects.equals(this.consumed, other.consumed) && WindowInsetsBase.fieldsEqual(this.sourceInsets, other.sourceInsets);
    }

    @Override
    public CutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout = this.windowInsets.getDisplayCutout();
        if (displayCutout == null) {
            // The platform returns null when no cutout is reported, and that null is passed
            // through unwrapped.
            return null;
        }
        return new CutoutWrapper(displayCutout);
    }

    @Override
    public int hashCode() {
        // Hashing only the wrapped insets fits equals, since equal instances always share equal
        // windowInsets.
        return this.windowInsets.hashCode();
    }

    public DisplayCutoutWindowInsets(InsetsWrapper insetsWrapper, DisplayCutoutWindowInsets displayCutoutWindowInsets) {
        super(insetsWrapper, displayCutoutWindowInsets);
    }
}
