/*
 * Holds the views of a list item layout for data binding: its root ConstraintLayout, icons at
 * start and end, and title and subtitle text, all fixed at construction.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;

public abstract class BaseItemBinding extends ViewDataBinding3 {
    public final ThemeImageView iconEnd;
    public final ThemeImageView iconStart;
    public final ConstraintLayout root;
    public final ThemeTextView subtitleView;
    public final ThemeTextView titleView;

    /**
     * Arguments of the same type are assigned by position: the first image view becomes iconStart
     * and the first text view becomes titleView.
     */
    public BaseItemBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, ThemeImageView themeImageView, ThemeImageView themeImageView2, ThemeTextView themeTextView, ThemeTextView themeTextView2) {
        super(0, view, dataBindingComponent);
        this.root = constraintLayout;
        this.iconStart = themeImageView;
        this.iconEnd = themeImageView2;
        this.titleView = themeTextView;
        this.subtitleView = themeTextView2;
    }
}
