/*
 * Renders one pharmacy price entry from a DrugPriceRow as a ConstraintLayout, switching between a
 * mail-order layout and a retail pharmacy layout. Callers first set the item, a set of nullable
 * Boolean flags, the CTA and listeners through the setters, then call bindItem, which reads all of
 * them in one pass. Each flag is compared against TRUE or FALSE, so a null flag counts as unset.
 * The constructor reads mapView from XML, inflates the data-binding layout and wires click
 * handlers; the binding it creates is the shared state every other method reads. In the mail-order
 * case bindItem takes prices from a row saved in preferences rather than from the item.
 */
package com.ixrilix.modules.dpcnew.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DrugPriceCTA;
import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.GeoLocation;
import com.ixrilix.modules.dpc.api.MemberCost;
import com.ixrilix.modules.dpc.api.PharmacyContact;
import com.ixrilix.modules.dpc.api.PharmacyIdentity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.dpc.api.Phone;
import com.ixrilix.modules.dpc.api.PricingInformation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.nikhilpanju.recyclerviewenhanced.OnActivityTouchListener;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

import garteto.BaseViewHolder2;
import garteto.ColorProviderLambda;
import garteto.CommonUtils;
import garteto.ConfigLambda;
import garteto.CoroutineLauncher;
import garteto.DataBindingUtil;
import garteto.DpcItemWidgetBinding;
import garteto.DrugPriceLogic;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.KoinHolder;
import kotlinx.serialization.KSerializer;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;
import garteto.ItemClickListener;
import garteto.SavingsDataHolder;
import garteto.ListUtils;
import garteto.NullChecks;
import garteto.PriceFormatter;
import garteto.ResultUtils;
import garteto.StarSpan;
import garteto.StringFormatter;
import garteto.StringUtils;
import garteto.StringUtils2;
import garteto.Styleable;
import garteto.SettingsRepository;
import garteto.ViewModelScope;

/**
 * Also acts as a swipe-helper for the recycler touch listener and as a Koin component whose
 * container comes from KoinHolder. Its state is a set of public fields that bindItem reads in a
 * fixed order, so later blocks in bindItem can override visibility chosen by earlier ones.
 */
public final class DpcItemWidget extends ConstraintLayout implements RecyclerTouchListener.RecyclerTouchListenerHelper, KoinComponent {

   /**
    * Stays null when the view is built in edit mode; every method that reads it throws through
    * throwUninitialized in that case, so bindItem and the text getters work only on views inflated
    * at runtime.
    */
   public DpcItemWidgetBinding binding;

   public Boolean cardView;

   /**
    * When TRUE, bindItem shows the distance in tvDistanceEnd and hides tvDistance; otherwise the
    * distance text goes only into tvDistance, which the retail branch fills.
    */
   public Boolean distanceEnabled;

   /**
    * Drives the in-store pickup button in bindItem: its hide flag removes the button, its text
    * becomes the label and its disable flag turns the button off.
    */
   public DrugPriceCTA drugPriceCTA;
   public Boolean iconViewEnabled;
   public Boolean inStorePickupIconEnabled;

   /**
    * The row being displayed; every read in this class tolerates null, which yields empty name,
    * address and distance text and hides optional parts.
    */
   public DrugPriceRow item;

   /**
    * TRUE selects the mail-order branch of bindItem and makes pricing come from the
    * preferences-saved row instead of this item.
    */
   public Boolean mailOrder;

   public Boolean mailOrderIconEnabled;

   /**
    * Filled from the first styleable attribute in the constructor, with false when the attribute
    * is absent, and can be replaced by setMapView. Exactly FALSE lets bindItem set the
    * current-pharmacy tag from the item; anything but TRUE, combined with a non-mail-order row,
    * flattens the card.
    */
   public Boolean mapView;

   public Boolean moreLocationEnabled;

   public Boolean moreLocationIconEnabled;

   /**
    * TRUE makes bindItem hide phone, current-pharmacy tag, more-locations views, badges and
    * best-price badge, and zero the padding of the container and content layouts.
    */
   public Boolean nestedRecyclerView;

   public Boolean overview;

   public Boolean phoneNumberEnabled;

   /**
    * Stored for callers and returned by getPosition; nothing in this class reads it for layout.
    */
   public Integer position;

   /**
    * TRUE hides all four price views and skips every price and savings binding in bindItem.
    */
   public Boolean priceDisabled;

   /**
    * Unlike the other flags this one starts as false instead of null; either value leaves the name
    * multi-line.
    */
   public Boolean pharmacyNameSingleLine = false;

   /**
    * Callback run by toggleMoreLocations after it updates the label, with the clicked view. These
    * listener fields start null and their setters reject null, so once set they can be replaced
    * but not cleared through a setter.
    */
   public View.OnClickListener mapClickListener = null;
   public View.OnClickListener moreClickListener = null;
   public View.OnClickListener rootClickListener = null;
   public View.OnClickListener ctaIconClickListener = null;
   public View.OnClickListener directionIconClickListener = null;
   public View.OnClickListener moreLocationIconClickListener = null;

   /**
    * Both arguments must be non-null. The map-view attribute is read and the TypedArray recycled
    * before any inflation, so later code never touches the array. In edit mode only the plain
    * layout is inflated and the constructor returns early, leaving binding null.
    */
   public DpcItemWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      NullChecks.checkParameter("context", context);
      NullChecks.checkParameter("attrs", attrs);

