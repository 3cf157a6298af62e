/*
 * Abstract data-binding holder that exposes ten views of one layout as public final fields: a root
 * ConstraintLayout, four icons, a progress spinner, two autocomplete inputs, a no-result widget
 * and a label.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixAutoCompleteTextView;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.modules.dpcnew.widget.DpcNoResultWidget;

/**
 * Subclasses supply the views; this class only stores them, so a field can be read right after the
 * constructor returns.
 */
public abstract class BaseDpcViewHolder extends ViewDataBinding3 {
	public final ConstraintLayout rootLayout;
	public final ThemeImageView leadingIcon;
	public final AppCompatImageView startIcon;
	public final AppCompatImageView endIcon;
	public final ThemeImageView trailingIcon;
	public final ThemeCircleProgressBar progressBar;
	public final IxriLixAutoCompleteTextView primaryInput;
	public final IxriLixAutoCompleteTextView secondaryInput;
	public final DpcNoResultWidget noResultView;
	public final ThemeTextViewWithDrawable label;

	/**
	 * Registers zero observable fields with the base binding, then copies each passed view into
	 * its field one-to-one without null checks, so a null argument leaves that field null.
	 */
	public BaseDpcViewHolder(BindingComponent bindingComponent, View root, ConstraintLayout rootLayoutVc, ThemeImageView leadingIconIcon, AppCompatImageView startIconIcon, AppCompatImageView endIconIcon, ThemeImageView trailingIconIcon, ThemeCircleProgressBar progressBarLoadingSpinner, IxriLixAutoCompleteTextView primaryInputFixTypeRichSelectTextInput, IxriLixAutoCompleteTextView secondaryInputFixTypeRichSelectTextInput, DpcNoResultWidget noResultViewLayoutDpcResultWidget, ThemeTextViewWithDrawable label) {
		super(0, root, bindingComponent);
		rootLayout = rootLayoutVc;
		leadingIcon = leadingIconIcon;
		startIcon = startIconIcon;
		endIcon = endIconIcon;
		trailingIcon = trailingIconIcon;
		progressBar = progressBarLoadingSpinner;
		primaryInput = primaryInputFixTypeRichSelectTextInput;
		secondaryInput = secondaryInputFixTypeRichSelectTextInput;
		noResultView = noResultViewLayoutDpcResultWidget;
		this.label = label;
	}
}
