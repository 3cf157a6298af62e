/*
 * Callback for a recommended-vaccine item that acts on the VaccineAdapterModel it receives,
 * choosing by actionId. Id 0 opens the detail screen for a result, and any other id plays the
 * vaccine's video. Both paths build the intent from the fragment's current activity and start
 * nothing when the fragment has none. The second argument is unused, and the result is always
 * Unit.
 */
package garteto;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.models.network.VaccineMedia;
import com.ixrilix.modules.vaccine.ui.details.VaccineDetailActivity;
import com.ixrilix.modules.vaccine.ui.main.VideoPlayerActivity;

public final class VaccineActionHandler2 implements SuspendFunction2 {
    public final int actionId;
    public final VaccineRecommendedFragment2 this$0;

    public VaccineActionHandler2(VaccineRecommendedFragment2 vaccineRecommendedFragment, int i) {
        this.actionId = i;
        this.this$0 = vaccineRecommendedFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.actionId;
        VaccineAdapterModel vaccineAdapterModel = (VaccineAdapterModel) obj;
        switch (i) {
            case 0:
                Intent intent = new Intent(this.this$0.getActivity(), VaccineDetailActivity.class);
                intent.putExtra("from", "RECOMMENDED");
                intent.putExtra("vaccine_adapter_model", vaccineAdapterModel);
                FragmentActivity activity = this.this$0.getActivity();
                if (activity != null) {
                    // The activity, not the fragment, starts the detail screen, so the result
                    // comes back to the activity's own result handling under request code 999.
                    activity.startActivityForResult(intent, 999);
                }
                return kotlin.Unit.INSTANCE;
            default:
                Intent intent2 = new Intent(this.this$0.getActivity(), VideoPlayerActivity.class);
                VaccineMedia vaccineMedia;
                String video;
                if (vaccineAdapterModel != null && (vaccineMedia = vaccineAdapterModel.getVaccineMedia()) != null) {
                    video = vaccineMedia.getVideo();
                } else {
                    video = null;
                }
                // A null model or missing media still starts the player when an activity is
                // present, with a null video_url extra.
                intent2.putExtra("video_url", video);
                Context context = this.this$0.getActivity();
                if (context != null) {
                    context.startActivity(intent2);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
