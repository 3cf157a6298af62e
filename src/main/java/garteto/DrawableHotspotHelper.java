/*
 * Forwards hotspot coordinates to the given view's drawableHotspotChanged method; a null view
 * throws.
 */
package garteto;

import android.view.View;

public abstract class DrawableHotspotHelper
{
  public static void setDrawableHotspot(View paramView, float paramFloat1, float paramFloat2)
  {
    paramView.drawableHotspotChanged(paramFloat1, paramFloat2);
  }
}
