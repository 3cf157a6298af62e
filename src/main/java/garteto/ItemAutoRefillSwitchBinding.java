package garteto;

import android.view.View;

import com.ixrilix.common.component.theme.ThemeSwitchCompat;
import com.ixrilix.cpp.R;

/**
 * The auto refill switch row of a prescription list row: the row, the switch's holder, the switch
 * itself and the content shown in its place while a change is in progress.
 */
public final class ItemAutoRefillSwitchBinding {
    public final View rowLayout;
    public final View switchView;
    public final ThemeSwitchCompat container;
    public final View contentLayout;

    public ItemAutoRefillSwitchBinding(View row) {
        rowLayout = row.findViewById(R.id.row_layout);
        switchView = row.findViewById(R.id.switch_view);
        container = row.findViewById(R.id.container);
        contentLayout = row.findViewById(R.id.content_layout);
    }
}
