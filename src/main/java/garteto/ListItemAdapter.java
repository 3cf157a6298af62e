/*
 * Binds list rows in one of two layouts, chosen by which constructor ran. A String title gives
 * pharmacy-result cards (viewType 0), and a Boolean gives medical-info rows for allergies or
 * health conditions (viewType 1). p inflates the binding for the view type. o fills it and
 * attaches a ClickHandler3 that receives this adapter, the item and the position. Colours come
 * from a SettingsRepository that Koin resolves lazily the first time binding needs it.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.view.View;
import org.koin.core.Koin;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrilix.IxriLix;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.GeoLocation;
import com.ixrilix.modules.dpc.api.PharmacyIdentity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.dpcnew.widget.DpcMailOrderLinkWidget;
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class ListItemAdapter extends ListAdapter2 implements KoinComponent {
    /**
     * 0 comes only from the String constructor and 1 only from the Boolean one. Both o and p treat
     * any non-zero value as the medical-info layout.
     */
    public final int viewType;
    public final Object data;
    public final Function2 callback;
    /**
     * Holds a kotlin Lazy typed as Object, so each use casts it to Lazy and its value to
     * SettingsRepository. SYNCHRONIZED mode makes the lookup run only once even if several threads
     * read it first.
     */
    public final Object colorLazy;

    public ListItemAdapter(String data, LambdaBridge callback) {
        super();
        this.viewType = 0;
        this.data = data;
        this.callback = callback;
        // The lookup runs on first getValue, not here, so building the adapter does not itself
        // resolve the repository.
        this.colorLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ScopeLookup(KoinHolder.get().getScopeRegistry().getRootScope(), 1));
    }

    public ListItemAdapter(Boolean data, Function2 callback) {
        this.viewType = 1;
        this.data = data;
        this.callback = callback;
        this.colorLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ScopeLookup(KoinHolder.get().getScopeRegistry().getRootScope(), 1));
    }

    @Override
    public Koin getKoin() {
        // Both branches return the same global Koin instance whatever the viewType.
        switch (this.viewType) {
            default: {
                return KoinHolder.get();
            }
            case 0:
        }
        return KoinHolder.get();
    }

    @Override
    public void o(ViewDataBinding viewHolder, Object model, int position) {
        switch (this.viewType) {
            case 0: {
                String obj;
                DpcCardBinding binding = (DpcCardBinding) viewHolder;
                PharmacyLocateResult result = (PharmacyLocateResult) model;
                Intrinsics.checkNotNullParameter(binding, "binding");
                DpcMailOrderLinkWidget widget = binding.mailOrderLink;
                AppCompatTextView titleView = binding.titleView;
                AppCompatTextView subtitleView = binding.subtitleView;
                Intrinsics.checkNotNullParameter(result, "item");
                binding.container.setOnClickListener(new ClickHandler3(this, result, position, 0));
                AppCompatTextView dateView = binding.dateView;
                PharmacyIdentity pharmacyIdentity = result.getPharmacyIdentity();
                String fallback = "";
                // Name fallback order: the pharmacy name, then the localized caps string when the
                // NPI matches the literal case-insensitively, then the empty string.
                if (pharmacyIdentity == null || (obj = pharmacyIdentity.getPharmacyName()) == null) {
                    PharmacyIdentity pharmacyIdentity1 = result.getPharmacyIdentity();
                    if (StringsKt.equals(pharmacyIdentity1 != null ? pharmacyIdentity1.getNpi() : null, "1831520006", true)) {
                        obj = dateView.getContext().getString(R.string.ixrilix_direct_caps);
                    } else {
                        obj = fallback;
                    }
                    Intrinsics.checkNotNull(obj);
                }
                dateView.setText(obj);
                String str = (String) this.data;
                // Only the exact title "LOCAL PHARMACIES" shows an address. Any other title, or
                // null, hides the title and subtitle and shows the mail-order link widget.
                if (str != null && str.equals("LOCAL PHARMACIES")) {
                    subtitleView.setVisibility(View.VISIBLE);
                    DrugPriceLogic.bindPharmacyAddress(titleView, subtitleView, result);
                } else {
                    titleView.setVisibility(View.GONE);
                    subtitleView.setVisibility(View.GONE);
                    widget.setVisibility(View.VISIBLE);
                    // Passes whether the result is an IxriLix pharmacy, a fixed FALSE, and the
                    // website URL.
                    widget.bindLink(DrugPriceLogic.isIxriLixPharmacyResult(result), Boolean.FALSE, result.getPharmacyWebsiteUrl());
                    titleView.setText(titleView.getContext().getString(R.string.www_med_impact_com));
                    // In this branch, this is the first read of colorLazy and triggers the
                    // repository lookup.
                    titleView.setTextColor(((SettingsRepository) ((Lazy) this.colorLazy).getValue()).getPrimaryColor());
                }
                TextView amountView = binding.amountView;
                GeoLocation geoLocation = result.getGeoLocation();
                if (geoLocation != null) {
                    Number distanceFromOrigin = geoLocation.getDistanceFromOrigin();
                    if (distanceFromOrigin != null) {
                        // Uses the default double formatting, so 2.5 becomes "2.5 mi". A missing
                        // location or distance leaves amountView showing "".
                        String formattedDistance = distanceFromOrigin.doubleValue() + " mi";
                        if (formattedDistance != null) {
                            fallback = formattedDistance;
                        }
                    }
                }
                // fallback still holds "" unless a distance was found above.
                amountView.setText(fallback);
                break;
            }
            default: {
                LayoutBinding binding = (LayoutBinding) viewHolder;
                MedicalInfoItem item = (MedicalInfoItem) model;
                Intrinsics.checkNotNullParameter(binding, "binding");
                IxriLixTextView textView = binding.textView;
                Intrinsics.checkNotNullParameter(item, "item");
                // Medical rows use ClickHandler3 kind 7, while pharmacy cards use kind 0.
                binding.layout.setOnClickListener(new ClickHandler3(this, item, position, 7));
                // TRUE reads the allergy fields. FALSE or null reads the disease fields.
                if (Intrinsics.areEqual((Boolean) this.data, Boolean.TRUE)) {
                    Intrinsics.checkNotNullExpressionValue(textView, "tvDrugName");
                    // The allergy reference "00153", compared case-sensitively, gets the
                    // ic_no_known icon and the fixed no-known-allergies text instead of the
                    // description.
                    setStatusIcon(textView, StringsKt.equals(item.getAllergyRefNum(), "00153", false));
                    if (StringsKt.equals(item.getAllergyRefNum(), "00153", false)) {
                        IxriLix instance = IxriLix.instance;
                        String string = AppContext.getApplication().getApplicationContext().getString(R.string.no_known_allergies);
                        textView.setText(string);
                        break;
                    } else {
                        // The description is passed through DescriptionFormatter.normalizeSpaces.
                        // If the description or the normalized result is null, the text is not
                        // set.
                        String diseaseDesc = item.getAllergyDesc();
                        if (diseaseDesc != null) {
                            diseaseDesc = DescriptionFormatter.normalizeSpaces(diseaseDesc);
                            if (diseaseDesc != null) {
                                textView.setText(diseaseDesc);
                                break;
                            }
                        }
                    }
                } else {
                    Intrinsics.checkNotNullExpressionValue(textView, "tvDrugName");
                    // Only an exact "0" counts: areEqual is case-sensitive and treats null as
                    // different.
                    setStatusIcon(textView, Intrinsics.areEqual(item.getDiseaseRefNum(), "0"));
                    if (Intrinsics.areEqual(item.getDiseaseRefNum(), "0")) {
                        IxriLix instance = IxriLix.instance;
                        String string = AppContext.getApplication().getApplicationContext().getString(R.string.no_known_health_conditions);
                        textView.setText(string);
                        break;
                    } else {
                        String normalizedText = item.getDiseaseDesc();
                        if (normalizedText != null) {
                            normalizedText = DescriptionFormatter.normalizeSpaces(normalizedText);
                            if (normalizedText != null) {
                                textView.setText(normalizedText);
                                break;
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public ViewDataBinding p(ViewGroup inflater) {
        switch (this.viewType) {
            default: {
                // Every non-zero viewType inflates medical_info_old_item.
                return (LayoutBinding) MessageFormatter.inflateBinding(inflater, R.layout.medical_info_old_item, inflater, false, "inflate(...)");
            }
            case 0: {
                return (DpcCardBinding) MessageFormatter.inflateBinding(inflater, R.layout.cp_list_item, inflater, false, "inflate(...)");
            }
        }
    }

    /**
     * true picks ic_no_known and false picks ic_tick_green_new. Both are tinted with the
     * repository's light colour. A null drawable clears the start drawable.
     */
    public void setStatusIcon(IxriLixTextView textView, boolean isEmpty) {
        Object colorLazy = this.colorLazy;
        if (isEmpty) {
            Drawable drawable = textView.getContext().getDrawable(R.drawable.ic_no_known);
            if (drawable != null) {
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // views that load the same resource.
                drawable.mutate();
            }
            if (drawable != null) {
                drawable.setTint(((SettingsRepository) ((Lazy) colorLazy).getValue()).getLightColor());
            }
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable2 = textView.getContext().getDrawable(R.drawable.ic_tick_green_new);
            if (drawable2 != null) {
                drawable2.mutate();
            }
            if (drawable2 != null) {
                drawable2.setTint(((SettingsRepository) ((Lazy) colorLazy).getValue()).getLightColor());
            }
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable2, null, null, null);
        }
    }
}
