/*
 * Maps each header view id to a slot in a 19-entry array through mapBindings, then casts the slots
 * into typed fields, with slot 0 holding the root. Since the layout binds no variables, the
 * dirty-flag methods only track whether a rebind was requested: invalidateAll sets the flag and
 * requests one, hasPendingBindings reports it, and executeBindings clears it.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.vaccine_detail_header, the vaccine's image, name, description and
 * recommendation rows shown above the pharmacy list of VaccineDetailFragment. Each view is found by
 * its id; the layout binds no variables.
 */
public class VaccineDetailHeaderBinding extends BaseViewHolder2 {
    /**
     * Maps view id to array slot, 1 through 18; slot 0 is left for the root, which is why
     * mapBindings is given a size of 19.
     */
    public static final SparseIntArray viewIds;

    public final View imageParent;
    public final ImageView imageVaccine;
    public final ImageView vaccinePlayIcon;
    public final TextView vaccineTitle;
    public final View vaccineInfoLayout;
    public final TextView vaccineDesc;
    public final View moreInfoLayout;
    public final TextView learnMoreVaccine;
    public final View rlStopRemind;
    public final View stopAlertLayout;
    public final TextView viewAllRecommendations;
    public final View stopRemindLayout;
    public final TextView vaccineStatusText;
    public final ImageView vaccineStatusInfo;
    public final TextView recommendedDateHeader;
    public final TextView recommendedDate;
    /** mark_as_taken and i_dont_need_it, the recommended vaccine's two actions in stop_alert_layout. */
    public final TextView markAsTaken;
    public final TextView iDontNeedIt;
    /**
     * Guarded by this instance's lock in every method here that reads or writes it.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.image_parent, 1);
        viewIds.put(R.id.image_vaccine, 2);
        viewIds.put(R.id.vaccine_play_icon, 3);
        viewIds.put(R.id.vaccine_title, 4);
        viewIds.put(R.id.vaccine_info_layout, 5);
        viewIds.put(R.id.vaccine_desc, 6);
        viewIds.put(R.id.more_info_layout, 7);
        viewIds.put(R.id.learn_more_vaccine, 8);
        viewIds.put(R.id.rl_stop_remind, 9);
        viewIds.put(R.id.stop_alert_layout, 10);
        viewIds.put(R.id.view_all_recommendations, 11);
        viewIds.put(R.id.stop_remind_layout, 12);
        viewIds.put(R.id.vaccine_status_text, 13);
        viewIds.put(R.id.vaccine_status_info, 14);
        viewIds.put(R.id.recommended_date_header, 15);
        viewIds.put(R.id.recommended_date, 16);
        viewIds.put(R.id.mark_as_taken, 17);
        viewIds.put(R.id.i_dont_need_it, 18);
    }

    public VaccineDetailHeaderBinding(View root) {
        // mapBindings fills the 19-slot array from root using viewIds before the private
        // constructor reads it.
        this(root, mapBindings(root, 19, null, viewIds));
    }

    private VaccineDetailHeaderBinding(View root, Object[] views) {
        super(0, root, null);
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        this.imageParent = (View) views[1];
        this.imageVaccine = (ImageView) views[2];
        this.vaccinePlayIcon = (ImageView) views[3];
        this.vaccineTitle = (TextView) views[4];
        this.vaccineInfoLayout = (View) views[5];
        this.vaccineDesc = (TextView) views[6];
        this.moreInfoLayout = (View) views[7];
        this.learnMoreVaccine = (TextView) views[8];
        this.rlStopRemind = (View) views[9];
        this.stopAlertLayout = (View) views[10];
        this.viewAllRecommendations = (TextView) views[11];
        this.stopRemindLayout = (View) views[12];
        this.vaccineStatusText = (TextView) views[13];
        this.vaccineStatusInfo = (ImageView) views[14];
        this.recommendedDateHeader = (TextView) views[15];
        this.recommendedDate = (TextView) views[16];
        this.markAsTaken = (TextView) views[17];
        this.iDontNeedIt = (TextView) views[18];
        // The layout tag has served to pick this class; the root keeps the binding instead.
        ((View) views[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used; any nonzero value means a rebind is pending.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so a flag set on another thread is seen.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables to bind, executing only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }
}
