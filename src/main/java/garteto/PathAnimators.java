/*
 * Builds an ObjectAnimator that moves a target's property along a Path, using no type converter.
 */
package garteto;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public abstract class PathAnimators {

    public static <T, V> ObjectAnimator createPathAnimator(T target, Property<T, V> accessor, Path path) {
        return ObjectAnimator.ofObject(target, accessor, null, path);
    }

}
