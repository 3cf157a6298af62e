/*
 * Holds a form row's views as final fields, passed in through the constructor: an edit field, two
 * labels and a value view, plus a mutable selectedIndex. Subclasses implement bind to apply a
 * selected index to those views.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixEditText;
import com.ixrilix.common.component.IxriLixTextView;

public abstract class FormItemViewHolder extends ViewDataBinding3 {

   public final IxriLixTextView firstTextView;

   public Integer selectedIndex;
   public final IxriLixEditText editText;
   public final IxriLixTextView valueView;
   public final IxriLixTextView secondTextView;
   public FormItemViewHolder(BindingComponent component, View root, IxriLixEditText editText, IxriLixTextView firstTextView, IxriLixTextView secondTextView, IxriLixTextView valueView) {
      super(0, root, component);
      this.editText = editText;
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
      this.valueView = valueView;
   }

   public abstract void bind(Integer selectedIndex);

}
