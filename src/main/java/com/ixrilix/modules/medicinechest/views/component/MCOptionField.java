/*
 * A labelled option row that inflates an icon and a title, reads its icon background, icon
 * state-color attribute and title text from XML attributes, and forwards clicks on its inner
 * layout to ClickHandler2. Toggling enabled recolors the title and copies the flag into the
 * selected state. setIconState tints the icon's drawable with the primary color from a lazily
 * resolved SettingsRepository (two "active" icons excepted), then applies the ColorState and
 * background. The repository comes from the Koin instance held by KoinHolder.
 */
package com.ixrilix.modules.medicinechest.views.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageViewStateBased;
import com.ixrilix.cpp.R;

import garteto.ClickHandler2;
import garteto.ColorState;
import garteto.DrawableUtils;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.KoinHolder;
import kotlin.Lazy;
import garteto.LazyKt;
import garteto.LazyProvider2;
import kotlin.LazyThreadSafetyMode;
import garteto.SettingsRepository;
import garteto.Styleable;

public final class MCOptionField extends ConstraintLayout implements KoinComponent {

    public final ThemeImageViewStateBased iconView;
    public final IxriLixTextView titleView;

    public View.OnClickListener onFieldClickListener;
    /**
     * Resolved once, on the first getConfig call, and cached; SYNCHRONIZED mode means concurrent
     * first calls still resolve it only once.
     */
    public final Object configLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyProvider2(27, this));

    /**
     * @param context XML context.
     * @param attrs   XML attrs.
     */
    public MCOptionField(Context context, AttributeSet attrs) {
        // The children exist only after inflate, so the lookups below depend on inflating first.
        super(context, attrs);

        // Inflate children
        inflate(getContext(), R.layout.component_mc_option_field, this);

        // Bind children views
        View iconChild = findViewById(R.id.iv_option_field_icon);
        iconView = (ThemeImageViewStateBased) iconChild;

        View titleChild = findViewById(R.id.tv_option_field_title);
        titleView = (IxriLixTextView) titleChild;

        View layoutChild = findViewById(R.id.cl_option_layout);
        ((ConstraintLayout)layoutChild).setOnClickListener(new ClickHandler2(29, this));

        // Apply custom attributes
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.MCOptionField);

        ThemeImageViewStateBased icon = iconView;
        // A resource id of 0 (attribute unset) removes any background.
        icon.setBackgroundResource(attributes.getResourceId(1, 0));
        icon.setStateColorAttrs(attributes.getInt(0, 1));

        TextView title = titleView;
        // If the title attribute is unset, getString returns null and the title shows empty text.
        title.setText(attributes.getString(2));
        // Recycle only after the last attribute read; the TypedArray must not be used afterwards.
        attributes.recycle();
    }

    /**
     * Enabled rows get a primary_gray title and disabled rows get purpley_grey.
     */
    @Override
    public void setEnabled(boolean active) {
        final TextView title;
        if (active) {
            title = titleView;
            title.setTextColor(getResources().getColor(R.color.primary_gray));

        } else {
            title = titleView;
            title.setTextColor(getResources().getColor(R.color.purpley_grey));
        }
        super.setEnabled(active);
        // The selected state always mirrors the enabled state after this call.
        setSelected(active);
    }

    /**
     * Handler for all field click interactions.
     */
    public final View.OnClickListener getOnFieldClickListener() {
        // Stays null until setOnFieldClickListener is called.
        return onFieldClickListener;
    }

    public final void setOnFieldClickListener(View.OnClickListener handler) {
        onFieldClickListener = handler;
    }

    /**
     * Field title.
     */
    public final String getTitle() {
        AppCompatTextView title = titleView;
        // TextView.getText never returns null, so an empty title yields "".
        return title.getText().toString();
    }

    public final void setTitle(String titleString) {
        TextView title = titleView;
        title.setText(titleString);
    }

    /**
     * Set field state based on {@link ColorState} and icon id.
     */
    public final void setIconState(ColorState colorState, int iconId) {
        // Tints first, then sets the state color and background; for ic_taken_active or
        // ic_skip_active the tint step is skipped.
        setThemeColor(iconId);
        ThemeImageViewStateBased icon = iconView;
        icon.setStateColor(colorState);
        icon.setBackgroundResource(iconId);
    }

    public final void setOptionEnable(boolean active) {
    }

    /**
     * Lazily fetched config.
     */
    private SettingsRepository getConfig() {
        return (SettingsRepository) ((Lazy) configLazy).getValue();
    }

    /**
     * Set theme color.
     */
    public final void setThemeColor(int iconId) {
        // The two active icons keep their own colors; any other id is tinted with the configured
        // primary color, and ids whose drawable cannot be loaded are skipped.
        if (iconId != R.drawable.ic_taken_active && iconId != R.drawable.ic_skip_active) {
            Drawable drawable = DrawableUtils.getDrawable(getContext(), iconId);
            if (drawable != null) {
                // This cast assumes Koin provides SettingsRepository (SettingsRepositoryImpl). Any other
                // SettingsRepository implementation throws ClassCastException here.
                drawable.setTint(getConfig().getPrimaryColor());
            }
        }
    }

    @Override
    public Koin getKoin() {
        // Uses the shared instance from KoinHolder instead of a per-view container.
        return KoinHolder.get();
    }
}
