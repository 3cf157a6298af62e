/*
 * Holds the views of one row layout for data binding. The constructor receives the root constraint
 * layout, two relative-layout rows, an icon, and title and subtitle text views, and stores each in
 * a public final field.
 */
package garteto;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public abstract class AbstractRowBinding extends ViewDataBinding {
    public final RelativeLayout firstRow;
    public final AppCompatImageView icon;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout secondRow;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * Parameters arrive in a different order from the fields. The first RelativeLayout becomes
     * firstRow and the second becomes secondRow. The first text view becomes titleText and the
     * second becomes subtitleText.
     */
    public AbstractRowBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(0, view, bindingComponent);
        this.rootLayout = constraintLayout;
        this.firstRow = relativeLayout;
        this.icon = appCompatImageView;
        this.secondRow = relativeLayout2;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }
}
