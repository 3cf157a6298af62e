package garteto;

import android.app.Application;

/**
 * The application base IxriLix extends: the platform Application, with nothing added.
 */
public abstract class BaseApplication extends Application {
}
