/*
 * Bottom navigation bar that takes its colors from the settings repository, which it resolves
 * through Koin. The constructor first calls applyColorStateList to set a color list with checked
 * and unchecked entries. Then, when the settings report a custom color, it replaces whatever menu
 * the base class inflated with four fixed entries built from MenuEntry records.
 * applyColorStateList can be called again later to recolor the bar; each call builds a fresh lazy
 * holder and looks the settings up again.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MenuItem;

import com.ixrilix.cpp.R;

import java.util.Arrays;
import java.util.List;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import kotlin.collections.CollectionsKt;

import garteto.KoinHolder;
import garteto.LazyKoinResolver;
import garteto.ResponseStatusHelper;
import garteto.SettingsRepository;
import garteto.Styleable;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.LazyKt;
import kotlin.Lazy;

public final class ThemeBottomNavigationView extends BottomNavigationView implements KoinComponent {

    /**
     * Hands back the shared container held by KoinHolder rather than one owned by this view.
     */
    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    public ThemeBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // BottomNavigationView's own constructor (super) reads its styled attributes (horizontal
        // translation, minimum height) and applies the window insets.

        applyColorStateList();

        // Nothing is resolved until getValue is first called; SYNCHRONIZED makes that first lookup
        // happen once even if several threads read it.
        Lazy lazySettings = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new LazyKoinResolver(this, 0));

        if (attrs != null) {
            Resources.Theme theme = context.getTheme();
            // With zero for both the default style attribute and the default style resource,
            // values come only from the XML tag and the theme.
            TypedArray styledAttributes = theme != null
                    ? theme.obtainStyledAttributes(attrs, Styleable.themeAttrs, 0, 0)
                    : null;
            if (styledAttributes != null) {
                try {
                    // The attribute is read, but its value is not used.
                    styledAttributes.getBoolean(2, false);
                } catch (Throwable e) {
                    // The array is recycled before the exception is rethrown so a failing read
                    // does not leave it held; on success it is recycled in the check below.
                    styledAttributes.recycle();
                    throw e;
                }
            }
            if (styledAttributes != null) {
                styledAttributes.recycle();
            }
        }
        // With a custom color the menu is rebuilt with the legacy entries and icons.
        if (((SettingsRepository) lazySettings.getValue()).hasCustomColor()) {
            // Clearing first leaves the menu with exactly the four entries below instead of
            // appending them to the inflated ones.
            getMenu().clear();
            List<MenuEntry> menuItems = Arrays.asList(new MenuEntry[]{
                    new MenuEntry("DASHBOARD",R.id.navigation_dashboard,R.drawable.ic_dashboard_old),
                    new MenuEntry("PHARMACY LOCATOR",R.id.navigation_pharm_locator,R.drawable.ic_pharmacy_locator_old),
                    new MenuEntry("DRUG PRICE CHECK",R.id.navigation_drug_price,R.drawable.ic_drug_price_check_old),
                    new MenuEntry("MY PRESCRIPTIONS",R.id.navigation_my_prescriptions,R.drawable.ic_my_prescriptions_old)});

            // i is the position in the list and becomes each item's order, so the entries sort as
            // DASHBOARD 0, PHARMACY LOCATOR 1, DRUG PRICE CHECK 2, MY PRESCRIPTIONS 3.
            int i = 0;
            for (Object obj : menuItems) {
                int i2 = i + 1;
                // i can only go negative through int overflow, which a four-entry list does not
                // reach; if it did, the Kotlin helper throws.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                MenuEntry menuItem = (MenuEntry) obj;
                int order = i;
                // Every entry goes into group 0 and keeps its R.id value, so code that finds or
                // selects items by id sees the same ids as before.
                MenuItem power = getMenu().add(0, menuItem.id, order, menuItem.title);
                power.setIcon(menuItem.icon);
                // Items must be checkable for the checked state in applyColorStateList to pick the
                // primary color.
                power.setCheckable(true);
                i = i2;
            }
        }
    }

    public final void setWhiteLabelApp(boolean z) {
    }

    public final void applyColorStateList() {
        Lazy lazySettings = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new LazyKoinResolver(this, 1));

        // The first matching state set wins; because the two sets are exact opposites, checked
        // items get the primary color and all others the grey resource.
        int[][] states = {
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };
        int[] colors = {
                ((SettingsRepository) lazySettings.getValue()).getPrimaryColor(),
                getResources().getColor(R.color.purpley_grey)
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        // The list is always built, but the icon tint is set to null unless a custom color exists,
        // while the text color always uses the list.
        if (!((SettingsRepository) lazySettings.getValue()).hasCustomColor()) {
            colorStateList = null;
        }
        setItemIconTintList(colorStateList);
        setItemTextColor(new ColorStateList(states, colors));
    }

    /** One fixed menu entry: its title, item id and icon. */
    private static final class MenuEntry {
        final String title;
        final int id;
        final int icon;

        MenuEntry(String title, int id, int icon) {
            this.title = title;
            this.id = id;
            this.icon = icon;
        }
    }
}
