package garteto;

import androidx.databinding.DataBindingComponent;

/** The app's data-binding component (androidx.databinding.DataBindingComponent), under the binding classes' name. */
public interface BindingComponent extends DataBindingComponent {
}
