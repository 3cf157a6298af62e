/*
 * Click handler for the three collapsible sections of the claim filter screen. actionId 0 acts on
 * recyclerTop, 1 on recyclerMiddle and any other value on recyclerBottom. Each case passes that
 * list and the ImageView stored at construction to ClaimFilterActivity.toggleVisibility.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;

import com.ixrilix.modules.claimhistory.views.activities.ClaimFilterActivity;

public final class ClaimFilterClickListener implements View.OnClickListener {

    public final ClaimFilterActivity activity;
    /**
     * The indicator passed on every click; the View given to onClick is never read.
     */
    public final ImageView view;
    /**
     * 0 and 1 pick the top and middle sections; any other value falls to the bottom one.
     */
    public final int actionId;

    public ClaimFilterClickListener(ClaimFilterActivity claimFilterActivity, ImageView imageView, int n) {
        this.actionId = n;
        this.activity = claimFilterActivity;
        this.view = imageView;
    }

    @Override
    public final void onClick(View view) {
        int n = this.actionId;
        ImageView imageView = this.view;
        ClaimFilterActivity claimFilterActivity = this.activity;
        switch (n) {
            case 0: {
                int DEFAULT_CODE = ClaimFilterActivity.DEFAULT_CODE;
                // The root binding must be a ThreeSectionBinding, or this cast throws
                // ClassCastException.
                ClaimFilterActivity.toggleVisibility(((ThreeSectionBinding) claimFilterActivity.getRootBinding()).recyclerTop, imageView);
                return;
            }
            case 1: {
                int DEFAULT_CODE = ClaimFilterActivity.DEFAULT_CODE;
                ClaimFilterActivity.toggleVisibility(((ThreeSectionBinding) claimFilterActivity.getRootBinding()).recyclerMiddle, imageView);
                return;
            }
            default: {
                int DEFAULT_CODE = ClaimFilterActivity.DEFAULT_CODE;
                ClaimFilterActivity.toggleVisibility(((ThreeSectionBinding) claimFilterActivity.getRootBinding()).recyclerBottom, imageView);
                return;
            }
        }
    }
}
