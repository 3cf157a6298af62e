/*
 * Animator listener for one side of an item change: type 0 handles holder a of changeInfo and any
 * other type handles holder b. When the animation ends, it detaches itself and restores the view
 * to alpha 1 with zero translation. It then passes the holder to itemAnimator.c, removes the
 * holder from itemAnimator.r and calls itemAnimator.i. When the animation starts, it only reads
 * the holder.
 */
package garteto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorListener2 extends AnimatorListenerAdapter {
   public final int type;
   public final fo1 itemAnimator;
   public final do1 changeInfo;
   public final ViewPropertyAnimator viewAnimator;
   public final View view;

   public ViewAnimatorListener2(fo1 itemAnimator, do1 changeInfo, ViewPropertyAnimator viewAnimator, View view, int type) {
      this.type = type;
      this.itemAnimator = itemAnimator;
      this.changeInfo = changeInfo;
      this.viewAnimator = viewAnimator;
      this.view = view;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      switch(this.type) {
      case 0: {
         // A ViewPropertyAnimator belongs to its view and is reused, so clearing the listener
         // first stops later animations on this view from calling back into this listener.
         this.viewAnimator.setListener(null);
         // Resetting alpha and translation leaves the view at rest, whatever values the animation
         // reached.
         this.view.setAlpha(1.0F);
         this.view.setTranslationX(0.0F);
         this.view.setTranslationY(0.0F);
         PagingSourceBase oldHolder = this.changeInfo.a;
         fo1 animator = this.itemAnimator;
         animator.c(oldHolder);
         // The holder is removed from r only after c has received it.
         animator.r.remove(this.changeInfo.a);
         animator.i();
         break;
      }
      default: {
         this.viewAnimator.setListener(null);
         this.view.setAlpha(1.0F);
         this.view.setTranslationX(0.0F);
         this.view.setTranslationY(0.0F);
         PagingSourceBase newHolder = this.changeInfo.b;
         fo1 animator = this.itemAnimator;
         animator.c(newHolder);
         animator.r.remove(this.changeInfo.b);
         animator.i();
      }
      }

   }

   @Override
   public final void onAnimationStart(Animator animation) {
      switch(this.type) {
      case 0: {
         PagingSourceBase oldHolder = this.changeInfo.a;
         this.itemAnimator.getClass();
         break;
      }
      default: {
         PagingSourceBase newHolder = this.changeInfo.b;
         this.itemAnimator.getClass();
      }
      }

   }
}
