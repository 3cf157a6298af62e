/*
 * Renders one pharmacy result for a savings view, in either a mail-order or a retail layout.
 * Callers set the item, the best-price flag and the mail-order flag through plain setters, none of
 * which redraw. They then call refreshView, which reads all three at that moment and updates the
 * bound views, so the setters must run first. The retail layout fills the name (with a star for
 * preferred pharmacies), address, phone and distance. The mail-order layout shows a link and hides
 * the map row. The badge tint color comes from settings resolved through Koin via the
 * KoinComponent implementation.
 */
package com.ixrilix.modules.dpcnew.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.GeoLocation;
import com.ixrilix.modules.dpc.api.PharmacyIdentity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;

import garteto.CommonUtils;
import garteto.DataBindingUtil;
import garteto.DrugPriceLogic;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.KoinHolder;
import garteto.LazyKt;
import garteto.LazyProvider;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import garteto.SavingsPharmacyClickForwarder;
import garteto.SettingsRepository;
import garteto.StarSpan;
import garteto.StateHolder2;
import garteto.StringHelper;
import garteto.StringUtils;
import garteto.StringUtils2;
import garteto.ViewBindingBase;
import garteto.ViewDataBinding;

public final class SavingsPharmacyWidget extends ConstraintLayout implements KoinComponent {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Starts false, so the best-price badge stays hidden until setBestPrice(TRUE) is followed by
     * refreshView.
     */
    public Boolean bestPrice = Boolean.FALSE;
    public final ViewBindingBase binding;
    public View.OnClickListener changePharmacyListener;
    public PharmacyLocateResult item;
    /**
     * Null by default; refreshView treats null like false and draws the retail layout.
     */
    public Boolean mailOrder;

    public SavingsPharmacyWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");

        // There is no edit-mode branch here: data-binding inflation always runs.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.saving_cal_best_pharmacy, this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");

        binding = (ViewBindingBase) inflate;

        // Index 0 forwards taps on the pharmacy row and index 1 those on the change button;
        // changePharmacyListener itself is only stored by its setter.
        binding.pharmacyRow.setOnClickListener(new SavingsPharmacyClickForwarder(this, 0));
        ViewBindingBase viewBindingBase = binding;
        if (viewBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBindingBase.changeButton.setOnClickListener(new SavingsPharmacyClickForwarder(this, 1));
    }

    /**
     * Walks item, then geo location, then distance, and returns an empty string if any step is
     * null. Otherwise the distance is formatted by CommonUtils.formatDropZeroDecimal with the
     * "%.2f" pattern and " mi" is appended.
     */
    private final String getPharmacyDistance() {
        GeoLocation geoLocation;
        Number distanceFromOrigin;
        PharmacyLocateResult pharmacyLocateResult = item;
        if (pharmacyLocateResult == null || (geoLocation = pharmacyLocateResult.getGeoLocation()) == null || (distanceFromOrigin = geoLocation.getDistanceFromOrigin()) == null) {
            return "";
        }
        String formatDropZeroDecimal = CommonUtils.formatDropZeroDecimal(distanceFromOrigin.doubleValue(), "%.2f");

        String miles = StringHelper.concat(formatDropZeroDecimal, " mi");
        // Falls back to an empty string if the concatenation helper returns null.
        return miles != null ? miles : "";
    }

