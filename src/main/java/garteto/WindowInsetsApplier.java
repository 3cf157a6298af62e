package garteto;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Compares each newly applied set of window insets with the last one seen and turns size changes
 * into an insets animation.
 */
public final class WindowInsetsApplier implements android.view.View.OnApplyWindowInsetsListener {

  public final InsetsAnimationCallback listener;
  public WindowInsetsState lastInsets;

  public WindowInsetsApplier(View view, InsetsAnimationCallback listener) {
    this.listener = listener;
    WeakHashMap viewMap = ViewCompatRegistry.viewMap;
    // Grab a copy of the current insets
    WindowInsetsState rootInsets = ViewCompatState.getRootWindowInsets(view);
    WindowInsetsState rootInsetsCopy;
    if (rootInsets != null) {
      int sdk = Build.VERSION.SDK_INT;
      // Picks a builder by the running SDK level, newest first; below 29 the API 20 builder is
      // used.
      rootInsetsCopy = (sdk >= 34 ? new InsetsBuilderApi34(rootInsets)
          : sdk >= 31 ? new InsetsBuilderApi31(rootInsets)
              : sdk >= 30 ? new InsetsBuilderApi30(rootInsets)
                  : sdk >= 29 ? new InsetsBuilderApi29(rootInsets) : new InsetsBuilderApi20(rootInsets)).build();
    } else {
      rootInsetsCopy = null;
    }
    lastInsets = rootInsetsCopy;
  }

  @Override
  public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
    // Before the first layout nothing is animated.
    if (!view.isLaidOut()) {
      // Store the current WindowInsets...
      lastInsets = WindowInsetsState.forView(view, insets);
      // ...then dispatch them as normal
      return WindowInsetsDispatcher.dispatchApplyWindowInsets(view, insets);
    }

    WindowInsetsState newInsets;
    newInsets = WindowInsetsState.forView(view, insets);
    EdgeInsets oldInsets;
    InsetsImpl impl = newInsets.impl;

    // With no baseline yet, fall back to the view's current root insets.
    if (lastInsets == null) {
      WeakHashMap viewMap = ViewCompatRegistry.viewMap;
      lastInsets = ViewCompatState.getRootWindowInsets(view);
    }
    // If there are still no previous insets we just use the applied insets and return
    if (lastInsets == null) {
      lastInsets = newInsets;
      return WindowInsetsDispatcher.dispatchApplyWindowInsets(view, insets);
    }

    InsetsAnimationCallback previousCallback = WindowInsetsDispatcher.getCallback(view);
    if (previousCallback != null && Objects.equals(previousCallback.dispatchedInsets, newInsets)) {
      // Do nothing if the previous callback has the same insets
      return WindowInsetsDispatcher.dispatchApplyWindowInsets(view, insets);
    }

    // Bitmasks of types that grew (added) or shrank (removed); the loop tests single bits 1, 2, 4
    // up to 512, ten types in all.
    int typesAdded;
    int typesRemovedCollector = 0;
    int typesAddedCollector = 0;

// Get the current (probably new) and previous insets
    WindowInsetsState previousInsetsRef = lastInsets;

// Loop through all of the inset types
    for (int typeIndex = 1; typeIndex <= 512; typeIndex <<= 1) {
      // Grab the insets for the current type from both the previous and current
      // insets
      oldInsets = impl.getInsets(typeIndex);
      EdgeInsets previousInsetsForType = previousInsetsRef.impl.getInsets(typeIndex);
      // Determine if the insets grew or shrank on any side
      boolean oldInsetsHidden =
          oldInsets.left > previousInsetsForType.left
              || oldInsets.top > previousInsetsForType.top
              || oldInsets.right > previousInsetsForType.right
              || oldInsets.bottom > previousInsetsForType.bottom;

      // A type that grew on one side and shrank on another sets both flags, so it counts as
      // neither added nor removed.
      boolean currentInsetsHidden =
          oldInsets.left < previousInsetsForType.left
              || oldInsets.top < previousInsetsForType.top
              || oldInsets.right < previousInsetsForType.right
              || oldInsets.bottom < previousInsetsForType.bottom;
      // If the boolean state has changed, then the insets has been 'changed'
      if (oldInsetsHidden != currentInsetsHidden) {
        if (oldInsetsHidden) {
          // The insets grew, add them to the added bitmask
          typesAddedCollector |= typeIndex;
        } else {
          // The insets shrank, add them to the removed bitmask
          typesRemovedCollector |= typeIndex;
        }
      }
    }
    typesAdded = typesAddedCollector;

