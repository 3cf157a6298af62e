package garteto;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** androidx.databinding.DataBindingUtil under the app's other name for it. */
public final class gk1 {
    private gk1() {
    }

    /** inflate. */
    public static <T extends androidx.databinding.ViewDataBinding> T b(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
