/*
 * Listener for item view animations run by a ListItemAnimator. The constructor's argument order
 * picks the kind: kind 0, with the animator before the view, ends a removal, and kind 1 ends an
 * addition. On end, each kind detaches itself from the animator, calls endAnimation, drops the
 * holder from the matching pending list and calls dispatchFinishedWhenDone. Alpha returns to 1 at
 * the end of a removal and when an addition is cancelled.
 */
package garteto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ViewPropertyAnimator animator;
    public final ListItemAnimator owner;
    public final View view;
    public final ListViewHolder item;

    public ViewAnimatorListener(ListItemAnimator listItemAnimator, ListViewHolder viewHolder, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.kind = 0;
        this.owner = listItemAnimator;
        this.item = viewHolder;
        this.animator = viewPropertyAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 1:
                // A cancelled addition restores full opacity here. Removals fall back to the
                // default handler.
                this.view.setAlpha(1.0f);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // Clearing the listener first keeps the view's reused ViewPropertyAnimator from
                // calling this listener for later animations of the same view.
                this.animator.setListener(null);
                // The removal faded the view, so opacity is restored before the holder can be
                // reused.
                this.view.setAlpha(1.0f);
                ListItemAnimator listItemAnimator = this.owner;
                ListViewHolder viewHolder = this.item;
                listItemAnimator.endAnimation(viewHolder);
                listItemAnimator.pendingRemovals.remove(viewHolder);
                listItemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                this.animator.setListener(null);
                ListItemAnimator listItemAnimator2 = this.owner;
                ListViewHolder viewHolder2 = this.item;
                listItemAnimator2.endAnimation(viewHolder2);
                // Additions drop the holder from pendingAdditions instead of pendingRemovals.
                // Alpha is left to the animation itself.
                listItemAnimator2.pendingAdditions.remove(viewHolder2);
                listItemAnimator2.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                this.owner.getClass();
                return;
            default:
                this.owner.getClass();
                return;
        }
    }

    public ViewAnimatorListener(ListItemAnimator listItemAnimator, ListViewHolder viewHolder, View view, ViewPropertyAnimator viewPropertyAnimator) {
        this.kind = 1;
        this.owner = listItemAnimator;
        this.item = viewHolder;
        this.view = view;
        this.animator = viewPropertyAnimator;
    }
}
