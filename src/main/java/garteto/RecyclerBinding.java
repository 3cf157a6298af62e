/*
 * Abstract binding that holds a RecyclerView and a placeholder TextView as final fields. Its
 * constructor passes the view and the binding component to ViewDataBinding together with 0.
 */
package garteto;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final TextView placeholder;
    public final RecyclerView root;

    public RecyclerBinding(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView, TextView textView) {
        super(0, view, bindingComponent);
        this.root = recyclerView;
        this.placeholder = textView;
    }
}
