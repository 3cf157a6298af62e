/*
 * Abstract view holder that keeps the views of a frequency form (an action button, a frequency
 * field, a field item and a scroll view) as final fields, handing the binding and item view on to
 * BaseViewHolder2.
 */
package garteto;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField;

public abstract class FrequencyFormHolder extends BaseViewHolder2 {

    public final ThemeButton actionButton;
    public final MCFrequencyField frequencyField;
    public final MCFieldItem fieldItem;
    public final NestedScrollView scrollView;

    public FrequencyFormHolder(
            BindingComponent binding,
            View itemView,
            ThemeButton actionButton,
            MCFrequencyField frequencyField,
            MCFieldItem fieldItem,
            NestedScrollView scrollView
    ) {
        // The first base argument is fixed at 0 for every subclass.
        super(0, itemView, binding);
        this.actionButton = actionButton;
        this.frequencyField = frequencyField;
        this.fieldItem = fieldItem;
        this.scrollView = scrollView;
    }
}
