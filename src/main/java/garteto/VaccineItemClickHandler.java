/*
 * Click callback for a vaccine list item, taking the item model and its position. Kind 0 opens
 * VaccineDetailActivity for a result with request code 999, passing the model and a from label of
 * PAST RECOMMENDATIONS. Any other kind starts VideoPlayerActivity with the model's video URL. Both
 * branches return Unit and launch nothing when the fragment has no activity.
 */
package garteto;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.models.network.VaccineMedia;
import com.ixrilix.modules.vaccine.ui.details.VaccineDetailActivity;
import com.ixrilix.modules.vaccine.ui.main.VideoPlayerActivity;
import kotlin.jvm.functions.Function2;

public final class VaccineItemClickHandler implements Function2<Object, Object, Object> {
    public final int kind;
    public final VaccineRecommendedFragment host;

    public VaccineItemClickHandler(VaccineRecommendedFragment pastRecommendationsFragment, int i) {
        this.kind = i;
        this.host = pastRecommendationsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        VaccineAdapterModel vaccineAdapterModel = (VaccineAdapterModel) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                VaccineRecommendedFragment pastRecommendationsFragment = this.host;
                Intent intent = new Intent(pastRecommendationsFragment.getActivity(), VaccineDetailActivity.class);
                intent.putExtra("from", "PAST RECOMMENDATIONS");
                intent.putExtra("vaccine_adapter_model", vaccineAdapterModel);
                FragmentActivity hostActivity = pastRecommendationsFragment.getActivity();
                if (hostActivity != null) {
                    // Request code 999 lets the activity match the result coming back from the
                    // detail screen.
                    hostActivity.startActivityForResult(intent, 999);
                }
                return kotlin.Unit.INSTANCE;
            default:
                VaccineRecommendedFragment pastRecommendationsFragment2 = this.host;
                Intent intent2 = new Intent(pastRecommendationsFragment2.getActivity(), VideoPlayerActivity.class);
                VaccineMedia vaccineMedia;
                // A null model or missing media leaves video_url null.
                intent2.putExtra("video_url", (vaccineAdapterModel == null || (vaccineMedia = vaccineAdapterModel.getVaccineMedia()) == null) ? null : vaccineMedia.getVideo());
                Context hostActivity2 = pastRecommendationsFragment2.getActivity();
                if (hostActivity2 != null) {
                    hostActivity2.startActivity(intent2);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
