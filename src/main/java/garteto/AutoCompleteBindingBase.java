/*
 * Keeps the views of a search bar layout (an auto-complete text field, an image, a voice search
 * icon, a circular progress bar and a card) as final references fixed by the constructor. It also
 * keeps two Boolean flags for progress and image visibility, whose setters each concrete subclass
 * supplies.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.ixrilix.common.component.IxriLixAutoCompleteTextView;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;
import com.ixrilix.common.component.theme.ThemeImageView;

/**
 * Base of the drug name search bar binding: its views, and the progressVisible and imageVisible
 * variables that show or hide the progress bar and the image.
 */
public abstract class AutoCompleteBindingBase extends ViewDataBinding {
    public final IxriLixAutoCompleteTextView autoCompleteText;
    public final AppCompatImageView imageView;
    public final ThemeImageView voiceSearchView;
    public final ThemeCircleProgressBar progressBar;
    public final CardView cardView;

    /**
     * Boxed Booleans, so either flag may be null until its setter runs; nothing in this class
     * reads them.
     */
    public Boolean progressVisible;
    public Boolean imageVisible;

    protected AutoCompleteBindingBase(Object bindingComponent, View root, IxriLixAutoCompleteTextView autoCompleteText, AppCompatImageView imageView, ThemeImageView voiceSearchView, ThemeCircleProgressBar progressBar, CardView cardView) {
        super(0, root, bindingComponent);
        this.autoCompleteText = autoCompleteText;
        this.imageView = imageView;
        this.voiceSearchView = voiceSearchView;
        this.progressBar = progressBar;
        this.cardView = cardView;
    }

    public abstract void setImageVisible(Boolean imageVisible);

    public abstract void setProgressVisible(Boolean progressVisible);
}
