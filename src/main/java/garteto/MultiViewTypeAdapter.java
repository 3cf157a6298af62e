/*
 * A single RecyclerView adapter class that serves ten different item layouts, each instance fixed
 * to one of them by viewType. createVH inflates the data binding for that type and, for some
 * types, attaches a click listener once per holder. bindVH casts the list item to that type's
 * model and fills the views. visibleIndices holds the listener or callback passed to the typed
 * constructor, and some listeners or bind steps read it. Each typed constructor pairs its view
 * type with its own ItemDiffCallback variant. The generic constructors take the view type or the
 * diff config from the caller.
 */
package garteto;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeRadioButton;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.cart.network.response.OrderCartDetail;
import com.ixrilix.modules.dpc.api.FilterQsDs;
import com.ixrilix.modules.drugsearch.api.Tutorial;
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo;
import com.ixrilix.modules.myletter.model.DrugDocumentData;
import com.ixrilix.modules.pillidentifier.api.PillAttributesItem;
import com.ixrilix.modules.vaccine.models.network.VaccineSortBy;
import com.ixrilix.modules.whatsnew.model.WhatsNewData;

import java.util.Arrays;

public final class MultiViewTypeAdapter extends BindingListAdapter {
    public final int viewType;
    /**
     * The type of object stored here depends on the constructor, and the branches that cast it
     * assume the matching constructor was used.
     */
    public kotlin.Function visibleIndices;

    /**
     * Sets any view type but no diff callback. It is the only way to get types 1 and 8, since no
     * typed constructor selects them.
     */
    public MultiViewTypeAdapter(kotlin.Function visibleIndices, int i) {
        super();
        this.viewType = i;
        this.visibleIndices = visibleIndices;
    }

    @Override
    public final androidx.databinding.ViewDataBinding createVH(ViewGroup viewGroup) {
        switch (this.viewType) {
            case 0: {
                // Types 0, 2, 4, 6 and 7 use the inflater from the parent's context and set the
                // holder's click listener here.
                BarcodeTutorialItemBinding barcodeTutorialItemBinding = (BarcodeTutorialItemBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.barcode_tutorial_item, viewGroup, false);
                // The root listener is attached once when the holder is created, not on each bind.
                // It is given the binding and this adapter, not the item.
                barcodeTutorialItemBinding.getRoot().setOnClickListener(new ActionClickListener4(0, barcodeTutorialItemBinding, this));
                return barcodeTutorialItemBinding;
            }
            case 1:
                // Types 1, 3, 8 and the default use the overload that takes the parent directly.
                // Any listeners these types need are set in bindVH.
                return (DpcFilterItemBinding) BindingInflater.inflate(viewGroup, R.layout.dpc_filter_item, viewGroup, false, "inflate(...)");
            case 2: {
                GalleryItemBinding galleryItemBinding = (GalleryItemBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.gallery_item, viewGroup, false);
                galleryItemBinding.getRoot().setOnClickListener(new ActionClickListener4(12, galleryItemBinding, this));
                return galleryItemBinding;
            }
            case 3:
                return (ItemMcDrugFilterBinding) BindingInflater.inflate(viewGroup, R.layout.item_mc_drug_filter, viewGroup, false, "inflate(...)");
            case 4: {
                InflateMyLetterItemBinding inflateMyLetterItemBinding = (InflateMyLetterItemBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.inflate_my_letter_item, viewGroup, false);
                inflateMyLetterItemBinding.getRoot().setOnClickListener(new ActionClickListener4(15, inflateMyLetterItemBinding, this));
                return inflateMyLetterItemBinding;
            }
            case 5:
                // No listener is added here; the cart action listener is set on each bind because
                // it needs the position.
                return (CartItemBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.cart_item, viewGroup, false);
            case 6: {
                PillAttributeItemBinding pillAttributeItemBinding = (PillAttributeItemBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.pi_select_color_item, viewGroup, false);
                pillAttributeItemBinding.getRoot().setOnClickListener(new ActionClickListener4(18, pillAttributeItemBinding, this));
                return pillAttributeItemBinding;
            }
            case 7: {
                PillAttributesItemBinding pillAttributesItemBinding = (PillAttributesItemBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.pi_shape_item, viewGroup, false);
                pillAttributesItemBinding.getRoot().setOnClickListener(new ActionClickListener4(19, pillAttributesItemBinding, this));
                return pillAttributesItemBinding;
            }
            case 8:
                return (VaccineSortByItemBinding) BindingInflater.inflate(viewGroup, R.layout.vaccine_sort_by_item, viewGroup, false, "inflate(...)");
            // Every viewType above 8, including the 9 set by the LastItemCallback constructor,
            // uses the what's-new layout.
            default:
                return (WhatsNewBinding) BindingInflater.inflate(viewGroup, R.layout.inflate_whats_new, viewGroup, false, "inflate(...)");
        }
    }

