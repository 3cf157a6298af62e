package garteto;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/** androidx.databinding.DataBindingUtil.inflate under the name the adapters and widgets call. */
public final class BindingInflater {
    private BindingInflater() {
    }

    public static <T extends androidx.databinding.ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    /**
     * Inflates with the inflater of context's Context; a null binding throws with message naming
     * the call.
     */
    public static androidx.databinding.ViewDataBinding inflate(ViewGroup context, int layoutId, ViewGroup parent, boolean attachToParent, String message) {
        androidx.databinding.ViewDataBinding binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context.getContext()), layoutId, parent, attachToParent);
        Intrinsics.checkNotNullExpressionValue(binding, message);
        return binding;
    }
}
