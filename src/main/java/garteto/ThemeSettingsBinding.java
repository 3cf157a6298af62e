/*
 * Abstract binding base for the theme settings layout that only holds typed view references. It
 * keeps twelve ThemeRadioButtons, four RadioGroups, three ImageViews, three RelativeLayouts and
 * one ThemeButton. A subclass maps the views and passes them to the constructor, which stores each
 * one in a final field.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeRadioButton;

public abstract class ThemeSettingsBinding
extends BaseViewHolder2 {
    public final ThemeButton actionButton;
    public final RadioGroup groupFirst;
    public final RadioGroup groupFourth;
    public final RadioGroup groupSecond;
    public final RadioGroup groupThird;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final RelativeLayout layoutFirst;
    public final RelativeLayout layoutSecond;
    public final RelativeLayout layoutThird;
    public final ThemeRadioButton radioEighth;
    public final ThemeRadioButton radioEleventh;
    public final ThemeRadioButton radioFifth;
    public final ThemeRadioButton radioFirst;
    public final ThemeRadioButton radioFourth;
    public final ThemeRadioButton radioNinth;
    public final ThemeRadioButton radioSecond;
    public final ThemeRadioButton radioSeventh;
    public final ThemeRadioButton radioSixth;
    public final ThemeRadioButton radioTenth;
    public final ThemeRadioButton radioThird;
    public final ThemeRadioButton radioTwelfth;

    /**
     * Arguments come interleaved, not grouped by type: radioFirst, actionButton, radioSecond,
     * layoutFirst, radioThird, groupFirst, iconFirst, radioFourth, layoutSecond, groupSecond,
     * iconSecond, layoutThird, radioFifth to radioTenth, groupThird, iconThird, groupFourth,
     * radioEleventh, radioTwelfth. Many neighbouring arguments share a type, so swapping two of
     * them still compiles but binds the wrong views.
     */
    public ThemeSettingsBinding(BindingComponent bindingComponent, View view, ThemeRadioButton themeRadioButton, ThemeButton themeButton, ThemeRadioButton themeRadioButton2, RelativeLayout relativeLayout, ThemeRadioButton themeRadioButton3, RadioGroup radioGroup, ImageView imageView, ThemeRadioButton themeRadioButton4, RelativeLayout relativeLayout2, RadioGroup radioGroup2, ImageView imageView2, RelativeLayout relativeLayout3, ThemeRadioButton themeRadioButton5, ThemeRadioButton themeRadioButton6, ThemeRadioButton themeRadioButton7, ThemeRadioButton themeRadioButton8, ThemeRadioButton themeRadioButton9, ThemeRadioButton themeRadioButton10, RadioGroup radioGroup3, ImageView imageView3, RadioGroup radioGroup4, ThemeRadioButton themeRadioButton11, ThemeRadioButton themeRadioButton12) {
        // The parent takes 0 first and the component last, an order unlike this constructor's.
        super(0, view, bindingComponent);
        this.radioFirst = themeRadioButton;
        this.actionButton = themeButton;
        this.radioSecond = themeRadioButton2;
        this.layoutFirst = relativeLayout;
        this.radioThird = themeRadioButton3;
        this.groupFirst = radioGroup;
        this.iconFirst = imageView;
        this.radioFourth = themeRadioButton4;
        this.layoutSecond = relativeLayout2;
        this.groupSecond = radioGroup2;
        this.iconSecond = imageView2;
        this.layoutThird = relativeLayout3;
        this.radioFifth = themeRadioButton5;
        this.radioSixth = themeRadioButton6;
        this.radioSeventh = themeRadioButton7;
        this.radioEighth = themeRadioButton8;
        this.radioNinth = themeRadioButton9;
        this.radioTenth = themeRadioButton10;
        this.groupThird = radioGroup3;
        this.iconThird = imageView3;
        this.groupFourth = radioGroup4;
        this.radioEleventh = themeRadioButton11;
        this.radioTwelfth = themeRadioButton12;
    }
}