    @Override
    public final void bindVH(androidx.databinding.ViewDataBinding baseBinding, Object obj, int i) {
        switch (this.viewType) {
            case 0:
                bindTutorial(baseBinding, obj, i);
                return;
            case 1: {
                DpcFilterItemBinding dpcFilterItemBinding = (DpcFilterItemBinding) baseBinding;
                FilterQsDs filterQsDs = (FilterQsDs) obj;
                ThemeRadioButton themeRadioButton = dpcFilterItemBinding.radioButton;
                // Comparing with TRUE means a null selection shows as unchecked.
                themeRadioButton.setChecked(NullSafe.areEqual(filterQsDs.getSelected(), Boolean.TRUE));
                themeRadioButton.setText(CommonUtils.formatTwoDecimals(filterQsDs.getValue()));
                // A new listener is built on each bind so it carries the current item and
                // position.
                themeRadioButton.setOnClickListener(new ActionClickListener3(this, dpcFilterItemBinding, filterQsDs, i, 0));
                return;
            }
            case 2: {
                GalleryItemBinding galleryItemBinding = (GalleryItemBinding) baseBinding;
                String str = (String) obj;
                ((GalleryItemBindingImpl) galleryItemBinding).imagePath = str;
                AppCompatImageView appCompatImageView = galleryItemBinding.ivGallery;
                // A blank path skips Glide and shows the placeholder straight away.
                if (!TextChecks.isBlank(str)) {
                    // The same placeholder is shown while loading and when the load fails.
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().error(R.drawable.ic_placeholder_image).placeholder(R.drawable.ic_placeholder_image);
                    Glide.with(appCompatImageView.getContext()).load(CommonUtils.normalizeImageUrl(str)).apply(options).into(appCompatImageView);
                } else {
                    appCompatImageView.setImageDrawable(appCompatImageView.getContext().getDrawable(R.drawable.ic_placeholder_image));
                }
                return;
            }
            case 3: {
                ItemMcDrugFilterBinding itemMcDrugFilterBinding = (ItemMcDrugFilterBinding) baseBinding;
                MCGraphDrugInfo mCGraphDrugInfo = (MCGraphDrugInfo) obj;
                ThemeCheckBox themeCheckBox = itemMcDrugFilterBinding.checkBox;
                // The old listener is removed first, so setting a recycled checkbox's state for
                // the new item cannot fire the previous item's callback.
                themeCheckBox.setOnCheckedChangeListener(null);
                themeCheckBox.setText(mCGraphDrugInfo.getDrugName());
                themeCheckBox.setChecked(mCGraphDrugInfo.getShowDrug());
                // The listener is reattached only after text and state are set, so it reacts only
                // to user changes.
                themeCheckBox.setOnCheckedChangeListener(new ToggleCheckedListener(this, mCGraphDrugInfo, i, 2));
                return;
            }
            case 4:
                bindDocument(baseBinding, obj, i);
                return;
            case 5: {
                CartItemBinding cartItemBinding = (CartItemBinding) baseBinding;
                OrderCartDetail orderCartDetail = (OrderCartDetail) obj;
                ThemeTextView textView = cartItemBinding.priceView;
                cartItemBinding.setItem(orderCartDetail);
                // A null patient pay shows the pricing-unavailable text instead of a formatted
                // dollar amount.
                if (orderCartDetail.getPatientPay() != null) {
                    String string = textView.getContext().getResources().getString(R.string.value_with_doller);
                    textView.setText(String.format(string, Arrays.copyOf(new Object[]{CommonUtils.formatAmount(orderCartDetail.getPatientPay())}, 1)));
                } else {
                    textView.setText(textView.getContext().getResources().getString(R.string.pricing_unavailable));
                    ResultUtils.show(textView);
                }
                // The price view is made visible on both branches.
                ResultUtils.show(textView);
                // The auto-refill container is always hidden in this list.
                cartItemBinding.autoRefillLayout.autoRefillContainer.setVisibility(View.GONE);
                cartItemBinding.actionView.setOnClickListener(new ClickHandler3(cartItemBinding, this, i, 10));
                return;
            }
            case 6:
                bindColorItem(baseBinding, obj, i);
                return;
            case 7:
                bindShapeItem(baseBinding, obj, i);
                return;
            case 8: {
                VaccineSortByItemBinding vaccineSortByItemBinding = (VaccineSortByItemBinding) baseBinding;
                VaccineSortBy vaccineSortBy = (VaccineSortBy) obj;
                AppCompatTextView appCompatTextView = vaccineSortByItemBinding.titleView;
                appCompatTextView.setVisibility(View.VISIBLE);
                appCompatTextView.setText(vaccineSortBy.getTitle());
                appCompatTextView.setOnClickListener(new ClickHandler3(this, vaccineSortBy, i, 14));
                // The indicator shows only when isSelected is exactly TRUE; null or FALSE hides
                // it.
                vaccineSortByItemBinding.selectedIndicator.setVisibility(NullSafe.areEqual(vaccineSortBy.isSelected(), Boolean.TRUE) ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                WhatsNewBinding whatsNewBinding = (WhatsNewBinding) baseBinding;
                WhatsNewData whatsNewData = (WhatsNewData) obj;
                WhatsNewBindingImpl whatsNewBindingImpl = (WhatsNewBindingImpl) whatsNewBinding;
                // Data binding update: store the variable, set bit 1 of dirtyFlags under the
                // binding's lock, notify the property id, then request a rebind. Each bind helper
                // below repeats this pattern.
                whatsNewBindingImpl.whatsNewData = whatsNewData;
                // mark the bound variable dirty, then rebind
                synchronized (whatsNewBindingImpl) {
                    whatsNewBindingImpl.dirtyFlags |= 1L;
                }
                whatsNewBindingImpl.notifyPropertyChanged(17);
                whatsNewBindingImpl.requestRebind();
                whatsNewBinding.iconView.setBackgroundResource(whatsNewData.getIconRes());
                whatsNewBinding.imageView.setBackgroundResource(whatsNewData.getImageRes());
                boolean z = true;
                // True only on the final row; with 5 items, position 4 gives true and 0 to 3 give
                // false.
                if (i != getItemCount() - 1) {
                    z = false;
                }
                Log.e("showIt", z + " position == itemCount - 1");
                ((LastItemCallback) this.visibleIndices).onLastItem(z);
                return;
            }
        }
    }

    /**
     * Binds a Tutorial through data binding, then sets its image resource as the background.
     */
    private final void bindTutorial(androidx.databinding.ViewDataBinding baseBinding, Object obj, int i) {
        BarcodeTutorialItemBinding barcodeTutorialItemBinding = (BarcodeTutorialItemBinding) baseBinding;
        Tutorial tutorial = (Tutorial) obj;
        BarcodeTutorialItemBindingImpl impl = (BarcodeTutorialItemBindingImpl) barcodeTutorialItemBinding;
        impl.tutorial = tutorial;
        synchronized (impl) {
            impl.dirtyFlags |= 1L;
        }
        impl.notifyPropertyChanged(64);
        impl.requestRebind();
        Number image = tutorial.getImage();
        // With a null image, the background set by an earlier bind of this recycled holder stays
        // in place.
        if (image != null) {
            int intValue = image.intValue();
            barcodeTutorialItemBinding.imageView.setBackgroundResource(intValue);
        }
    }

    /**
     * Binds a DrugDocumentData only through the binding's variable. The position is not used.
     */
    private final void bindDocument(androidx.databinding.ViewDataBinding baseBinding, Object obj, int i) {
        InflateMyLetterItemBinding inflateMyLetterItemBinding = (InflateMyLetterItemBinding) baseBinding;
        DrugDocumentData drugDocumentData = (DrugDocumentData) obj;
        inflateMyLetterItemBinding.document = drugDocumentData;
        synchronized (inflateMyLetterItemBinding) {
            inflateMyLetterItemBinding.dirtyFlags |= 1L;
        }
        inflateMyLetterItemBinding.notifyPropertyChanged(17);
        inflateMyLetterItemBinding.requestRebind();
    }

    /**
     * Binds a pill colour item: the item's code is parsed as a colour and tints the image's
     * background; with no code, the tint is cleared and a circle drawable is set.
     */
    private final void bindColorItem(androidx.databinding.ViewDataBinding baseBinding, Object obj, int i) {
        PillAttributeItemBinding pillAttributeItemBinding = (PillAttributeItemBinding) baseBinding;
        PillAttributesItem pillAttributesItem = (PillAttributesItem) obj;
        PillAttributeItemBindingImpl impl = (PillAttributeItemBindingImpl) pillAttributeItemBinding;
        impl.mItem = pillAttributesItem;
        synchronized (impl) {
            impl.dirtyFlags |= 1L;
        }
        impl.notifyPropertyChanged(89);
        impl.requestRebind();
        if (pillAttributesItem.getCode() != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            pillAttributeItemBinding.imageView.getBackground().setColorFilter(Color.parseColor(pillAttributesItem.getCode()), PorterDuff.Mode.SRC_OVER);
            return;
        }
        // Clearing the filter happens before the background is replaced, so any tint left from a
        // recycled holder is cleared too.
        pillAttributeItemBinding.imageView.getBackground().setColorFilter(0, PorterDuff.Mode.SRC_OVER);
        pillAttributeItemBinding.imageView.setBackground(pillAttributeItemBinding.getRoot().getContext().getDrawable(R.drawable.circle_shape));
    }

    /**
     * Binds a pill shape item: its code is treated as a drawable resource name in the app's
     * package.
     */
    private final void bindShapeItem(androidx.databinding.ViewDataBinding baseBinding, Object obj, int i) {
        PillAttributesItemBinding pillAttributesItemBinding = (PillAttributesItemBinding) baseBinding;
        PillAttributesItem pillAttributesItem = (PillAttributesItem) obj;
        PillAttributesItemBindingImpl impl = (PillAttributesItemBindingImpl) pillAttributesItemBinding;
        impl.pillAttributes = pillAttributesItem;
        synchronized (impl) {
            impl.dirtyFlags |= 1L;
        }
        impl.notifyPropertyChanged(89);
        impl.requestRebind();
        if (pillAttributesItem.getCode() != null) {
            // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
            // removes the background.
            int identifier = pillAttributesItemBinding.getRoot().getContext().getResources()
                    .getIdentifier(pillAttributesItem.getCode(), "drawable", pillAttributesItemBinding.getRoot().getContext().getPackageName());
            pillAttributesItemBinding.iconPrimary.setBackgroundResource(identifier);
        }
    }

    /**
     * Fixes view type 3 with the caller's diff config. visibleIndices stays null.
     */
    public MultiViewTypeAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback diffConfig) {
        super(diffConfig);
        this.viewType = 3;
    }

