package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The walkthrough settings binding with its one variable, the settings state the screen shows.
 */
public class WalkThroughActivityBindingImpl extends WalkThroughActivityBinding {
    public StateHolder2 stateHolder;

    public WalkThroughActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /** Sets the variable, marks the binding dirty and asks for a rebind (property 11). */
    public void setStateHolder(StateHolder2 stateHolder) {
        this.stateHolder = stateHolder;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }
}
