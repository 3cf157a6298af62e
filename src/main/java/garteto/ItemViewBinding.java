/*
 * Keeps typed references to the views of one list-item layout, so that callers reach each view
 * directly without looking it up. The constructor passes 0, the root view and the binding
 * component to the base holder. Subclasses must implement bindText, which takes the string value
 * for this item.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class ItemViewBinding extends BaseViewHolder2 {
   /**
    * Not set by this class; its value comes from subclasses or callers.
    */
   public String text;
   public final IxriLixTextView titleView;
   public final IxriLixTextView subtitleView;
   public final RelativeLayout container;
   public final LinearLayout buttonLayout;
   public final View dividerView;
   public final View iconView;
   public final View progressView;
   public final RelativeLayout rootLayout;

   public ItemViewBinding(BindingComponent component, View root, IxriLixTextView titleView, IxriLixTextView subtitleView, RelativeLayout container, LinearLayout buttonLayout, View dividerView, View iconView, View progressView, RelativeLayout rootLayout) {
      super(0, root, component);
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.container = container;
      this.buttonLayout = buttonLayout;
      this.dividerView = dividerView;
      this.iconView = iconView;
      this.progressView = progressView;
      this.rootLayout = rootLayout;
   }

   public abstract void bindText(String value);
}