    /**
     * Each typed constructor fixes one view type and its ItemDiffCallback variant, and stores its
     * listener in visibleIndices. This one gives view type 4.
     */
    public MultiViewTypeAdapter(MyLetterHandler visibleIndices) {
        super(new ItemDiffCallback(10));
        this.viewType = 4;
        this.visibleIndices = visibleIndices;
    }

    public MultiViewTypeAdapter(LastItemCallback visibleIndices) {
        super(new ItemDiffCallback(17));
        this.viewType = 9;
        this.visibleIndices = visibleIndices;
    }

    public MultiViewTypeAdapter(TutorialClickListener visibleIndices) {
        super(new ItemDiffCallback(0));
        this.viewType = 0;
        this.visibleIndices = visibleIndices;
    }

    public MultiViewTypeAdapter(GalleryClickListener visibleIndices) {
        super(new ItemDiffCallback(7));
        this.viewType = 2;
        this.visibleIndices = visibleIndices;
    }

    public MultiViewTypeAdapter(PillShapeResultHandler visibleIndices) {
        super(new ItemDiffCallback(15));
        this.viewType = 7;
        this.visibleIndices = visibleIndices;
    }

    /**
     * Fixes view type 5. The function is kept in visibleIndices and the view model is not stored.
     */
    public MultiViewTypeAdapter(AutoRefillViewModel viewModel, kotlin.jvm.functions.Function1<? super Integer, ? extends CharSequence> visibleIndices) {
        super(new ItemDiffCallback(11));
        this.viewType = 5;
        this.visibleIndices = visibleIndices;
    }

    public MultiViewTypeAdapter(SelectColorAction visibleIndices) {
        super(new ItemDiffCallback(14));
        this.viewType = 6;
        this.visibleIndices = visibleIndices;
    }
}
