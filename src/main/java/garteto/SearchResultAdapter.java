/*
 * Serves one of two row kinds in a list, chosen for good by the constructor: document rows or pill
 * identifier result rows. p inflates a row binding and attaches its click listeners, and o fills
 * that binding from one item. Pill rows build label and value text for description, maker, dosage
 * and imprint, using na_only for any missing part, and load the first image URL through Glide or
 * show a placeholder. Document rows set the item and the showMetadata flag on the binding, and
 * write updatedBy only when that flag is set.
 */
package garteto;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.apache.commons.text.WordUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.document.api.DocumentItem;
import com.ixrilix.modules.pillidentifier.api.PillIdentifier;
import com.ixrilix.modules.pillidentifier.api.PillImprints;
import com.ixrilix.modules.pillidentifier.api.PillShapes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.jvm.functions.Function1;

/**
 * The mode is fixed at construction, and both p (create) and o (bind) switch on
 * it, so each item and binding must belong to that mode.
 */
public final class SearchResultAdapter extends ListAdapter2 {
    /**
     * Stored as given. p passes this adapter, not the listener itself, to each click handler it
     * creates.
     */
    public final Function1 clickListener;
    // 0 binds document items, any other value binds pill identifier results.
    public final int viewType;
    /**
     * Document rows receive it through setShowMetadata and use it to decide on updatedBy. Pill
     * rows pass it to setFavorite.
     */
    public final boolean showMetadata;

    /**
     * Document mode, with viewType 0. Its ItemDiffCallback is built with 3, while the pill mode
     * uses 13.
     */
    public SearchResultAdapter(final Function1 clickListener, final boolean showMetadata) {
        super(new ItemDiffCallback(3));
        this.viewType = 0;
        this.showMetadata = showMetadata;
        this.clickListener = clickListener;
    }

    /**
     * Pill mode, with viewType 1, so both o and p take their default branches.
     */
    public SearchResultAdapter(final boolean showMetadata, final CallbackDispatcher3 callbackDispatcher3) {
        super(new ItemDiffCallback(13));
        this.viewType = 1;
        this.showMetadata = showMetadata;
        this.clickListener = callbackDispatcher3;
    }