    /**
     * Builds the name text. It is empty when the item, its identity or its name is missing.
     * Otherwise it is the trimmed name, with a star suffix when the preferred flag matches "Y".
     */
    private final void setPharmacyNameWithPreferred(PharmacyLocateResult pharmacyLocateResult) {
        String trimmedName;
        String pharmacyName2;
        ViewBindingBase viewBindingBase2 = binding;
        CharSequence charSequence;

        if (viewBindingBase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = viewBindingBase2.pharmacyNameView;
        if (pharmacyLocateResult != null) {
            PharmacyIdentity pharmacyIdentity = pharmacyLocateResult.getPharmacyIdentity();
            if (pharmacyIdentity == null || (pharmacyName2 = pharmacyIdentity.getPharmacyName()) == null) {
                charSequence = "";
            } else {
                trimmedName = StringUtils.trim(pharmacyName2).toString();
                charSequence = trimmedName;
                if (pharmacyLocateResult.getPreferred() != null && StringUtils2.equals(pharmacyLocateResult.getPreferred(), "Y", true)) {
                    // The suffix is a space plus a star, two characters. For "Main St Pharmacy"
                    // (16 chars) the result has 18: the yellow span covers indices 16–18 (space
                    // and star) and StarSpan covers 17–18 (star only). Flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so neither span grows if text is inserted
                    // at its edges.
                    String starredName = trimmedName.concat(" \u2605");
                    SpannableString spannableString = new SpannableString(starredName);
                    ViewBindingBase viewBindingBase3 = binding;
                    if (viewBindingBase3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    spannableString.setSpan(new ForegroundColorSpan(viewBindingBase3.getRoot().getContext().getColor(R.color.yellow)), trimmedName.length(), trimmedName.length() + 2, 33);
                    spannableString.setSpan(new StarSpan(), spannableString.length() - 1, spannableString.length(), 33);
                    charSequence = spannableString;
                }
            }
        } else {
            charSequence = "";
        }
        textView.setText(charSequence);
    }

    public final View.OnClickListener getChangePharmacyListener() {
        return changePharmacyListener;
    }

    public final PharmacyLocateResult getItem() {
        return item;
    }

    /**
     * Koin lookups made by this component go to the container held by KoinHolder.
     */
    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    /**
     * Does nothing unless the bound root view is VISIBLE, so a hidden widget keeps its old content
     * until it is shown and refreshed again.
     */
    public final void refreshView() {
        CharSequence string;
        // A fresh lazy lookup is built on every call and is resolved only when the visible path
        // reaches the badge tint.
        Lazy settingsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyProvider(27, this));
        ViewBindingBase viewBindingBase = binding;
        if (viewBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = viewBindingBase.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        if (view.getVisibility() == View.VISIBLE) {
            ViewBindingBase viewBindingBase2 = binding;
            if (viewBindingBase2 != null) {
                // Only Boolean.TRUE shows the badge; null behaves like false.
                viewBindingBase2.bestPriceBadge.setVisibility(Intrinsics.areEqual(bestPrice, Boolean.TRUE) ? View.VISIBLE : View.GONE);

                Drawable drawable = getContext().getDrawable(R.drawable.ic_bg_best_price);
                if (drawable != null) {
                    // mutate gives this drawable its own state, so the tint below does not spread
                    // to other views that load the same drawable resource.
                    drawable.mutate();
                }

                if (drawable != null) {
                    // The tint is the light color of the settings repository obtained through the
                    // lazy lookup.
                    drawable.setTint(((SettingsRepository) ((StateHolder2) settingsLazy.getValue())).getLightColor());
                }
                ViewBindingBase viewBindingBase3 = binding;
                if (viewBindingBase3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                viewBindingBase3.bestPriceBadge.setBackgroundDrawable(drawable);
                // Mail-order path: mail icon, name with fallback, visible link, hidden map row,
                // then an early return so none of the retail steps below run. The preferred star
                // is not added on this path.
                if (Intrinsics.areEqual(mailOrder, Boolean.TRUE)) {
                    ViewBindingBase viewBindingBase4 = binding;
                    if (viewBindingBase4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    viewBindingBase4.icon.setImageResource(R.drawable.ic_mail_order_new);

                    ViewBindingBase viewBindingBase5 = binding;
                    if (viewBindingBase5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = viewBindingBase5.pharmacyNameView;
                    PharmacyLocateResult pharmacyLocateResult = item;
                    PharmacyIdentity pharmacyIdentity;
                    if (pharmacyLocateResult == null || (pharmacyIdentity = pharmacyLocateResult.getPharmacyIdentity()) == null
                            || (string = pharmacyIdentity.getPharmacyName()) == null) {
                        // Without a name, a known direct mail-order pharmacy NPI gets its label
                        PharmacyLocateResult pharmacyLocateResult2 = item;
                        PharmacyIdentity pharmacyIdentity2;
                        String npi;
                        if (pharmacyLocateResult2 != null && (pharmacyIdentity2 = pharmacyLocateResult2.getPharmacyIdentity()) != null) {
                            npi = pharmacyIdentity2.getNpi();
                        } else {
                            npi = null;
                        }
                        // Any other NPI, or a missing identity that leaves npi null, gives an
                        // empty name.
                        if (StringUtils2.equals(npi, "1831520006", true)) {
                            string = getContext().getString(R.string.ixrilix_direct_pharmacy);
                        } else {
                            string = "";
                        }
                        Intrinsics.checkNotNull(string);
                    }
                    textView.setText(string);

                    ViewBindingBase viewBindingBase6 = binding;
                    if (viewBindingBase6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    viewBindingBase6.mailOrderLink.setVisibility(View.VISIBLE);

                    ViewBindingBase viewBindingBase7 = binding;
                    if (viewBindingBase7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The link gets three inputs: DrugPriceLogic's check on the item, the current
                    // bestPrice flag, and the item's website URL, which is null when there is no
                    // item.
                    viewBindingBase7.mailOrderLink.bindLink(DrugPriceLogic.isIxriLixPharmacyResult(item), bestPrice, item != null ? item.getPharmacyWebsiteUrl() : null);
                    ViewBindingBase viewBindingBase8 = binding;
                    if (viewBindingBase8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    viewBindingBase8.mapRow.setVisibility(View.GONE);
                    return;
                }

                ViewBindingBase viewBindingBase9 = binding;
                if (viewBindingBase9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Retail path: hides the link and shows the green pin and the map row, so an item
                // switched from mail order back to retail gets these views restored.
                viewBindingBase9.mailOrderLink.setVisibility(View.GONE);

                ViewBindingBase viewBindingBase10 = binding;
                if (viewBindingBase10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                viewBindingBase10.icon.setImageResource(R.drawable.ic_map_pin_green);

                ViewBindingBase viewBindingBase11 = binding;
                if (viewBindingBase11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                viewBindingBase11.mapRow.setVisibility(View.VISIBLE);

                ViewBindingBase viewBindingBase12 = binding;
                if (viewBindingBase12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                viewBindingBase12.addressView.setTextColor(getContext().getColor(R.color.secondary_gray));
                // Unlike the mail-order path, the name here goes through the preferred-star logic.
                setPharmacyNameWithPreferred(item);

                ViewBindingBase viewBindingBase13 = binding;
                if (viewBindingBase13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Address and phone are filled together by DrugPriceLogic from the same item.
                DrugPriceLogic.bindPharmacyAddress(viewBindingBase13.addressView, viewBindingBase13.phoneView, item);

                ViewBindingBase viewBindingBase14 = binding;
                if (viewBindingBase14 != null) {
                    // Distance is blank when the item has no geo location or distance.
                    viewBindingBase14.distanceView.setText(getPharmacyDistance());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * This and the other setters only store; refreshView must run afterwards for the change to
     * show.
     */
    public final void setBestPrice(Boolean flag) {
        this.bestPrice = flag;
    }

    public final void setChangePharmacyListener(View.OnClickListener listener) {
        this.changePharmacyListener = listener;
    }

    public final void setItem(PharmacyLocateResult result) {
        this.item = result;
    }

    public final void setMailOrder(Boolean flag) {
        this.mailOrder = flag;
    }
}
