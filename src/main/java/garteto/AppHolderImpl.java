package garteto;

import android.app.Application;

/** Holds the application object; UserAccountStore reads the live session token from it. */
public final class AppHolderImpl implements AppHolder {
    public final Application app;

    public AppHolderImpl(Application app) {
        this.app = app;
    }
}