      // Index 0 of the styleable group is the only attribute read; it decides the initial mapView
      // value.
      TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.groupAttrs);
      NullChecks.checkExpression("obtainStyledAttributes(...)", attributes);
      mapView = attributes.getBoolean(0, false);
      attributes.recycle();
      // Layout previews inflate without data binding, so no binding object or click wiring exists
      // in that mode.
      if (isInEditMode()) {
         LayoutInflater.from(getContext()).inflate(R.layout.dpc_item_widget, this, true);
         return;
      }
      // Attaches the inflated layout to this view (attachToRoot true) and casts the result to the
      // generated binding class.
      BaseViewHolder2 inflate =
          DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dpc_item_widget, this, true);
      NullChecks.checkExpression("inflate(...)", inflate);
      binding = (DpcItemWidgetBinding) inflate;
      // The card and the root are forced visible at construction; setRootVisibility can hide the
      // root later.
      binding.cardItem.setVisibility(View.VISIBLE);
      setVisibility(View.VISIBLE);
      DpcItemWidgetBinding dpcItemWidgetBinding = binding;
      if (dpcItemWidgetBinding == null) {
         NullChecks.throwUninitialized("binding");
         throw null;
      }
      // Each ItemClickListener carries an index identifying its view: 0 content area, 1 phone
      // number, 2 map button, 3 direction button, 4 more-location icon, 5 in-store pickup; index 6
      // is registered on the more-locations label in bindItem.
      dpcItemWidgetBinding.layoutContent.setOnClickListener(new ItemClickListener(this, 0));

      DpcItemWidgetBinding dpcItemWidgetBinding2 = binding;
      if (dpcItemWidgetBinding2 == null) {
         NullChecks.throwUninitialized("binding");
         throw null;
      }
      dpcItemWidgetBinding2.tvPhoneNumber.setOnClickListener(new ItemClickListener(this, 1));

      DpcItemWidgetBinding dpcItemWidgetBinding3 = binding;
      if (dpcItemWidgetBinding3 == null) {
         NullChecks.throwUninitialized("binding");
         throw null;
      }
      dpcItemWidgetBinding3.layoutIcons.btnMap.setOnClickListener(new ItemClickListener(this, 2));

      DpcItemWidgetBinding dpcItemWidgetBinding4 = binding;
      if (dpcItemWidgetBinding4 == null) {
         NullChecks.throwUninitialized("binding");
         throw null;
      }
      dpcItemWidgetBinding4.layoutIcons.btnDirection.setOnClickListener(new ItemClickListener(this, 3));

      DpcItemWidgetBinding dpcItemWidgetBinding5 = binding;
      if (dpcItemWidgetBinding5 == null) {
         NullChecks.throwUninitialized("binding");
         throw null;
      }
      dpcItemWidgetBinding5.layoutIcons.btnMoreLocation.setOnClickListener(new ItemClickListener(this, 4));

      DpcItemWidgetBinding dpcItemWidgetBinding6 = binding;
      if (dpcItemWidgetBinding6 == null) {
         NullChecks.throwUninitialized("binding");
         throw null;
      }
      dpcItemWidgetBinding6.layoutIcons.tvInStorePickup.setOnClickListener(new ItemClickListener(this, 5));
   }

   /**
    * Builds the label that toggleMoreLocations looks for. With three extra locations it returns "3
    * MORE LOCATIONS"; with a null item or a null or empty list it returns just "MORE LOCATIONS".
    * The fixed suffix must stay as it is, since the toggle detects the collapsed state by that
    * text.
    */
   private final String getMoreLocationWithCount() {
      StringBuilder sb = new StringBuilder();
      DrugPriceRow drugPriceRow = this.item;
      if (drugPriceRow != null) {
         Collection moreLocation = drugPriceRow.getMoreLocation();
         if (!(moreLocation == null || moreLocation.isEmpty())) {
            DrugPriceRow currentItem = this.item;
            List<DrugPriceRow> moreLocations;
            Integer count;
            if (currentItem != null && (moreLocations = currentItem.getMoreLocation()) != null) {
               count = moreLocations.size();
            } else {
               count = null;
            }
            sb.append(count);
            sb.append(" ");
         }
      }
      String string = sb.append("MORE LOCATIONS").toString();
      NullChecks.checkExpression("toString(...)", string);
      return string;
   }

   /**
    * Static so a listener can pass the widget explicitly. The expanded or collapsed state is kept
    * only in the label text: a label containing "MORE LOCATIONS" (case-sensitive) switches to
    * "VIEW LESS" with an up arrow. Any other label is restored to the counted text with a down
    * arrow, and the extra-locations layout is hidden. In both directions moreClickListener then
    * receives the clicked view.
    */
   public static void toggleMoreLocations(DpcItemWidget widget, View view) {
      DpcItemWidgetBinding dpcItemWidgetBinding = widget.binding;
      if (dpcItemWidgetBinding == null) {
         NullChecks.throwUninitialized("binding");
         throw null;
      }
      if (StringUtils.contains(dpcItemWidgetBinding.tvMoreLocations.getText().toString(), "MORE LOCATIONS", false)) {
         DpcItemWidgetBinding dpcItemWidgetBinding2 = widget.binding;
         if (dpcItemWidgetBinding2 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
         }
         dpcItemWidgetBinding2.tvMoreLocations.setCompoundDrawablesWithIntrinsicBounds(null, null, dpcItemWidgetBinding2.rootView.getContext().getDrawable(R.drawable.ic_up_arrow), null);
         DpcItemWidgetBinding dpcItemWidgetBinding3 = widget.binding;
         if (dpcItemWidgetBinding3 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
         }
         dpcItemWidgetBinding3.tvMoreLocations.setText("VIEW LESS");
      } else {
         DpcItemWidgetBinding dpcItemWidgetBinding4 = widget.binding;
         if (dpcItemWidgetBinding4 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
         }
         dpcItemWidgetBinding4.tvMoreLocations.setCompoundDrawablesWithIntrinsicBounds(null, null, dpcItemWidgetBinding4.rootView.getContext().getDrawable(R.drawable.ic_down_arrow), null);
         DpcItemWidgetBinding dpcItemWidgetBinding5 = widget.binding;
         if (dpcItemWidgetBinding5 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
         }
         dpcItemWidgetBinding5.tvMoreLocations.setText(widget.getMoreLocationWithCount());
         DpcItemWidgetBinding dpcItemWidgetBinding6 = widget.binding;
         if (dpcItemWidgetBinding6 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
         }
         dpcItemWidgetBinding6.layoutMoreLocations.setVisibility(View.GONE);
      }
      View.OnClickListener onClickListener = widget.moreClickListener;
      if (onClickListener != null) {
         onClickListener.onClick(view);
      }
   }

   /**
    * Takes the member pay amount. On Android 10 (Q) and later it only sets the price view's break
    * strategy to 0 (simple) and returns without writing text. Below that it writes the amount's
    * decimal string into the price view, and a null amount leaves the view's text untouched.
    */
   private final void setLineBreaker(Double d) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         Log.d("VersionCheck", "Setline breaker func");
         DpcItemWidgetBinding dpcItemWidgetBinding = binding;
         if (dpcItemWidgetBinding != null) {
            dpcItemWidgetBinding.tvPharmacyPrice.setBreakStrategy(0);
            return;
         } else {
            NullChecks.throwUninitialized("binding");
            throw null;
         }
      }
      Log.d("VersionCheck", "Custom func");
      DpcItemWidgetBinding dpcItemWidgetBinding2 = binding;
      if (dpcItemWidgetBinding2 == null) {
         NullChecks.throwUninitialized("binding");
         throw null;
      }
      TextView textView = dpcItemWidgetBinding2.tvPharmacyPrice;
      NullChecks.checkExpression("tvPharmacyPrice", textView);
      String valueOf = d == null ? null : String.valueOf(d.doubleValue());
      if (valueOf != null) {
         // Wide price text gets a manual line break at about 70% of its words
         if (new Paint().measureText(valueOf) > 300) {
            // Splits the text on whitespace and picks the word at index round(count × 0.7); with
            // ten words that is index 7, the eighth word.
            ArrayList words = ListUtils.toArrayList(StringUtils.split(valueOf, new String[]{"\\s"}));
            int round = (int) Math.round(((double) words.size()) * 0.7d);
            // trimIndent drops the leading and trailing blank lines and the common indent, so the
            // chosen word becomes the word followed by one newline before the words are joined
            // again with spaces.
            words.set(round, StringsKt.trimIndent("\n            " + words.get(round) + "\n            \n            "));
            valueOf = TextUtils.join(" ", words);
            NullChecks.checkNotNull(valueOf);
            StringUtils2.replace(valueOf, ",", " ");
         }
         textView.setText(valueOf);
      }
   }

   /**
    * Visibility 0 is VISIBLE and 8 is GONE; the badge container and the my-pharmacy label both
    * show only when the row's isMyPharmacy is TRUE, so a null row or null flag hides both.
    */
   private final void setMyPharmacyIcon(DrugPriceRow drugPriceRow) {
      int i2 = (drugPriceRow != null && NullChecks.areEqual(drugPriceRow.isMyPharmacy(), Boolean.TRUE)) ? 0 : 8;
      DpcItemWidgetBinding dpcItemWidgetBinding = binding;
      if (dpcItemWidgetBinding == null) {
         NullChecks.throwUninitialized("binding");
         throw null;
      }
      dpcItemWidgetBinding.layoutBadges.rootView.setVisibility(i2);
      DpcItemWidgetBinding dpcItemWidgetBinding2 = binding;
      if (dpcItemWidgetBinding2 == null) {
         NullChecks.throwUninitialized("binding");
         throw null;
      }
      dpcItemWidgetBinding2.layoutBadges.tvMyPharmacy.setVisibility(i2);
   }

   /**
    * Writes the trimmed pharmacy name, or an empty string when the result, identity or name is
    * missing. A preferred value of "Y", compared ignoring case, appends " ★"; for "Main St"
    * (length 7) the text becomes 9 characters. The yellow colour span then covers indexes 7 to 9,
    * and StarSpan covers index 8 only. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed
    * at the span edges is not coloured.
    */
   private final void setPharmacyNameWithPreferred(PharmacyLocateResult locateResult) {
      PharmacyIdentity pharmacyIdentity;
      String pharmacyName;
      DpcItemWidgetBinding dpcItemWidgetBinding = binding;
      CharSequence charSequence;
      if (dpcItemWidgetBinding == null) {
         NullChecks.throwUninitialized("binding");
         throw null;
      }
      TextView textView = dpcItemWidgetBinding.tvPharmacyName;
      if (locateResult != null && (pharmacyIdentity = locateResult.getPharmacyIdentity()) != null
            && (pharmacyName = pharmacyIdentity.getPharmacyName()) != null) {
         String trimmedName = StringUtils.trim(pharmacyName).toString();
         charSequence = trimmedName;
         if (locateResult.getPreferred() != null && StringUtils2.equals(locateResult.getPreferred(), "Y", true)) {
            SpannableString spannableString = new SpannableString(trimmedName.concat(" ★"));
            DpcItemWidgetBinding dpcItemWidgetBinding2 = binding;
            if (dpcItemWidgetBinding2 != null) {
               int color = dpcItemWidgetBinding2.rootView.getContext().getColor(R.color.yellow);
               int length = trimmedName.length();
               spannableString.setSpan(new ForegroundColorSpan(color), length, length + 2, 33);
               spannableString.setSpan(new StarSpan(), spannableString.length() - 1, spannableString.length(), 33);
               charSequence = spannableString;
            } else {
               NullChecks.throwUninitialized("binding");
               throw null;
            }
         }
      } else {
         charSequence = "";
      }
      textView.setText(charSequence);
   }

   /**
    * Forces exactly one line with a trailing ellipsis; used only when pharmacyNameSingleLine is
    * TRUE.
    */
   private final void setSingleLine(AppCompatTextView textView) {
      textView.setSingleLine();
      textView.setMaxLines(1);
      textView.setMinLines(1);
      textView.setEllipsize(TextUtils.TruncateAt.END);
   }

   /**
    * Reads the text currently shown rather than the item, so the value reflects the last bindItem
    * call.
    */
   public final String getAddressLine1() {
      DpcItemWidgetBinding dpcItemWidgetBinding = binding;
      if (dpcItemWidgetBinding != null) {
         return dpcItemWidgetBinding.tvAddressLine1.getText().toString();
      }
      NullChecks.throwUninitialized("binding");
      throw null;
   }

   public final String getAddressLine2() {
      DpcItemWidgetBinding dpcItemWidgetBinding = binding;
      if (dpcItemWidgetBinding != null) {
         return dpcItemWidgetBinding.tvAddressLine2.getText().toString();
      }
      NullChecks.throwUninitialized("binding");
      throw null;
   }

   public final DrugPriceCTA getDrugPriceCTA() {
      return this.drugPriceCTA;
   }

   public final DrugPriceRow getItem() {
      return this.item;
   }

   @Override
   public Koin getKoin() {
      return KoinHolder.get();
   }

   /**
    * Derives the distance from the item's geo location, formatted with a two-decimal pattern and a
    * " mi" suffix, so 1.234 reads "1.23 mi". A missing item, locate result, geo location or
    * distance returns an empty string, never null.
    */
   public final String getPharmacyDistance() {
      DrugPriceRow drugPriceRow = this.item;
      if (drugPriceRow != null) {
         PharmacyLocateResult locateResult = drugPriceRow.getPharmacyLocateResult();
         if (locateResult != null) {
            GeoLocation geoLocation = locateResult.getGeoLocation();
            if (geoLocation != null) {
               Number distanceFromOrigin = geoLocation.getDistanceFromOrigin();
               if (distanceFromOrigin != null) {
                  String distance = StringFormatter.concat(CommonUtils.formatDecimal(distanceFromOrigin.doubleValue(), "%.2f"), " mi");
                  if (distance != null) {
                     return distance;
                  }
               }
            }
         }
      }
      return "";
   }

   /**
    * Returns the displayed text, so it includes the " ★" suffix for preferred pharmacies and the
    * direct-pharmacy name in mail-order rows.
    */
   public final String getPharmacyName() {
      DpcItemWidgetBinding dpcItemWidgetBinding = binding;
      if (dpcItemWidgetBinding != null) {
         return dpcItemWidgetBinding.tvPharmacyName.getText().toString();
      }
      NullChecks.throwUninitialized("binding");
      throw null;
   }

   /**
    * Follows item, locate result, contact and phone; the raw number is trimmed, and null goes to
    * formatPhoneNumber when any link is missing. bindItem treats a null or blank result as no
    * phone.
    */
   public final String getPhoneNumber() {
      DrugPriceRow drugPriceRow = this.item;
      PharmacyLocateResult locateResult;
      PharmacyContact pharmacyContact;
      Phone phone;
      String rawNumber;
      String phoneNumber;
      if (drugPriceRow != null && (locateResult = drugPriceRow.getPharmacyLocateResult()) != null
            && (pharmacyContact = locateResult.getPharmacyContact()) != null
            && (phone = pharmacyContact.getPhone()) != null && (rawNumber = phone.getPhoneNumber()) != null) {
         phoneNumber = StringUtils.trim(rawNumber).toString();
      } else {
         phoneNumber = null;
      }
      return CommonUtils.formatPhoneNumber(phoneNumber);
   }

   public final Integer getPosition() {
      return this.position;
   }

   /**
    * Needs a binding, so it throws for edit-mode views, and it must run after the setters because
    * it reads every flag only at call time. Blocks run in a fixed order and later ones win:
    * nestedRecyclerView hides the phone after the phone block shows it, and overview hides the end
    * distance after distanceEnabled shows it. Some blocks only ever switch views on, such as the
    * icon row and the mail-order badge, so rebinding with such a flag turned off does not hide
    * those views again.
    */
   public final void bindItem() {
      boolean isMailOrder = NullChecks.areEqual(mailOrder, Boolean.TRUE);
      DpcItemWidgetBinding dpcItemWidgetBinding = binding;
      if (dpcItemWidgetBinding == null) {
         NullChecks.throwUninitialized("binding");
         throw null;
      }

      if (isMailOrder) {
         TextView pharmacyNameView = dpcItemWidgetBinding.tvPharmacyName;
         DrugPriceRow mailOrderRow = this.item;
         PharmacyLocateResult mailOrderLocateResult;
         PharmacyIdentity mailOrderIdentity;
         String pharmacyName;
         if (mailOrderRow == null || (mailOrderLocateResult = mailOrderRow.getPharmacyLocateResult()) == null
               || (mailOrderIdentity = mailOrderLocateResult.getPharmacyIdentity()) == null
               || (pharmacyName = mailOrderIdentity.getPharmacyName()) == null) {
            // Without a pharmacy name the NPI tells whether this is the direct mail-order pharmacy
            DrugPriceRow npiRow = this.item;
            PharmacyLocateResult npiLocateResult;
            PharmacyIdentity npiIdentity;
            Object npi;
            // The NPI is looked up on the pharmacy identity first and, when that chain breaks, on
            // the row itself.
            if (npiRow == null || (npiLocateResult = npiRow.getPharmacyLocateResult()) == null
                  || (npiIdentity = npiLocateResult.getPharmacyIdentity()) == null
                  || (npi = npiIdentity.getNpi()) == null) {
               DrugPriceRow fallbackRow = this.item;
               npi = fallbackRow != null ? fallbackRow.getNpi() : null;
            }
            // The NPI's string form is compared ignoring case against a fixed value: a match shows
            // the direct-pharmacy name resource, anything else, including a null NPI, shows an
            // empty name.
            if (StringUtils2.equals(npi != null ? npi.toString() : null, "1831520006", true)) {
               pharmacyName = getContext().getString(R.string.ixrilix_direct_caps);
            } else {
               pharmacyName = "";
            }
            NullChecks.checkNotNull(pharmacyName);
         }
         pharmacyNameView.setText(pharmacyName);
         dpcItemWidgetBinding.tvAddressLine1.setVisibility(View.GONE);
         dpcItemWidgetBinding.mailOrderLink.setVisibility(View.VISIBLE);
         DpcMailOrderLinkWidget dpcMailOrderLinkWidget = dpcItemWidgetBinding.mailOrderLink;
         // The link widget gets the direct-pharmacy check, the best-price flag and the website
         // URL; each can be null when the item or locate result is missing.
         Boolean isDirectPharmacyRow = DrugPriceLogic.isDirectPharmacyRow(this.item);
         DrugPriceRow bestPriceRow = this.item;
         Boolean isBestprice = bestPriceRow != null ? bestPriceRow.isBestprice() : null;
         DrugPriceRow websiteRow = this.item;
         PharmacyLocateResult websiteLocateResult;
         String pharmacyWebsiteUrl;
         if (websiteRow != null && (websiteLocateResult = websiteRow.getPharmacyLocateResult()) != null) {
            pharmacyWebsiteUrl = websiteLocateResult.getPharmacyWebsiteUrl();
         } else {
            pharmacyWebsiteUrl = null;
         }
         dpcMailOrderLinkWidget.bindLink(isDirectPharmacyRow, isBestprice, pharmacyWebsiteUrl);
         dpcItemWidgetBinding.tvAddressLine2.setText(getContext().getString(R.string.price_base_on_a_90_day));
         dpcItemWidgetBinding.layoutBadges.rootView.setVisibility(View.GONE);
         dpcItemWidgetBinding.tvDistance.setVisibility(View.GONE);
         dpcItemWidgetBinding.tvDistanceEnd.setVisibility(View.GONE);
      } else {
         // Retail layout: the link widget is hidden, and the name, both address lines, distance
         // and my-pharmacy badge all come from the item's locate result.
         dpcItemWidgetBinding.mailOrderLink.setVisibility(View.GONE);
         DrugPriceRow nameRow = this.item;
         setPharmacyNameWithPreferred(nameRow != null ? nameRow.getPharmacyLocateResult() : null);
         AppCompatTextView addressLine1 = dpcItemWidgetBinding.tvAddressLine1;
         AppCompatTextView addressLine2 = dpcItemWidgetBinding.tvAddressLine2;
         DrugPriceRow addressRow = this.item;
         DrugPriceLogic.bindPharmacyAddress(addressLine1, addressLine2, addressRow != null ? addressRow.getPharmacyLocateResult() : null);
         dpcItemWidgetBinding.tvDistance.setText(getPharmacyDistance());
         setMyPharmacyIcon(this.item);
      }

      // Each lazy wraps a ColorProviderLambda (indexes 2, 1 and 0 in this method) that yields the
      // SettingsRepository for the primary colour. In synchronized mode it is created on the first
      // getValue call and then reused.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      Lazy themeColors = LazyKt.lazy(mode, new ColorProviderLambda(this, 2));
      // Only an explicit FALSE rebinds the current-pharmacy tag; with mapView null or TRUE it
      // keeps its previous visibility while still getting the icon and colour below.
      if (NullChecks.areEqual(mapView, Boolean.FALSE)) {
         View currentPharmacyView = dpcItemWidgetBinding.tvCurrentPharmacy;
         DrugPriceRow currentRow = this.item;
         currentPharmacyView.setVisibility(NullChecks.areEqual(currentRow != null ? currentRow.getCurrentPharmacy() : null, Boolean.TRUE) ? View.VISIBLE : View.GONE);
      }
      // mutate gives this view its own drawable state, so the tint does not spill onto other users
      // of the same resource drawable.
      Drawable drawable = getContext().getDrawable(R.drawable.ic_current_pharmacy_green);
      if (drawable != null) {
         drawable.mutate();
      }
      if (drawable != null) {
         drawable.setTint(((SettingsRepository) themeColors.getValue()).getPrimaryColor());
      }
      dpcItemWidgetBinding.tvCurrentPharmacy.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
      dpcItemWidgetBinding.tvCurrentPharmacy.setTextColor(((SettingsRepository) themeColors.getValue()).getPrimaryColor());

      if (NullChecks.areEqual(priceDisabled, Boolean.TRUE)) {
         dpcItemWidgetBinding.tvBestPrice.setVisibility(View.GONE);
         dpcItemWidgetBinding.tvPharmacyPrice.setVisibility(View.GONE);
         dpcItemWidgetBinding.tvPricePerDay.setVisibility(View.GONE);
         dpcItemWidgetBinding.tvSavings.setVisibility(View.GONE);
      } else {
         DrugPriceRow priceRow = this.item;
         Lazy priceThemeColors = LazyKt.lazy(mode, new ColorProviderLambda(this, 1));
         // The best-price badge shows unless the row's best-price flag is explicitly FALSE or
         // pricing is suppressed; a null item or null flag still shows it.
         if ((priceRow == null || !NullChecks.areEqual(priceRow.isBestprice(), Boolean.FALSE))
               && !DrugPriceLogic.isFeatureEnabled("SUPPRESS_PRICING", 6, null)) {
            dpcItemWidgetBinding.tvBestPrice.setVisibility(View.VISIBLE);
            Drawable drawable2 = getContext().getDrawable(R.drawable.ic_bg_best_price);
            if (drawable2 != null) {
               drawable2.mutate();
            }
            if (drawable2 != null) {
               drawable2.setTint(((SettingsRepository) priceThemeColors.getValue()).getPrimaryColor());
            }
            dpcItemWidgetBinding.tvBestPrice.setBackgroundDrawable(drawable2);
         } else {
            dpcItemWidgetBinding.tvBestPrice.setVisibility(View.GONE);
         }

         DrugPriceRow colorRow = this.item;
         int priceColor;
         // The primary theme colour is used only when the row's colour string equals the fixed hex
         // value exactly; any other or null value falls back to gray.
         if ((colorRow != null ? colorRow.getPriceColor() : null) != null) {
            DrugPriceRow colorRow2 = this.item;
            NullChecks.checkNotNull(colorRow2);
            if (NullChecks.areEqual(colorRow2.getPriceColor(), "#008275")) {
               priceColor = ((SettingsRepository) priceThemeColors.getValue()).getPrimaryColor();
            } else {
               priceColor = getContext().getColor(R.color.primary_gray);
            }
         } else {
            priceColor = getContext().getColor(R.color.primary_gray);
         }
         dpcItemWidgetBinding.tvPharmacyPrice.setTextColor(priceColor);

         DrugPriceRow payRow = this.item;
         PricingInformation pricingInformation;
         MemberCost memberCost;
         Double patientPayAmount;
         if (payRow != null && (pricingInformation = payRow.getPricingInformation()) != null
               && (memberCost = pricingInformation.getMemberCost()) != null) {
            patientPayAmount = memberCost.getPatientPayAmount();
         } else {
            patientPayAmount = null;
         }
         // Runs before the mail-order or retail price binding below, which then sets the price
         // text.
         setLineBreaker(patientPayAmount);

         // Mail-order prices come from the row saved in preferences under "drug_price_row", not
         // from this.item; a missing or empty entry gives a null saved row.
         if (NullChecks.areEqual(mailOrder, Boolean.TRUE)) {
            kotlin.Lazy lazyScope = SavingsDataHolder.lazyScope$delegate;
            CoroutineLauncher.instance().getClass();
            String string = CoroutineLauncher.getPreferences().getString("drug_price_row", "");
            DrugPriceRow savedRow;
            if (string != null && string.length() > 0) {
               // Decodes the saved JSON with the row's kotlinx serializer; malformed content makes
               // decodeFromString throw.
               savedRow = (DrugPriceRow) ViewModelScope.create(new ConfigLambda(5)).decodeFromString((KSerializer) DrugPriceRow.Companion.serializer(), string);
            } else {
               savedRow = null;
            }
            IxriLixTextView tvMedPrice = dpcItemWidgetBinding.tvPharmacyPrice;
            IxriLixTextView tvMemberPrice = dpcItemWidgetBinding.tvPricePerDay;
            // Suppressed pricing hides the price and per-day views but still lets the savings
            // binding below run.
            if (DrugPriceLogic.isFeatureEnabled("SUPPRESS_PRICING", 6, null)) {
               if (tvMedPrice != null) {
                  tvMedPrice.setVisibility(View.GONE);
               }
               if (tvMemberPrice != null) {
                  tvMemberPrice.setVisibility(View.GONE);
               }
            } else {
               PricingInformation savedPricing;
               MemberCost savedMemberCost;
               Double savedPayAmount;
               if (savedRow != null && (savedPricing = savedRow.getPricingInformation()) != null
                     && (savedMemberCost = savedPricing.getMemberCost()) != null) {
                  savedPayAmount = savedMemberCost.getPatientPayAmount();
               } else {
                  savedPayAmount = null;
               }
               // With a saved pay amount the price view shows it formatted, and the per-day view
               // is made visible. It shows "(<formatted daily price> per day)", or the
               // pricing-unavailable text when the daily price is missing.
               if (savedPayAmount != null) {
                  if (tvMedPrice != null) {
                     PricingInformation payPricing = savedRow.getPricingInformation();
                     MemberCost payMemberCost;
                     Double payAmount;
                     if (payPricing != null && (payMemberCost = payPricing.getMemberCost()) != null) {
                        payAmount = payMemberCost.getPatientPayAmount();
                     } else {
                        payAmount = null;
                     }
                     NullChecks.checkNotNull(payAmount);
                     tvMedPrice.setText(PriceFormatter.format(payAmount.doubleValue()));
                  }
                  if (tvMemberPrice != null) {
                     tvMemberPrice.setVisibility(View.VISIBLE);
                  }
                  PricingInformation dayPricing = savedRow.getPricingInformation();
                  if ((dayPricing != null ? dayPricing.getPriceforDay() : null) != null) {
                     StringBuilder sb = new StringBuilder("(");
                     PricingInformation dayPricing2 = savedRow.getPricingInformation();
                     Double priceforDay;
                     if (dayPricing2 != null) {
                        priceforDay = dayPricing2.getPriceforDay();
                     } else {
                        priceforDay = null;
                     }
                     NullChecks.checkNotNull(priceforDay);
                     String string2 = sb.append(PriceFormatter.format(priceforDay.doubleValue())).append(" per day)").toString();
                     NullChecks.checkExpression("toString(...)", string2);
                     if (tvMemberPrice != null) {
                        tvMemberPrice.setText(string2);
                     }
                  } else {
                     if (tvMemberPrice != null) {
                        Context context;
                        String unavailable;
                        if (tvMedPrice != null && (context = tvMedPrice.getContext()) != null) {
                           unavailable = context.getString(R.string.pricing_unavailable);
                        } else {
                           unavailable = null;
                        }
                        tvMemberPrice.setText(unavailable);
                     }
                     ResultUtils.markUnavailable(tvMemberPrice);
                  }
               } else {
                  // Without a saved amount the price view shows the unavailable text and the
                  // per-day view is emptied and hidden.
                  if (tvMedPrice != null) {
                     Context context = tvMedPrice.getContext();
                     tvMedPrice.setText(context != null ? context.getString(R.string.pricing_unavailable) : null);
                  }
                  if (tvMemberPrice != null) {
                     tvMemberPrice.setText("");
                  }
                  if (tvMemberPrice != null) {
                     tvMemberPrice.setVisibility(View.GONE);
                  }
               }
            }
         } else {
            // Retail rows delegate price and per-day text to DrugPriceLogic using the current
            // item.
            DrugPriceLogic.updatePriceViews(this.item, dpcItemWidgetBinding.tvPharmacyPrice, dpcItemWidgetBinding.tvPricePerDay);
         }
         // Savings are bound from this.item in both the mail-order and retail paths.
         DrugPriceLogic.INSTANCE.bindSavings(dpcItemWidgetBinding.tvSavings, this.item);
      }

      if (NullChecks.areEqual(this.mailOrderIconEnabled, Boolean.TRUE)) {
         dpcItemWidgetBinding.layoutBadges.rootView.setVisibility(View.VISIBLE);
         dpcItemWidgetBinding.layoutBadges.tvMailOrder.setVisibility(View.VISIBLE);
      }

      Lazy phoneThemeColors = LazyKt.lazy(mode, new ColorProviderLambda(this, 0));
      // Phone colour and tinted icon follow the primary theme colour; the view is shown only when
      // the formatted number is non-null and not blank.
      if (NullChecks.areEqual(this.phoneNumberEnabled, Boolean.TRUE)) {
         dpcItemWidgetBinding.tvPhoneNumber.setTextColor(((SettingsRepository) phoneThemeColors.getValue()).getPrimaryColor());
         Drawable drawable3 = getContext().getDrawable(R.drawable.ic_phone_new);
         if (drawable3 != null) {
            drawable3.mutate();
         }
         if (drawable3 != null) {
            drawable3.setTint(((SettingsRepository) phoneThemeColors.getValue()).getPrimaryColor());
         }

         dpcItemWidgetBinding.tvPhoneNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable3, null, null, null);
         String phoneNumber = getPhoneNumber();
         if (phoneNumber != null && !StringUtils.isBlank(phoneNumber)) {
            dpcItemWidgetBinding.tvPhoneNumber.setVisibility(View.VISIBLE);
            dpcItemWidgetBinding.tvPhoneNumber.setText(getPhoneNumber());
         } else {
            dpcItemWidgetBinding.tvPhoneNumber.setVisibility(View.GONE);
         }
      }

      // The label's click listener and text are reset on every bind, so a label left at "VIEW
      // LESS" returns to the counted text. The label is shown only when enabled and the item has
      // at least one extra location.
      dpcItemWidgetBinding.tvMoreLocations.setOnClickListener(new ItemClickListener(this, 6));
      DrugPriceRow locationsRow;
      Collection moreLocation;
      if (NullChecks.areEqual(this.moreLocationEnabled, Boolean.TRUE) && (locationsRow = this.item) != null
            && (moreLocation = locationsRow.getMoreLocation()) != null && !moreLocation.isEmpty()) {
         dpcItemWidgetBinding.tvMoreLocations.setVisibility(View.VISIBLE);
         dpcItemWidgetBinding.tvMoreLocations.setText(getMoreLocationWithCount());
      } else {
         dpcItemWidgetBinding.tvMoreLocations.setVisibility(View.GONE);
      }

      if (NullChecks.areEqual(this.nestedRecyclerView, Boolean.TRUE)) {
         dpcItemWidgetBinding.tvPhoneNumber.setVisibility(View.GONE);
         dpcItemWidgetBinding.tvCurrentPharmacy.setVisibility(View.GONE);
         dpcItemWidgetBinding.layoutMoreLocations.setVisibility(View.GONE);
         dpcItemWidgetBinding.tvMoreLocations.setVisibility(View.GONE);
         dpcItemWidgetBinding.layoutBadges.rootView.setVisibility(View.GONE);
         dpcItemWidgetBinding.tvBestPrice.setVisibility(View.GONE);
         dpcItemWidgetBinding.layoutContainer.setPadding(0, 0, 0, 0);
         dpcItemWidgetBinding.layoutContent.setPadding(0, 0, 0, 0);
      }

      NullChecks.areEqual(this.cardView, Boolean.FALSE);

      if (NullChecks.areEqual(this.iconViewEnabled, Boolean.TRUE)) {
         dpcItemWidgetBinding.layoutIcons.rootView.setVisibility(View.VISIBLE);
      }

      // The more-location icon and its spacer appear only when the flag is TRUE and the item has a
      // non-empty list; otherwise they keep their previous visibility.
      if (NullChecks.areEqual(this.moreLocationIconEnabled, Boolean.TRUE)) {
         DrugPriceRow iconRow = this.item;
         if (iconRow != null) {
            Collection iconMoreLocation = iconRow.getMoreLocation();
            if (iconMoreLocation != null && !iconMoreLocation.isEmpty()) {
               dpcItemWidgetBinding.layoutIcons.spaceMoreLocation.setVisibility(View.VISIBLE);
               dpcItemWidgetBinding.layoutIcons.btnMoreLocation.setVisibility(View.VISIBLE);
            }
         }
      }

      // A CTA text of "Fill Here", ignoring case, is relabelled "In-Store Pickup"; other text
      // passes through, and a null CTA gives null text with the button enabled. A CTA asking to
      // hide the button overrides the VISIBLE set just above.
      if (NullChecks.areEqual(this.inStorePickupIconEnabled, Boolean.TRUE)) {
         dpcItemWidgetBinding.layoutIcons.spaceInStorePickup.setVisibility(View.VISIBLE);
         dpcItemWidgetBinding.layoutIcons.tvInStorePickup.setVisibility(View.VISIBLE);
         ThemeTextViewWithDrawable themeTextViewWithDrawable = dpcItemWidgetBinding.layoutIcons.tvInStorePickup;
         DrugPriceCTA drugPriceCTA = this.drugPriceCTA;
         if (drugPriceCTA != null && drugPriceCTA.isHideVisibility()) {
            themeTextViewWithDrawable.setVisibility(View.GONE);
         } else {
            DrugPriceCTA drugPriceCTA2 = this.drugPriceCTA;
            String ctaText;
            if (StringUtils2.equals(drugPriceCTA2 != null ? drugPriceCTA2.getCtaText() : null, "Fill Here", true)) {
               ctaText = "In-Store Pickup";
            } else {
               DrugPriceCTA drugPriceCTA3 = this.drugPriceCTA;
               ctaText = drugPriceCTA3 != null ? drugPriceCTA3.getCtaText() : null;
            }
            themeTextViewWithDrawable.setText(ctaText);
            DrugPriceCTA drugPriceCTA4 = this.drugPriceCTA;
            themeTextViewWithDrawable.setEnabled(!(drugPriceCTA4 != null ? drugPriceCTA4.isDisable() : false));
            themeTextViewWithDrawable.setVisibility(View.VISIBLE);
         }
      }

      if (NullChecks.areEqual(this.pharmacyNameSingleLine, Boolean.TRUE)) {
         AppCompatTextView pharmacyNameText = dpcItemWidgetBinding.tvPharmacyName;
         NullChecks.checkExpression("tvPharmacyName", pharmacyNameText);
         setSingleLine(pharmacyNameText);
      }

      // Runs after the retail branch, so it moves the distance from tvDistance to tvDistanceEnd
      // for the same formatted value.
      if (NullChecks.areEqual(this.distanceEnabled, Boolean.TRUE)) {
         dpcItemWidgetBinding.tvDistanceEnd.setVisibility(View.VISIBLE);
         dpcItemWidgetBinding.tvDistance.setVisibility(View.GONE);
         dpcItemWidgetBinding.tvDistanceEnd.setText(getPharmacyDistance());
      }

      if (NullChecks.areEqual(this.mailOrder, Boolean.TRUE) && NullChecks.areEqual(this.overview, Boolean.TRUE)) {
         dpcItemWidgetBinding.tvAddressLine2.setVisibility(View.GONE);
         dpcItemWidgetBinding.tvPhoneNumber.setVisibility(View.GONE);
         dpcItemWidgetBinding.tvDistanceEnd.setVisibility(View.GONE);
      }

      // Retail rows outside map view lose the card look: zero elevation, a fully transparent
      // background and square corners.
      if (!NullChecks.areEqual(this.mailOrder, Boolean.TRUE) && !NullChecks.areEqual(this.mapView, Boolean.TRUE)) {
         IxriLixCardView ixriLixCardView = dpcItemWidgetBinding.cardItem;
         ixriLixCardView.setCardElevation(0.0f);
         ixriLixCardView.getBackground().setAlpha(0);
         ixriLixCardView.setRadius(0.0f);
      }
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
   }

   /**
    * This setter and the ones below only store values; nothing on screen changes until the next
    * bindItem call.
    */
   public final void setCardView(Boolean bool) {
      this.cardView = bool;
   }

   /**
    * Listener setters reject null through checkParameter, so a null argument throws instead of
    * clearing the listener.
    */
   public final void setCtaIconClickListener(View.OnClickListener onClickListener) {
      NullChecks.checkParameter("onClickListener", onClickListener);
      this.ctaIconClickListener = onClickListener;
   }

   public final void setDirectionIonClickListener(View.OnClickListener onClickListener) {
      NullChecks.checkParameter("onClickListener", onClickListener);
      this.directionIconClickListener = onClickListener;
   }

   public final void setDistanceEnabled(Boolean bool) {
      this.distanceEnabled = bool;
   }

   public final void setDrugPriceCTA(DrugPriceCTA drugPriceCTA) {
      this.drugPriceCTA = drugPriceCTA;
   }

   public final void setIconViewEnabled(Boolean bool) {
      this.iconViewEnabled = bool;
   }

   public final void setInStorePickupIconEnabled(Boolean bool) {
      this.inStorePickupIconEnabled = bool;
   }

   public final void setItem(DrugPriceRow drugPriceRow) {
      this.item = drugPriceRow;
   }

   public final void setMailOrder(Boolean bool) {
      this.mailOrder = bool;
   }

   public final void setMailOrderIconEnabled(Boolean bool) {
      this.mailOrderIconEnabled = bool;
   }

   public final void setMapClickListener(View.OnClickListener onClickListener) {
      NullChecks.checkParameter("onClickListener", onClickListener);
      this.mapClickListener = onClickListener;
   }

   public final void setMapView(Boolean bool) {
      this.mapView = bool;
   }

   public final void setMoreLocationEnabled(Boolean bool) {
      this.moreLocationEnabled = bool;
   }

   public final void setMoreLocationIconClickListener(View.OnClickListener onClickListener) {
      NullChecks.checkParameter("onClickListener", onClickListener);
      this.moreLocationIconClickListener = onClickListener;
   }

   public final void setMoreLocationIconEnabled(Boolean bool) {
      this.moreLocationIconEnabled = bool;
   }

   public final void setNestedRecyclerView(Boolean bool) {
      this.nestedRecyclerView = bool;
   }

   /**
    * Required by the recycler touch helper interface; the given listener is not stored.
    */
   @Override
   public void setOnActivityTouchListener(OnActivityTouchListener activityTouchListener) {
   }

   public final void setOverview(Boolean bool) {
      this.overview = bool;
   }

   public final void setPharmacyNameSingleLine(Boolean bool) {
      this.pharmacyNameSingleLine = bool;
   }

   public final void setPhoneNumberEnabled(Boolean bool) {
      this.phoneNumberEnabled = bool;
   }

   public final void setPosition(Integer num) {
      this.position = num;
   }

   public final void setPriceDisabled(Boolean bool) {
      this.priceDisabled = bool;
   }

   public final void setRootClickListener(View.OnClickListener onClickListener) {
      NullChecks.checkParameter("onClickListener", onClickListener);
      this.rootClickListener = onClickListener;
   }

   /**
    * Only TRUE shows the root; FALSE or null sets it to GONE so it takes no space.
    */
   public final void setRootVisibility(Boolean visible) {
      setVisibility(NullChecks.areEqual(visible, true) ? View.VISIBLE : View.GONE);
   }

   public final void setSpotClickListener(View.OnClickListener spotListener) {
      NullChecks.checkParameter("onClickListener", spotListener);
   }

   /**
    * This is the callback toggleMoreLocations calls after each label switch.
    */
   public final void setonMoreClickListener(View.OnClickListener onClickListener) {
      NullChecks.checkParameter("onClickListener", onClickListener);
      this.moreClickListener = onClickListener;
   }
}
