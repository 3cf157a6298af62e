/*
 * Base for a generated view binding of a drug detail screen, holding the widgets that a concrete
 * subclass locates and passes to the constructor, including the binding of an included header
 * section. The widget references are final, while the drugInfo model and the displayText string
 * stay public and writable. Binding through setText is left abstract for the subclass.
 */
package garteto;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.views.component.MCActiveDrugInfo;
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;
import com.ixrilix.modules.medicinechest.views.component.MCOptionField;

public abstract class DrugInfoBinding3 extends BaseViewHolder2 {

    /**
     * No method in this class writes drugInfo; it is public, so the subclass or its user assigns
     * it.
     */
    public MCDrugInfoData drugInfo;

    public String displayText;

    public final ThemeButton button;

    public final MCActiveDrugInfo activeDrugInfo;

    public final CardView infoCard;

    /**
     * container is the nested binding of the included drug info header, not a view.
     */
    public final ManageDrugInfoBinding container;

    public final MCFieldItem fieldItem1;

    public final MCFieldItem fieldItem2;

    public final MCFieldItem fieldItem3;

    public final MCOptionField optionField;

    public final NestedScrollView scrollView;

    public final IxriLixTextView labelText;

    public final IxriLixTextView valueText;

    public final IxriLixTextView subtitleText;

    public final IxriLixTextView noteText;

    public final IxriLixTextView warningText;

    /**
     * Stores each widget exactly as passed and locates nothing itself, so a null argument stays
     * null in its final field.
     */
    public DrugInfoBinding3(BindingComponent bindingComponent, View view, ThemeButton themeButton, MCActiveDrugInfo activeDrugInfo, CardView cardView, ManageDrugInfoBinding sectionBinding, MCFieldItem fieldItem1, MCFieldItem fieldItem2, MCFieldItem fieldItem3, MCOptionField optionField, NestedScrollView nestedScrollView, IxriLixTextView labelText, IxriLixTextView valueText, IxriLixTextView subtitleText, IxriLixTextView noteText, IxriLixTextView warningText) {
        super(1, view, bindingComponent);
        this.button = themeButton;
        this.activeDrugInfo = activeDrugInfo;
        this.infoCard = cardView;
        this.container = sectionBinding;
        this.fieldItem1 = fieldItem1;
        this.fieldItem2 = fieldItem2;
        this.fieldItem3 = fieldItem3;
        this.optionField = optionField;
        this.scrollView = nestedScrollView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.noteText = noteText;
        this.warningText = warningText;
    }

    /**
     * Implemented by the concrete subclass; it is the only binding setter declared here.
     */
    public abstract void setText(String value);
}
