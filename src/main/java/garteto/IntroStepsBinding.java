/*
 * A data binding for the intro steps fragment layout that only caches three views found by id; its
 * binding cycle tracks nothing but a dirty flag, so executeBindings writes no values to the views.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.fragment_exp_view_intro_steps. Each view is found by its id; the layout binds no
 * variables.
 */
public class IntroStepsBinding extends ViewDataBinding {
    public final ImageView imgContent;
    public final TextView txtTitle;
    public final LinearLayout stepsContainer;
    /**
     * Set to 1 by invalidateAll and zeroed by executeBindings, each under the binding's lock;
     * hasPendingBindings reports any nonzero value.
     */
    public long dirtyFlags;

    public IntroStepsBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.imgContent = root.findViewById(R.id.img_content);
        this.txtTitle = root.findViewById(R.id.txt_title);
        this.stepsContainer = root.findViewById(R.id.steps_container);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Called last, so a new binding starts with pending work until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Answers false for any field change, since the layout observes no fields.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
