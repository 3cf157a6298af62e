package garteto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** androidx.databinding.DataBindingUtil under the names the app calls. */
public final class DataBindingUtil {
    /** The layout-to-binding mapper (the library keeps its own as sMapper). */
    public static final androidx.databinding.DataBinderMapperImpl mapper = new androidx.databinding.DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    public static <T extends androidx.databinding.ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    /**
     * Binds the views added to parent from index startChildren on to the binding of layoutId, as
     * DataBindingUtil.setContentView does after it inflates the layout.
     */
    public static <T extends androidx.databinding.ViewDataBinding> T bindToAddedViews(ViewGroup parent, int startChildren, int layoutId) {
        int endChildren = parent.getChildCount();
        int childrenAdded = endChildren - startChildren;
        // A root bound before keeps its binding (its tag is cleared once bound), as
        // DataBindingUtil.bind(View) hands it back; views added after it (an overlay) don't count.
        T bound = childrenAdded > 0 ? androidx.databinding.DataBindingUtil.getBinding(parent.getChildAt(startChildren)) : null;
        if (bound != null) {
            return bound;
        }
        if (childrenAdded == 1) {
            return bind(View.class, parent.getChildAt(endChildren - 1), layoutId);
        }
        View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return bind(View[].class, children, layoutId);
    }

    /** DataBindingUtil.bind(component, roots, layoutId), which the library keeps to its package. */
    @SuppressWarnings("unchecked")
    private static <T extends androidx.databinding.ViewDataBinding> T bind(Class<?> rootType, Object roots, int layoutId) {
        try {
            Method bind = androidx.databinding.DataBindingUtil.class.getDeclaredMethod("bind", DataBindingComponent.class, rootType, int.class);
            bind.setAccessible(true);
            return (T) bind.invoke(null, androidx.databinding.DataBindingUtil.getDefaultComponent(), roots, layoutId);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
