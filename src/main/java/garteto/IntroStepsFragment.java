/*
 * Shows one intro page from an IntroModel: an image, a title and one inflated row per content
 * string. Each string is rendered as HTML, and each row's dot is hidden when isDotHidden is set.
 * loadData does nothing, and setupViews does all the work against the binding.
 */
package garteto;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dashboard.bean.IntroModel;

public final class IntroStepsFragment extends BaseFragment {

    public final IntroModel model;
    public final boolean isDotHidden;

    public IntroStepsFragment(IntroModel model, boolean isDotHidden) {
        this.model = model;
        this.isDotHidden = isDotHidden;
    }

    @Override
    public final int getLayoutId() {

        return R.layout.fragment_exp_view_intro_steps;
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void setupViews() {
        ((IntroStepsBinding) getBinding()).imgContent.setImageResource(model.getContentImg());
        ((IntroStepsBinding) getBinding()).txtTitle.setText(model.getContentTitle());
        ((IntroStepsBinding) getBinding()).stepsContainer.removeAllViews();
        for (String item : model.getContent()) {
            // The fragment's inflater, which the fragment creates on first use and reuses.
            LayoutInflater inflater = getLayoutInflater();
            // With a null parent, the layout params of the row's root are not read from XML, so
            // addView gives the row the container's default params.
            View parentView = inflater.inflate(R.layout.ab_testing_intro_list_item, null);
            // GONE takes the dot out of the layout, so the step text moves into its space instead
            // of leaving a blank.
            if (isDotHidden) {
                View dotImage = parentView.findViewById(R.id.dot_view);
                dotImage.setVisibility(View.GONE);
            }
            // API 24 added the overload that takes flags; older versions use the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ((IxriLixTextView) parentView.findViewById(R.id.introduction_step)).setText(Html.fromHtml(item, Html.FROM_HTML_MODE_LEGACY));

            } else {
                //noinspection deprecation
                ((IxriLixTextView) parentView.findViewById(R.id.introduction_step)).setText(Html.fromHtml(item));
            }
            ((IntroStepsBinding) getBinding()).stepsContainer.addView(parentView);
        }
    }
}