    @Override
    public final void o(final ViewDataBinding binding, final Object item, final int position) {
        // The default branch comes first in the source but runs only for a nonzero viewType. Case
        // 0 further down handles documents.
        switch (this.viewType) {
            default: {
                Intrinsics.checkNotNullParameter(binding, "binding");
                final PillIdentifier pillIdentifier = (PillIdentifier) item;
                Intrinsics.checkNotNullParameter(pillIdentifier, "item");
                final PillIdentifierItemBinding pillIdentifierItemBinding = (PillIdentifierItemBinding) binding;
                // One object is used through both binding types. The item is written straight to
                // the PillDetailBinding field, and bit 0x2 is marked dirty under that binding's
                // lock before notifyPropertyChanged(87) and m() run.
                final PillDetailBinding pillDetailBinding = (PillDetailBinding) pillIdentifierItemBinding;
                pillDetailBinding.pillIdentifier = pillIdentifier;
                synchronized (pillDetailBinding) {
                    pillDetailBinding.mDirtyFlags |= 0x2L;
                }
                pillDetailBinding.notifyPropertyChanged(87);
                pillDetailBinding.m();
                pillIdentifierItemBinding.setFavorite(this.showMetadata);
                // Collects the colour text, then the shape text, skipping nulls, so it ends up
                // holding zero, one or two entries.
                final ArrayList descriptions = new ArrayList();
                final PillShapes pillColors = pillIdentifier.getPillColors();
                String shapeDescriptive = null;
                String colorDescriptive;
                if (pillColors != null) {
                    colorDescriptive = pillColors.getDescriptive();
                }
                else {
                    colorDescriptive = null;
                }
                if (colorDescriptive != null) {
                    descriptions.add(colorDescriptive);
                }
                final PillShapes pillShapes = pillIdentifier.getPillShapes();
                if (pillShapes != null) {
                    shapeDescriptive = pillShapes.getDescriptive();
                }
                if (shapeDescriptive != null) {
                    descriptions.add(shapeDescriptive);
                }
                final IxriLixTextView tvDescription = pillIdentifierItemBinding.tvDescription;
                Intrinsics.checkNotNullExpressionValue(tvDescription, "tvDescription");
                final String descriptionLabel = pillIdentifierItemBinding.getRoot().getContext().getString(R.string.description_label);
                String descriptionValue;
                // An empty list, where both parts are null, shows na_only instead of joined text.
                if (descriptions.isEmpty()) {
                    descriptionValue = pillIdentifierItemBinding.getRoot().getContext().getString(R.string.na_only);
                }
                else {
                    final Object settingsLazy = CommonUtils.settingsLazy;
                    // Joins the collected parts with ListUtils.joinToString, passing null for
                    // every optional argument.
                    final String joinToString = ListUtils.joinToString(descriptions, null, null, null, null, 63);
                    String capitalize = joinToString;
                    if (joinToString != null) {
                        // A joined string for which StringsKt.isBlank holds becomes an empty value, not
                        // na_only, even though the list was non-empty.
                        if (StringsKt.isBlank(joinToString)) {
                            capitalize = null;
                        }
                    }
                    String capitalized;
                    if (capitalize != null) {
                        // Every non-alphanumeric character of the text serves as a word delimiter.
                        final String pattern = "[A-Za-z0-9]";
                        final Pattern compile = Pattern.compile(pattern);
                        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                        // Every alphanumeric character is stripped, and what remains becomes the
                        // delimiter set. For a joined text of "white, round", that leaves ", ", so
                        // WordUtils.capitalize yields "White, Round".
                        final String replaceAll = compile.matcher(capitalize).replaceAll("");
                        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                        final char[] charArray = replaceAll.toCharArray();
                        Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
                        capitalize = WordUtils.capitalize(capitalize, Arrays.copyOf(charArray, charArray.length));
                        // A null result from WordUtils.capitalize shows as an empty value.
                        if (capitalize == null) {
                            capitalized = "";
                        }
                        else {
                            capitalized = capitalize;
                        }
                    }
                    else {
                        capitalized = "";
                    }
                    descriptionValue = capitalized;
                }
                // Writes the description label and its computed value into tvDescription through
                // KoinHolder.setLabelAndValue.
                KoinHolder.setLabelAndValue(tvDescription, descriptionLabel, descriptionValue);
                final IxriLixTextView tvManufacturer = pillIdentifierItemBinding.tvManufacturer;
                Intrinsics.checkNotNullExpressionValue(tvManufacturer, "tvManufacturer");
                final String manufacturerLabel = pillIdentifierItemBinding.getRoot().getContext().getString(R.string.maker_label);
                final String manufacturerName = pillIdentifier.getManufacturerName();
                boolean b = false;
                String manufacturerValue;
                // A manufacturer name that is null or for which StringsKt.isBlank holds shows as na_only.
                if (manufacturerName != null && !StringsKt.isBlank(manufacturerName)) {
                    b = true;
                }
                if (b) {
                    // Reads the getter again rather than reusing manufacturerName. The check above
                    // has already ruled out null and blank.
                    manufacturerValue = pillIdentifier.getManufacturerName();
                }
                else {
                    manufacturerValue = pillIdentifierItemBinding.getRoot().getContext().getString(R.string.na_only);
                }
                KoinHolder.setLabelAndValue(tvManufacturer, manufacturerLabel, manufacturerValue);
                // Dosage form, strength and both imprint sides each fall back to na_only on null
                // or when StringsKt.isBlank holds, so the format strings always get two non-null arguments.
                String dosageForm = pillIdentifier.getDosageForm();
                // Starts from null, so a missing or blank dosage form falls through to the na_only
                // lookup just below.
                String dosageValue;
                if (dosageForm != null && !StringsKt.isBlank(dosageForm)) {
                    dosageValue = dosageForm;
                }
                else {
                    dosageValue = null;
                }
                if (dosageValue == null) {
                    dosageValue = pillIdentifierItemBinding.getRoot().getContext().getString(R.string.na_only);
                    Intrinsics.checkNotNullExpressionValue(dosageValue, "getString(...)");
                }
                String strengthDescription = pillIdentifier.getStrengthDescription();
                // A blank or null strength is cleared here and then replaced with na_only.
                if (strengthDescription == null || StringsKt.isBlank(strengthDescription)) {
                    strengthDescription = null;
                }
                if (strengthDescription == null) {
                    strengthDescription = pillIdentifierItemBinding.getRoot().getContext().getString(R.string.na_only);
                    Intrinsics.checkNotNullExpressionValue(strengthDescription, "getString(...)");
                }
                final IxriLixTextView tvDosage = pillIdentifierItemBinding.tvDosage;
                Intrinsics.checkNotNullExpressionValue(tvDosage, "tvDosage");
                final String strengthLabel = pillIdentifierItemBinding.getRoot().getContext().getString(R.string.strength_label);
                final String dosageFormat = pillIdentifierItemBinding.getRoot().getContext().getString(R.string.drug_dosage_generic);
                Intrinsics.checkNotNullExpressionValue(dosageFormat, "getString(...)");
                // drug_dosage_generic gets the dosage form first and the strength second. For
                // example, "Tablet" with a null strength passes "Tablet" and the na_only text.
                KoinHolder.setLabelAndValue(tvDosage, strengthLabel, String.format(dosageFormat, Arrays.copyOf(new Object[] { dosageValue, strengthDescription }, 2)));
                final PillImprints pillImprints = pillIdentifier.getPillImprints();
                String side1;
                // With no imprint object, both sides end up null and each one shows na_only.
                if (pillImprints != null) {
                    side1 = pillImprints.getSide1();
                }
                else {
                    side1 = null;
                }
                String side1Value = side1;
                if (side1 != null) {
                    if (StringsKt.isBlank(side1)) {
                        side1Value = null;
                    }
                }
                if (side1Value == null) {
                    side1Value = pillIdentifierItemBinding.getRoot().getContext().getString(R.string.na_only);
                    Intrinsics.checkNotNullExpressionValue(side1Value, "getString(...)");
                }
                final PillImprints pillImprints2 = pillIdentifier.getPillImprints();
                String side2;
                if (pillImprints2 != null) {
                    side2 = pillImprints2.getSide2();
                }
                else {
                    side2 = null;
                }
                String side2Value = side2;
                if (side2 != null) {
                    if (StringsKt.isBlank(side2)) {
                        side2Value = null;
                    }
                }
                if (side2Value == null) {
                    side2Value = pillIdentifierItemBinding.getRoot().getContext().getString(R.string.na_only);
                    Intrinsics.checkNotNullExpressionValue(side2Value, "getString(...)");
                }
                final IxriLixTextView tvImprint = pillIdentifierItemBinding.tvImprint;
                Intrinsics.checkNotNullExpressionValue(tvImprint, "tvImprint");
                final String imprintLabel = pillIdentifierItemBinding.getRoot().getContext().getString(R.string.imprint_label);
                final String sideFormat = pillIdentifierItemBinding.getRoot().getContext().getString(R.string.drug_side_generic);
                Intrinsics.checkNotNullExpressionValue(sideFormat, "getString(...)");
                // drug_side_generic gets side 1, then side 2. For example, side 1 "AB" with a
                // blank side 2 passes "AB" and the na_only text.
                KoinHolder.setLabelAndValue(tvImprint, imprintLabel, String.format(sideFormat, Arrays.copyOf(new Object[] { side1Value, side2Value }, 2)));
                final AppCompatImageView ivDrugPill = pillIdentifierItemBinding.ivDrugPill;
                Intrinsics.checkNotNullExpressionValue(ivDrugPill, "ivDrugPill");
                // Only the first URL is considered. getOrNull returns null for an empty list,
                // which leads to the placeholder branch.
                final List<String> imageRefURL = pillIdentifier.getImageRefURL();
                String firstImageUrl;
                if (imageRefURL != null) {
                    firstImageUrl = CollectionsKt.getOrNull(imageRefURL, 0);
                }
                else {
                    firstImageUrl = null;
                }
                String imageUrl;
                if (firstImageUrl != null && !StringsKt.isBlank(firstImageUrl)) {
                    imageUrl = firstImageUrl;
                }
                else {
                    imageUrl = null;
                }
                if (imageUrl != null) {
                    // The same placeholder drawable is set for both the loading state and the
                    // error state of the Glide request.
                    final com.bumptech.glide.request.BaseRequestOptions placeholderOptions = new com.bumptech.glide.request.RequestOptions().error(R.drawable.ic_placeholder_image).placeholder(R.drawable.ic_placeholder_image);
                    Intrinsics.checkNotNullExpressionValue(placeholderOptions, "placeholder(...)");
                    final com.bumptech.glide.request.RequestOptions requestOptions = (com.bumptech.glide.request.RequestOptions) placeholderOptions;
                    // The URL goes through CommonUtils.normalizeImageUrl before Glide loads it
                    // into ivDrugPill, using the view's context.
                    com.bumptech.glide.Glide.with(ivDrugPill.getContext()).load(CommonUtils.normalizeImageUrl(imageUrl)).apply(requestOptions).into(ivDrugPill);
                }
                else {
                    // With no usable URL, the placeholder is set directly and Glide is not called.
                    ivDrugPill.setImageDrawable(ivDrugPill.getContext().getDrawable(R.drawable.ic_placeholder_image));
                }
                break;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(binding, "binding");
                final DocumentItem documentItem = (DocumentItem) item;
                Intrinsics.checkNotNullParameter(documentItem, "item");
                final DocumentItemBinding documentItemBinding = (DocumentItemBinding) binding;
                // Setting the item and the flag on the binding lets the document_item layout's
                // expressions render the row.
                documentItemBinding.setItem(documentItem);
                final boolean showMetadata = this.showMetadata;
                documentItemBinding.setShowMetadata(showMetadata);
                final TextView tvUpdatedOn = documentItemBinding.tvUpdatedOn;
                Intrinsics.checkNotNullExpressionValue(tvUpdatedOn, "tvUpdatedOn");
                final String updatedBy = documentItem.getUpdatedBy();
                // updatedBy goes into tvUpdatedOn only when showMetadata is set. Otherwise this
                // method leaves that view's text as it is.
                if (showMetadata) {
                    tvUpdatedOn.setText(updatedBy);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final ViewDataBinding p(ViewGroup viewGroup) {
        switch (this.viewType) {
            default: {
                // Inflated without attaching to the parent, since the RecyclerView adds the row
                // view itself.
                final PillIdentifierItemBinding pillIdentifierItemBinding = (PillIdentifierItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.pi_result_item, viewGroup, false);
                // The button handler gets code 17, the binding and this adapter. The image handler
                // gets code 8 and the binding alone.
                pillIdentifierItemBinding.themeButton.setOnClickListener(new ActionClickListener4(17, pillIdentifierItemBinding, this));
                pillIdentifierItemBinding.ivDrugPill.setOnClickListener(new ClickActionListener2(8, pillIdentifierItemBinding));
                return pillIdentifierItemBinding;
            }
            case 0: {
                final DocumentItemBinding documentItemBinding = (DocumentItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.document_item, viewGroup, false);
                // Documents get one click handler on the whole row, built from the same
                // ActionClickListener4 class with code 8 and this adapter.
                documentItemBinding.getRoot().setOnClickListener(new ActionClickListener4(8, documentItemBinding, this));
                return documentItemBinding;
            }
        }
    }
}
