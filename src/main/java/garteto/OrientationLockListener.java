/*
 * Locks and releases screen rotation around showcase guides: onError pins the activity to the
 * rotation it currently has, and onSuccess releases it with -1 (unspecified). kind decides what
 * target is: 0 means an OnboardingGuideManager whose activity is used and which keeps the lock
 * while more guides are queued; any other value means target is the Activity itself.
 */
package garteto;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;

public final class OrientationLockListener implements InteractionCallback {

    /**
     * 0 for an OnboardingGuideManager target; any other value for an Activity target.
     */
    public final int kind;
    public final Object target;

    public OrientationLockListener(int kind, Object target) 
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onError(ShowcaseView showcaseView) 
    {
        switch (this.kind) {
            case 0:
                {
                    OnboardingGuideManager manager = (OnboardingGuideManager)target;
                    Activity activity = manager.activity;
                    Activity activityReadWrite = manager.activity;
                    // A finishing activity is left untouched.
                    if (activity.isFinishing()) {
                        break;
                    }
                    int orientation = activityReadWrite.getResources().getConfiguration().orientation;
                    // Configuration orientation 1 is portrait and is locked as sensor portrait
                    // (7); any other non-zero value locks to sensor landscape (6); 0 is passed
                    // through unchanged.
                    if (orientation == 1) {
                        activityReadWrite.setRequestedOrientation(7);
                    } else if (orientation != 0) {
                        activityReadWrite.setRequestedOrientation(6);
                    } else {
                        activityReadWrite.setRequestedOrientation(orientation);
                    }
                }
                break;
            default:
                {
                    Activity target = (Activity) this.target;
                    if (!target.isFinishing()) {
                        int orientation = target.getResources().getConfiguration().orientation;
                        if (orientation == 1) {
                            target.setRequestedOrientation(7);
                        } else if (orientation != 0) {
                            target.setRequestedOrientation(6);
                        } else {
                            target.setRequestedOrientation(orientation);
                        }
                    }
                    break;
                }
        }
    }

    @Override
    public final void onSuccess(ShowcaseView showcaseView, DismissType dismissedType) 
    {
        switch (this.kind) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(dismissedType, "dismissedType");
                    OnboardingGuideManager manager = (OnboardingGuideManager)target;
                    // The lock stays while guides are still queued or this showcase has a
                    // follow-up, so rotation is released only after the last one.
                    if (manager.guideQueue.size() != 0 || showcaseView.hasSubSequence) {
                        break;
                    }
                    manager.activity.setRequestedOrientation(-1);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(dismissedType, "dismissedType");
                ((Activity)target).setRequestedOrientation(-1);
                break;
        }
    }
}
