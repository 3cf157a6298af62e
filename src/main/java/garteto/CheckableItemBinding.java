/*
 * Abstract data-binding base for a row that has a ThemeCheckBox and an icon image. It keeps both
 * views and a Prescription2 variable named binding.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.theme.ThemeCheckBox;

public abstract class CheckableItemBinding extends ViewDataBinding {

    /**
     * Public and mutable. It stays null until something assigns it.
     */
    public Prescription2 binding;

    public CheckableItemBinding(DataBindingComponent bindingComponent, View view, ThemeCheckBox themeCheckBox, AppCompatImageView appCompatImageView) {
        super(0, view, bindingComponent);
        this.checkBox = themeCheckBox;
        this.iconView = appCompatImageView;
    }
    public final ThemeCheckBox checkBox;
    public final AppCompatImageView iconView;
}
