/*
 * Holds the views and visibility variables of the self-entry prescription form. The six setters
 * are abstract, so a subclass records each value and schedules a rebind, while the getters only
 * read back the stored value. Each variable is a boxed Boolean that stays null until a setter
 * runs. The flag accessors go through the same setters and fields as sub-forms 2 to 6, so writing
 * flag1 changes exactly what setPrescription2Visible changes.
 */
package garteto;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;

/**
 * Binds R.layout.fragment_self_form_prescription_info: six prescription sub-forms (included
 * layouts, each bound as a FormFieldsBinding), the button that adds a sub-form, the submit button
 * and the scroll view around them. Each sub-form is shown while its visibility variable is true.
 * The add button's handler reads the flags of sub-forms 2 to 6 as flag1 to flag5.
 */
public abstract class PrescriptionViewModel3 extends ViewDataBinding {

    /**
     * Each sub-form is the binding of one included layout, assigned once in the constructor; its
     * root view is what the visibility variable shows or hides.
     */
    public final FormFieldsBinding prescription1;

    public final FormFieldsBinding prescription2;

    public final FormFieldsBinding prescription3;

    public final FormFieldsBinding prescription4;

    public final FormFieldsBinding prescription5;

    public final FormFieldsBinding prescription6;

    public final IxriLixTextView addButton;

    public final ThemeButton actionButton;

    /**
     * Wraps the sub-forms, so the form scrolls as more of them are shown.
     */
    public final NestedScrollView scrollView;

    /**
     * The last value handed to setPrescription1Visible, or null before any call; the implementing
     * subclass treats null as hidden.
     */
    protected Boolean mPrescription1Visible;

    protected Boolean mPrescription2Visible;

    protected Boolean mPrescription3Visible;

    protected Boolean mPrescription4Visible;

    protected Boolean mPrescription5Visible;

    protected Boolean mPrescription6Visible;

    /**
     * Only stores the passed views and sets no visibility, so all six variables start null.
     */
    protected PrescriptionViewModel3(Object bindingComponent, View root,
                                     FormFieldsBinding prescription1, FormFieldsBinding prescription2,
                                     FormFieldsBinding prescription3, FormFieldsBinding prescription4,
                                     FormFieldsBinding prescription5, FormFieldsBinding prescription6,
                                     IxriLixTextView addButton, ThemeButton actionButton,
                                     NestedScrollView scrollView) {
        super(0, root, bindingComponent);
        this.prescription1 = prescription1;
        this.prescription2 = prescription2;
        this.prescription3 = prescription3;
        this.prescription4 = prescription4;
        this.prescription5 = prescription5;
        this.prescription6 = prescription6;
        this.addButton = addButton;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
    }

    /**
     * A subclass is expected to store the value in the matching m field, because the getters and
     * flag getters read only those fields.
     */
    public abstract void setPrescription1Visible(Boolean visible);

    public abstract void setPrescription2Visible(Boolean visible);

    public abstract void setPrescription3Visible(Boolean visible);

    public abstract void setPrescription4Visible(Boolean visible);

    public abstract void setPrescription5Visible(Boolean visible);

    public abstract void setPrescription6Visible(Boolean visible);

    /**
     * Returns the stored value as is, so null means no value, or null itself, has been set.
     */
    public Boolean getPrescription1Visible() {
        return mPrescription1Visible;
    }

    public Boolean getPrescription2Visible() {
        return mPrescription2Visible;
    }

    public Boolean getPrescription3Visible() {
        return mPrescription3Visible;
    }

    public Boolean getPrescription4Visible() {
        return mPrescription4Visible;
    }

    public Boolean getPrescription5Visible() {
        return mPrescription5Visible;
    }

    public Boolean getPrescription6Visible() {
        return mPrescription6Visible;
    }

    /** Sub-form 1 is always shown. */
    public void showPrescription1() {
        // Goes through the abstract setter, so the subclass stores true and schedules the rebind
        // that shows sub-form 1.
        setPrescription1Visible(true);
    }

    // flagN is the visibility of sub-form N+1, under the names the add button's handler uses.

    public Boolean getFlag1() {
        // Reads the field directly, which gives the same result as getPrescription2Visible.
        return mPrescription2Visible;
    }

    public void setFlag1(Boolean visible) {
        // Delegates to the abstract setter, so the flag and sub-form 2 share one stored value and
        // one rebind path.
        setPrescription2Visible(visible);
    }

    public Boolean getFlag2() {
        return mPrescription3Visible;
    }

    public void setFlag2(Boolean visible) {
        setPrescription3Visible(visible);
    }

    public Boolean getFlag3() {
        return mPrescription4Visible;
    }

    public void setFlag3(Boolean visible) {
        setPrescription4Visible(visible);
    }

    public Boolean getFlag4() {
        return mPrescription5Visible;
    }

    public void setFlag4(Boolean visible) {
        setPrescription5Visible(visible);
    }

    public Boolean getFlag5() {
        return mPrescription6Visible;
    }

    public void setFlag5(Boolean visible) {
        setPrescription6Visible(visible);
    }
}