    int typesRemoved = typesRemovedCollector;
    // Example: added 8 and removed 2 give sumOfTypes 10; all later lookups use this combined mask.
    int sumOfTypes = typesRemoved | typesAdded;
    // If they're no changes we can return the insets as normal
    if (sumOfTypes == 0) {
      // The baseline still advances, so the next call compares against these insets.
      lastInsets = newInsets;
      return WindowInsetsDispatcher.dispatchApplyWindowInsets(view, insets);
    }

    // Additions take precedence over removals when choosing the interpolator; mask 0x207 is bits
    // 1, 2, 4 and 512. Bit 8 in either mask picks 160 ms, otherwise 250 ms.
    WindowInsetsState previousInsets = lastInsets;

    // Get a companion interpolator for the window insets animator
    Interpolator companionInterpolator =
        (typesAdded & 8) != 0
            ? WindowInsetsDispatcher.fastOutSlowInInterpolator
            : (typesRemoved & 8) != 0
                ? WindowInsetsDispatcher.imeHideInterpolator
                : (typesAdded & 0x207) != 0
                    ? WindowInsetsDispatcher.decelerateInterpolator
                    : (typesRemoved & 0x207) != 0
                        ? WindowInsetsDispatcher.accelerateInterpolator
                        : null;
    // Create an animation with our companion interpolator and then
    // use its duration for the animator...
    InsetsAnimation animation =
        new InsetsAnimation(
            sumOfTypes,
            companionInterpolator,
            (sumOfTypes & 8) != 0
                ? 160L
                : 250L);
    animation.impl.setProgress(0f);
    // The animator runs from 0 to 1 over the duration chosen for the animation.
    final ValueAnimator animator =
        ValueAnimator.ofFloat(0, 1).setDuration(animation.impl.getDuration());
    // ... and compute the start and end bounds using the current and previous insets

    oldInsets = impl.getInsets(sumOfTypes);
    EdgeInsets previousInsetsCompat = previousInsets.impl.getInsets(sumOfTypes);

    // Per side the bounds take the smaller and larger value; old top 80 and new top 0 give lower
    // top 0, upper top 80.
    int lowerBoundMinX = Math.min(oldInsets.left, previousInsetsCompat.left);
    int lowerBoundMinY = Math.min(oldInsets.top, previousInsetsCompat.top);
    int lowerBoundMinZ = Math.min(oldInsets.right, previousInsetsCompat.right);
    int lowerBoundMinW = Math.min(oldInsets.bottom, previousInsetsCompat.bottom);
    EdgeInsets lowerBound =
        EdgeInsets.of(lowerBoundMinX, lowerBoundMinY, lowerBoundMinZ, lowerBoundMinW);
    int upperBoundMaxX = Math.max(oldInsets.left, previousInsetsCompat.left);
    int upperBoundMaxY = Math.max(oldInsets.top, previousInsetsCompat.top);
    int upperBoundMaxZ = Math.max(oldInsets.right, previousInsetsCompat.right);
    int upperBoundMaxW = Math.max(oldInsets.bottom, previousInsetsCompat.bottom);
    EdgeInsets upperBound =
        EdgeInsets.of(upperBoundMaxX, upperBoundMaxY, upperBoundMaxZ, upperBoundMaxW);

    InsetsBounds boundsCompat = new InsetsBounds(3, lowerBound, upperBound);

    // Now dispatch the prepare callback to the app
    WindowInsetsDispatcher.dispatchOnPrepare(
        view,
        animation,
        newInsets,
        false);
    ValueAnimator.AnimatorUpdateListener _animatorUpdateListener;
    _animatorUpdateListener =
        new InsetsAnimationListener(
            animation, newInsets, previousInsets, sumOfTypes, view);
    // Add the update listener and listener defined above
    animator.addUpdateListener(_animatorUpdateListener);
    Animator.AnimatorListener _animatorListener;
    _animatorListener =
        new ViewAnimatorListener(2, view, animation);
    animator.addListener(_animatorListener);

    // The animator is not started here; starting is deferred to the view's next pre-draw.
    PreDrawHook.add(
        view,
        new DeferredAnimationStart(view, animation, boundsCompat, animator, 1, false));
    // Once we've kicked off the animation, we store the new insets as the
    // last received insets
    lastInsets = newInsets;
    // And return the insets as normal
    return WindowInsetsDispatcher.dispatchApplyWindowInsets(view, insets);
  }
}
