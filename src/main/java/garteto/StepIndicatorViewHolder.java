/*
 * A view binding for one step of a step indicator. It shows a step number and an icon whose look
 * and visibility depend on the step's status. setStatus and setStepNumber store a value, set a
 * dirty bit and request a rebind. executeBindings later reads and clears the bits and updates only
 * the views tied to what changed. The constructor takes six views from the layout, clears their
 * tags and forces a full rebind.
 */
package garteto;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.document.models.StepIndicatorStatus;

public final class StepIndicatorViewHolder extends BaseViewHolder2
{
    /**
     * Both inputs stay null until their setters run.
     */
    public Integer stepNumber;
    public StepIndicatorStatus status;
    public final ConstraintLayout rootLayout;
    // The root, under the name SelfServiceFormActivity reads it by.
    public final ConstraintLayout layoutStep;
    public final AppCompatImageView stepIcon;
    public final AppCompatImageView completedIcon;
    public final AppCompatTextView title;
    public final IxriLixTextView partTitle;
    /**
     * Dirty bits are 0x1 after setStatus, 0x2 after setStepNumber and 0x4 from invalidateAll. They
     * are read and written only under the instance lock.
     */
    public long dirtyFlags;
    public final ThemeView progressView;
    
    public StepIndicatorViewHolder(final View view) {
        // mapBindings fills six slots from the layout, indexed 0 to 5 as read below.
        this(view, BaseViewHolder2.mapBindings(view, 6, null, null));
    }
    
    private StepIndicatorViewHolder(final View view, final Object[] bindings) {
        super(0, view, null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.layoutStep = this.rootLayout;
        this.stepIcon = (AppCompatImageView) bindings[1];
        // Slot 3 holds the completed icon and slot 2 the title, so slot order differs from field
        // order.
        this.completedIcon = (AppCompatImageView) bindings[3];
        this.title = (AppCompatTextView) bindings[2];
        this.partTitle = (IxriLixTextView) bindings[4];
        // invalidateAll replaces this -1 with 4 a few lines later. Both masks in executeBindings
        // include 4, so the first rebind covers both status and number.
        this.dirtyFlags = -1L;
        // Layout tags are cleared on each bound view before setRootTag runs.
        this.rootLayout.setTag(null);
        this.stepIcon.setTag(null);
        this.completedIcon.setTag(null);
        this.progressView = (ThemeView) bindings[5];
        this.progressView.setTag(null);
        this.title.setTag(null);
        this.partTitle.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a setter that runs during the
            // update marks new work instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final StepIndicatorStatus status = this.status;
        final Integer stepNumber = this.stepNumber;
        String numberText = null;
        int iconVisibility = 0;
        int progressVisibility;
        Drawable iconBackground;
        int titleVisibility;
        int completedVisibility;
        // bit 1: status changed, bit 2: step number changed
        if ((dirty & 0x5L) != 0x0L) {
            // A null or unknown status counts as neither in progress nor completed.
            final boolean inProgress = status == StepIndicatorStatus.InProgress;
            final boolean completed = status == StepIndicatorStatus.Completed;
            dirty |= inProgress ? 5120L : 2560L;
            dirty |= completed ? 336L : 168L;
            // Visibility codes are 0 VISIBLE, 4 INVISIBLE and 8 GONE. The progress view is VISIBLE
            // only while in progress; otherwise it is INVISIBLE and keeps its space.
            progressVisibility = inProgress ? 0 : 4;
            final Context context = this.stepIcon.getContext();
            // Every status except in-progress, null included, gets the completed background.
            iconBackground = AppCompatResources.getDrawable(context, inProgress ? R.drawable.ic_step_in_progress : R.drawable.ic_step_in_completed);
            // Completed shows the completed icon, sets the title GONE and makes the step icon
            // INVISIBLE. Any other status keeps the step icon and the title visible and sets the
            // completed icon GONE.
            completedVisibility = completed ? 0 : 8;
            titleVisibility = completed ? 8 : 0;
            if (completed) {
                iconVisibility = 4;
            }
        }
        else {
            iconBackground = null;
            progressVisibility = 0;
            titleVisibility = 0;
            completedVisibility = 0;
        }
        // Mask 0x6 is the step-number bit plus the full-rebind bit.
        final long numberDirty = dirty & 0x6L;
        String partText;
        if (numberDirty != 0x0L) {
            // Step 3 gives the title "3" and the part title "Part 3".
            partText = "Part " + stepNumber;
            numberText = "" + stepNumber;
        }
        else {
            partText = null;
        }
        // Views are updated only for groups whose bits were set, so the placeholder zeros set
        // above are never applied.
        if ((dirty & 0x5L) != 0x0L) {
            this.stepIcon.setVisibility(iconVisibility);
            this.stepIcon.setBackground(iconBackground);
            this.completedIcon.setVisibility(completedVisibility);
            this.progressView.setVisibility(progressVisibility);
            this.title.setVisibility(titleVisibility);
        }
        if (numberDirty != 0x0L) {
            BindingAdapters.setText(this.title, numberText);
            BindingAdapters.setText(this.partTitle, partText);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 counts as dirty for everything, because both masks in executeBindings include it.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        return false;
    }
    
    public final void setStatus(final StepIndicatorStatus status) {
        this.status = status;
        // The field is stored before the bit is set, so the rebind that follows reads the new
        // value.
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Observers are notified of this property's id, then a rebind is requested to apply the
        // change.
        this.notifyPropertyChanged(133);
        this.requestRebind();
    }
    
    // setStepNumber, under the name SelfServiceFormActivity calls.
    public final void setIndicatorName(final Integer stepNumber) {
        setStepNumber(stepNumber);
    }

    public final void setStepNumber(final Integer stepNumber) {
        this.stepNumber = stepNumber;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(134);
        this.requestRebind();
    }
}
