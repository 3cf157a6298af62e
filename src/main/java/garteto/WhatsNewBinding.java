/*
 * Abstract data-binding holder for a what's-new view: a title, image and icon, description and
 * footer text, a list, a pager indicator, a first indicator and a close button. The constructor
 * stores each view once after handing root and binding component to BaseViewHolder2. whatsNewData
 * is the only field that can change after construction.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.ScrollingPagerIndicator;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.modules.whatsnew.model.WhatsNewData;

public abstract class WhatsNewBinding extends BaseViewHolder2 {

    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public WhatsNewData whatsNewData;

    public final IxriLixTextView titleView;

    public final AppCompatImageView imageView;

    public final AppCompatImageView iconView;

    public final IxriLixTextView descriptionView;

    public final IxriLixTextView footerView;

    /** The screen's views (activity_whats_new); null in a page (inflate_whats_new). */
    public final RecyclerView rvWhatNewList;

    public final ScrollingPagerIndicator pagerIndicator;

    public final View firstIndicator;

    /**
     * Typed as a plain View, so only View behaviour is available without a cast.
     */
    public final View closeButton;

    public WhatsNewBinding(BindingComponent bindingComponent,
                              View root,
                              IxriLixTextView titleView,
                              AppCompatImageView imageView,
                              AppCompatImageView iconView,
                              IxriLixTextView descriptionView,
                              IxriLixTextView footerView,
                              RecyclerView rvWhatNewList,
                              ScrollingPagerIndicator pagerIndicator,
                              View firstIndicator,
                              View closeButton) {
        // The superclass gets the root view and binding component before any view field is stored.
        super(0, root, bindingComponent);
        this.titleView = titleView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
        this.rvWhatNewList = rvWhatNewList;
        this.pagerIndicator = pagerIndicator;
        this.firstIndicator = firstIndicator;
        this.closeButton = closeButton;
    }

}
