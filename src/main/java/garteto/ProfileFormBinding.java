/*
 * A view-binding base that holds the views of a form. It has a check box, a title, two labels,
 * avatar and status images, and texts for name, email, address, city, state, zip, date, time and
 * errors. It also holds a phone view, a note input, a save button and a root view. The constructor
 * passes the view and the binding component to BaseViewHolder2 with 0 as the first argument, then
 * stores the other nineteen views unchanged.
 */
package garteto;

import android.view.View;
import android.widget.TextView;

import com.ixrilix.common.component.IxriLixEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;

public abstract class ProfileFormBinding extends BaseViewHolder2 {
    public final ThemeCheckBox checkBox;
    public final ThemeTextView titleView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final ThemeImageView avatarImage;
    public final TextView nameText;
    public final TextView emailText;
    public final IxriLixTextView phoneView;
    public final TextView addressText;
    public final TextView cityText;
    public final TextView stateText;
    public final TextView zipText;
    public final ThemeImageView statusImage;
    public final TextView dateText;
    public final TextView timeText;
    public final IxriLixEditText noteInput;
    public final ThemeButton saveButton;
    public final TextView errorText;
    /**
     * rootView is stored apart from the view passed to the superclass; nothing here links the two.
     */
    public final View rootView;

    /**
     * Arguments are positional and many are plain TextView, so swapping two of them compiles
     * silently but binds the wrong views.
     */
    public ProfileFormBinding(final BindingComponent bindingComponent, final View view, final ThemeCheckBox checkBox, final ThemeTextView titleView, final TextView firstLabel, final TextView secondLabel, final ThemeImageView avatarImage, final TextView nameText, final TextView emailText, final IxriLixTextView phoneView, final TextView addressText, final TextView cityText, final TextView stateText, final TextView zipText, final ThemeImageView statusImage, final TextView dateText, final TextView timeText, final IxriLixEditText noteInput, final ThemeButton saveButton, final TextView errorText, final View rootView) {
        super(0, view, bindingComponent);
        this.checkBox = checkBox;
        this.titleView = titleView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneView = phoneView;
        this.addressText = addressText;
        this.cityText = cityText;
        this.stateText = stateText;
        this.zipText = zipText;
        this.statusImage = statusImage;
        this.dateText = dateText;
        this.timeText = timeText;
        this.noteInput = noteInput;
        this.saveButton = saveButton;
        this.errorText = errorText;
        this.rootView = rootView;
    }
}
