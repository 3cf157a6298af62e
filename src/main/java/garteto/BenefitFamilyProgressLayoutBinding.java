package garteto;

import android.view.View;

/**
 * Binds benefit_family_progress_layout, the family progress bar of the benefit highlight card: the
 * same views and ids as the summary bar's layout, bound the same way.
 */
public class BenefitFamilyProgressLayoutBinding extends BenefitProgressLayoutBinding {
    public BenefitFamilyProgressLayoutBinding(fk1 bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
