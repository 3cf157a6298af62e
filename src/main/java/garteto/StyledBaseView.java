/*
 * Abstract themed View base; loading the class builds a ClipOutlineProvider with argument 3 and
 * keeps no reference.
 */
package garteto;

import android.content.Context;
import android.view.View;

public abstract class StyledBaseView extends View implements ThemedView {
    public static final int DEFAULT_VALUE = 0;

    static {
        new ClipOutlineProvider(3);
    }

    public StyledBaseView(Context context) {
        super(context);
    }
}
