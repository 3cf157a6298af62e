/*
 * Abstract holder of clip state for a NavigationView: bounds, a shape model and a Path that
 * updateClipPath recomputes from them. Subclasses decide how the clip is applied and whether the
 * compat route is used.
 */
package garteto;

import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.navigation.NavigationView;

public abstract class NavigationClipHelper {
   public boolean clipEnabled = false;
   public boolean compatClip = false;
   public RectF bounds = new RectF();
   public final Path clipPath = new Path();
   public n46 shapeModel;

   public abstract void applyToNavigation(NavigationView navigationView);

   public abstract boolean useCompatClip();

   /**
    * Callers set bounds and shapeModel first; the path is then filled through o46.a.a at scale
    * 1.0.
    */
   public final void updateClipPath() {
      RectF bounds = this.bounds;
      // Only rebuild the path for non-inverted bounds.
      if (bounds.left <= bounds.right && bounds.top <= bounds.bottom) {
         n46 shapeModel = this.shapeModel;
         // With no shape model, clipPath keeps whatever it held before.
         if (shapeModel != null) {
            o46.a.a(shapeModel, null, 1.0F, bounds, null, this.clipPath);
         }
      }
   }
}
