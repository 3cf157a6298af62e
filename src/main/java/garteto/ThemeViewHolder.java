/*
 * Base binding for a layout with a ThemeImageView and a title text view. It passes 0 and the root
 * view to BaseViewHolder2 and keeps both child views as final fields for subclasses.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrilix.common.component.theme.ThemeImageView;

public abstract class ThemeViewHolder extends BaseViewHolder2 {
  public final ThemeImageView themeImage;
  public final AppCompatTextView titleText;

  public ThemeViewHolder(final BindingComponent bindingComponent, final View view, final ThemeImageView themeImage, final AppCompatTextView titleText) {
    super(0, view, bindingComponent);
    this.themeImage = themeImage;
    this.titleText = titleText;
  }
}
