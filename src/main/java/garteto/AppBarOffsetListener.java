package garteto;

import com.google.android.material.appbar.AppBarLayout;

public interface AppBarOffsetListener
{
    /**
     * Receives the host and the AppBarLayout on each notification.
     */
    void onAppBarOffsetChanged(AppBarHost p0, AppBarLayout p1);
}
