/*
 * Wraps a platform Drawable.ConstantState so that every newDrawable variant returns a new d57
 * whose field q holds a fresh drawable from the wrapped state. Theme and configuration queries go
 * straight to the wrapped state.
 */
package garteto;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorStateWrapper extends Drawable.ConstantState {
   public final Drawable.ConstantState wrapped;

   public VectorStateWrapper(Drawable.ConstantState wrapped) {
      this.wrapped = wrapped;
   }

   @Override
   public final boolean canApplyTheme() {
      return this.wrapped.canApplyTheme();
   }

   @Override
   public int getChangingConfigurations() {
      return this.wrapped.getChangingConfigurations();
   }

   @Override
   public final Drawable newDrawable() {
      u47 drawable = new d57();
      // The wrapped state must produce a VectorDrawable; any other drawable throws
      // ClassCastException here.
      drawable.q = (VectorDrawable) this.wrapped.newDrawable();
      return drawable;
   }

   @Override
   public final Drawable newDrawable(Resources resources) {
      u47 drawable = new d57();
      // Resources, and in the next overload the theme, are passed on unchanged so the inner
      // drawable is built the way a direct call would build it.
      drawable.q = (VectorDrawable) this.wrapped.newDrawable(resources);
      return drawable;
   }

   @Override
   public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
      u47 drawable = new d57();
      drawable.q = (VectorDrawable) this.wrapped.newDrawable(resources, theme);
      return drawable;
   }
}
