package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binds benefit_family_progress_layout, the family progress bar of the benefit highlight card: the
 * same views and ids as the summary bar's layout, bound the same way.
 */
public class BenefitFamilyProgressLayoutBinding extends BenefitProgressLayoutBinding {
    public BenefitFamilyProgressLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
