/*
 * Shows queued showcase guides one at a time over an activity. showNextGuide takes the head of
 * guideQueue, subscribes itself to that guide and shows it. onSuccess always unsubscribes, and
 * advances only after a NOF_CLICKED dismissal of a guide without a sub-sequence. Once the queue is
 * empty or the activity is finishing, it restores orientation unless locked and records in shared
 * preferences that this guide key has fired.
 */
package garteto;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.LinkedList;
import java.util.List;

public final class OnboardingGuideManager implements ViewModelEventListener, KoinComponent
{
    public TextLayoutParams currentGuide;
    public boolean orientationLocked;
    public final Activity activity;
    public final Object prefsEditor;
    public final LinkedList<ShowcaseView> guideQueue;
    public final boolean persistFired;
    public final String guideKey;
    
    public OnboardingGuideManager(final Activity activity, final String guideKey) {
        this.activity = activity;
        // Built lazily under a lock on first use, so the editor is only created when the fired
        // flag is first written.
        this.prefsEditor = Lazies.create(LazyMode.SYNCHRONIZED, new Environment2(this, 23));
        this.guideQueue = new LinkedList<>();
        this.persistFired = true;
        new GuideKeyValidator(guideKey);
        this.guideKey = guideKey;
    }
    
    @Override
    public final org.koin.core.Koin getKoin() {
        return KoinHolder.get();
    }
    
    @Override
    public final void onError(final ShowcaseView showcaseView) {
    }
    
    @Override
    public final void onEvent(final ShowcaseView showcaseView) {
    }
    
    @Override
    public final void onSuccess(final ShowcaseView showcaseView, final DismissType dismissedType) {
        Checks.checkParameter("dismissedType", dismissedType);
        final List listeners = showcaseView.listeners;
        Checks.checkNotNull(listeners);
        listeners.remove(this);
        if (dismissedType == DismissType.NOF_CLICKED && !showcaseView.hasSubSequence) {
            this.showNextGuide();
        }
    }
    
    public final void showNextGuide() {
        // A finishing activity takes the else branch even with guides left, so the remaining
        // guides are never shown and the key is still marked fired.
        if (this.guideQueue.size() > 0 && !this.activity.isFinishing()) {
            final ShowcaseView showcaseView = this.guideQueue.remove();
            final List listeners = showcaseView.listeners;
            Checks.checkNotNull(listeners);
            listeners.add(this);
            // The skip control is hidden only on the last guide, and only when that guide has no
            // sub-sequence of its own.
            if (this.guideQueue.size() == 0 && !showcaseView.hasSubSequence) {
                showcaseView.setSkipGuideVisibility(8);
            }
            showcaseView.show(this.activity);
        }
        else {
            if (!this.orientationLocked) {
                this.activity.setRequestedOrientation(-1);
            }
            if (this.persistFired) {
                final String guideKey = this.guideKey;
                Checks.checkNotNull(guideKey);
                final SharedPreferences.Editor sharedPreferencesEditor = (SharedPreferences.Editor) ((kotlin.Lazy) this.prefsEditor).getValue();
                Checks.checkParameter("sharedPreferencesEditor", sharedPreferencesEditor);
                sharedPreferencesEditor.putBoolean("has_fired_" + guideKey, true).apply();
            }
        }
    }
}
