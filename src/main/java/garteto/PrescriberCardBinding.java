package garteto;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;

/**
 * Constructor order is name, subtitle, detail, leading icon, leading container, trailing icon,
 * status, action container, action icon, action text, footnote. Four IxriLixTextViews, three
 * ThemeImageViews, two LinearLayouts and two ThemeTextViews share types, so a swap within a type
 * still compiles and binds the wrong view.
 */
public abstract class PrescriberCardBinding extends ViewDataBinding {
    public final IxriLixTextView actionText;
    public final LinearLayout actionContainer;
    public final ThemeImageView actionIcon;
    public final IxriLixTextView detailText;
    public final LinearLayout leadingContainer;
    public final ThemeImageView leadingIcon;
    public final IxriLixTextView footnoteText;
    public final ThemeTextView nameText;
    public final IxriLixTextView statusText;
    public final ThemeImageView trailingIcon;
    public final ThemeTextView subtitleText;

    public PrescriberCardBinding(DataBindingComponent bindingComponent, View view, ThemeTextView themeTextView, ThemeTextView themeTextView2, IxriLixTextView ixriLixTextView, ThemeImageView themeImageView, LinearLayout linearLayout, ThemeImageView themeImageView2, IxriLixTextView ixriLixTextView2, LinearLayout linearLayout2, ThemeImageView themeImageView3, IxriLixTextView ixriLixTextView3, IxriLixTextView ixriLixTextView4) {
        super(0, view, bindingComponent);
        this.nameText = themeTextView;
        this.subtitleText = themeTextView2;
        this.detailText = ixriLixTextView;
        this.leadingIcon = themeImageView;
        this.leadingContainer = linearLayout;
        this.trailingIcon = themeImageView2;
        this.statusText = ixriLixTextView2;
        this.actionContainer = linearLayout2;
        this.actionIcon = themeImageView3;
        this.actionText = ixriLixTextView3;
        this.footnoteText = ixriLixTextView4;
    }
}
