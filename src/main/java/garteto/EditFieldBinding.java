/*
 * Abstract binding that stores final references to an icon view and two edit fields, after passing
 * 0, the root and the binding component to BaseViewHolder2. Nothing here reads or writes the
 * fields' contents.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixEditText;
import com.ixrilix.common.component.theme.ThemeEditText;
import com.ixrilix.common.component.theme.ThemeImageView;

public abstract class EditFieldBinding extends BaseViewHolder2 {

    public final ThemeImageView iconView;

    public final ThemeEditText textField;

    public final IxriLixEditText notesField;

    public EditFieldBinding(BindingComponent bindingComponent, View root, ThemeImageView iconView, ThemeEditText textField, IxriLixEditText notesField) {
        super(0, root, bindingComponent);
        this.iconView = iconView;
        this.textField = textField;
        this.notesField = notesField;
    }
}
