package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.modules.drugsearch.api.Tutorial;

/**
 * BarcodeTutorialItemBinding with its tutorial variable: the row's item, set on every bind
 * (MultiViewTypeAdapter.bindTutorial) and read by the row's click listener.
 */
public class BarcodeTutorialItemBindingImpl extends BarcodeTutorialItemBinding {
    public Tutorial tutorial;

    public BarcodeTutorialItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
