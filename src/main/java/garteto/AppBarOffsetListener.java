package garteto;

import com.google.android.material.appbar.AppBarLayout;

public interface AppBarOffsetListener
{
    /**
     * Receives the new state and the AppBarLayout on each notification.
     */
    void onAppBarOffsetChanged(AppBarState p0, AppBarLayout p1);
}
