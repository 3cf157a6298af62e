/*
 * Gives the attribute arrays of the generated R class other names, and each field refers to the
 * same array that R.styleable holds. A widget that reads a TypedArray through one of these fields
 * therefore uses the attribute indices R defines for that array. The fields are assigned once,
 * when the class is loaded.
 */
package garteto;

import com.ixrilix.cpp.R;

/** The app's R.styleable arrays under the names its widgets read them by. */
public final class Styleable {
    /**
     * Private, so no instance can be made; every member is static.
     */
    private Styleable() {
    }

    /**
     * t and themeTextViewAttrs refer to one array, so reading through either field gives the same
     * indices.
     */
    public static final int[] t = R.styleable.IxriLixTextView;
    public static final int[] themeTextViewAttrs = R.styleable.IxriLixTextView;
    public static final int[] themeAttrs = R.styleable.ThemeWidget;
    public static final int[] buttonAttrs = R.styleable.ThemeButton;
    public static final int[] checkBoxAttrs = R.styleable.ThemeCheckBox;
    public static final int[] tabLayoutAttrs = R.styleable.ThemeTabLayoutNew;
    public static final int[] imageViewAttrs = R.styleable.ThemeImageViewStateBased;
    public static final int[] switchAttrs = R.styleable.ThemeSwitchCompat;
    public static final int[] drawableAttrs = R.styleable.ThemeTextViewWithDrawable;
    public static final int[] pwdStrengthValidatorView = R.styleable.PwdStrengthValidatorView;
    public static final int[] DpcLabelTextView = R.styleable.DpcLabelTextView;
    public static final int[] DpcNoResultWidget = R.styleable.DpcNoResultWidget;
    public static final int[] attributes = R.styleable.DpcSearchCardWidget;
    public static final int[] groupAttrs = R.styleable.DpcItemWidget;
    public static final int[] FutureBenefitsView = R.styleable.FutureBenefitsView;
    public static final int[] MCFieldItem = R.styleable.MCFieldItem;
    public static final int[] MCOptionField = R.styleable.MCOptionField;
    public static final int[] MCReminderField = R.styleable.MCReminderField;
    /**
     * sixBitmaskIndices holds the MCFrequencyField array.
     */
    public static final int[] sixBitmaskIndices = R.styleable.MCFrequencyField;
    public static final int[] MedicalInfoWidget = R.styleable.MedicalInfoWidget;
    public static final int[] MedicalInfoOverviewWidget = R.styleable.MedicalInfoOverviewWidget;
    public static final int[] VaccineRecommendedWidget = R.styleable.VaccineRecommendedWidget;
}
