/*
 * Abstract data-binding base that holds one ThemeSwitchCompat view. It passes 0, the root view and
 * the binding component to ViewDataBinding3.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.theme.ThemeSwitchCompat;

public abstract class ThemeSwitchViewHolder extends ViewDataBinding3 {

    public final ThemeSwitchCompat themeSwitch;


    public ThemeSwitchViewHolder(BindingComponent bindingComponent, View view, ThemeSwitchCompat themeSwitchCompat) {
        super(0, view, bindingComponent);
        this.themeSwitch = themeSwitchCompat;
    }
}
