/*
 * Static binding helpers that fill pharmacy search views from a PharmacyLocateResult, plus two
 * helpers driven by plain strings. The setters that take a result walk its nested getters and stop
 * at the first null. Depending on the method, they then leave the view as it was, hide it, or show
 * a fallback text. Formatted texts come from string resources through String.format, and county
 * and hours text also pass through Html.fromHtml. setInteractionColor relies on toInteractionLabel
 * to turn codes into labels. setPharmacyIcon compares the result's NPI with a stored value read
 * through koinLazy, which the static initializer sets when the class loads.
 */
package garteto;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.koin.core.Koin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DailyHour;
import com.ixrilix.modules.dpc.api.GeoLocation;
import com.ixrilix.modules.dpc.api.HoursOfOperation;
import com.ixrilix.modules.dpc.api.PharmacyAddress;
import com.ixrilix.modules.dpc.api.PharmacyContact;
import com.ixrilix.modules.dpc.api.PharmacyIdentity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.dpc.api.Phone;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class PharmacyViewBinder implements KoinComponent
{
    /**
     * setPharmacyIcon casts this to Lazy and reads the UserAccountStore through it.
     */
    public static final Object koinLazy;

    /**
     * Builds "<translated city>, <state> <zip prefix>" from whichever of the three parts are
     * non-null, and makes the view visible once an address exists. For example, a city and postal
     * code with a null state give the translated city, a comma and space, then the zip prefix. If
     * the result, contact or address is null, the method returns early and the view keeps its
     * earlier text and visibility.
     */
    public static final void setCityStateZip(final TextView textView, final PharmacyLocateResult pharmacyLocateResult) {
        Intrinsics.checkNotNullParameter(textView, "view");
        if (pharmacyLocateResult != null) {
            final PharmacyContact pharmacyContact = pharmacyLocateResult.getPharmacyContact();
            if (pharmacyContact != null) {
                final PharmacyAddress pharmacyAddress = pharmacyContact.getPharmacyAddress();
                if (pharmacyAddress != null) {
                    final StringBuilder sb = new StringBuilder();
                    final String city = pharmacyAddress.getCity();
                    if (city != null) {
                        sb.append(CommonUtils.getTranslatedName(city).concat(", "));
                    }
                    final String state = pharmacyAddress.getState();
                    if (state != null) {
                        sb.append(state.concat(" "));
                    }
                    final String postalCode = pharmacyAddress.getPostalCode();
                    if (postalCode != null) {
                        sb.append(CommonUtils.getZipPrefix(postalCode));
                    }
                    textView.setText((CharSequence)sb.toString());
                    textView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Hides the view when any link from result to county is null. Otherwise it fills the
     * pharmacy_county format with the county and renders it through Html.fromHtml, so markup in
     * that resource takes effect.
     */
    public static final void setCounty(final TextView textView, final PharmacyLocateResult pharmacyLocateResult) {
        Intrinsics.checkNotNullParameter(textView, "view");
        String county = null;
        if (pharmacyLocateResult != null) {
            final PharmacyContact pharmacyContact = pharmacyLocateResult.getPharmacyContact();
            if (pharmacyContact != null) {
                final PharmacyAddress pharmacyAddress = pharmacyContact.getPharmacyAddress();
                if (pharmacyAddress != null) {
                    county = pharmacyAddress.getCounty();
                }
            }
        }
        if (county != null) {
            textView.setVisibility(View.VISIBLE);
            final String string = textView.getContext().getString(R.string.pharmacy_county);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            final Object[] newInstance = { county };
            textView.setText((CharSequence)Html.fromHtml(String.format(string, Arrays.copyOf(newInstance, 1))));
        }
        else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes text only when the whole chain down to distanceFromOrigin is non-null; otherwise text
     * and visibility stay as they were. The number is converted to a double, formatted by
     * CommonUtils.formatTwoDecimals, and placed in the single slot of the pharmacy_distance
     * format.
     */
    public static final void setDistance(final TextView textView, final PharmacyLocateResult pharmacyLocateResult) {
        Intrinsics.checkNotNullParameter(textView, "view");
        if (pharmacyLocateResult != null) {
            final GeoLocation geoLocation = pharmacyLocateResult.getGeoLocation();
            if (geoLocation != null) {
                final Number distanceFromOrigin = geoLocation.getDistanceFromOrigin();
                if (distanceFromOrigin != null) {
                    final double doubleValue = distanceFromOrigin.doubleValue();
                    final String string = textView.getContext().getString(R.string.pharmacy_distance);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    final Object[] newInstance = { CommonUtils.formatTwoDecimals(Double.valueOf(doubleValue)) };
                    final String formatTwoDecimals = String.format(string, Arrays.copyOf(newInstance, 1));
                    textView.setText((CharSequence)formatTwoDecimals);
                }
            }
        }
    }

    /**
     * Shows the star only for "Y" in either case, so "y" works too; null or any other value hides
     * the view.
     */
    public static final void setFavoriteStar(final TextView textView, final String s) {
        Intrinsics.checkNotNullParameter(textView, "view");
        if (s != null && s.equalsIgnoreCase("Y")) {
            textView.setVisibility(View.VISIBLE);
            final SpannableString spannableString = new SpannableString((CharSequence)textView.getContext().getString(R.string.ic_star));
            // The span covers only the last character of the ic_star string, so that resource
            // needs at least one character for the range to be valid. Flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new StarSpan(), spannableString.length() - 1, spannableString.length(), 33);
            textView.setText((CharSequence)spannableString);
            textView.setVisibility(View.VISIBLE);
            return;
        }
        textView.setVisibility(View.GONE);
    }

    /**
     * There are two outcomes. A missing result, hours object or open24Hours flag, or a flag of "Y"
     * in either case, shows the open-24-hours text in green. Any other flag switches the color to
     * gray and shows either today's hours or the closed text.
     */
    public static final void setHoursText(final TextView textView, final PharmacyLocateResult pharmacyLocateResult) {
        Intrinsics.checkNotNullParameter(textView, "view");
        if (pharmacyLocateResult != null) {
            final HoursOfOperation hoursOfOperation = pharmacyLocateResult.getHoursOfOperation();
            if (hoursOfOperation != null) {
                final String open24Hours = hoursOfOperation.getOpen24Hours();
                if (open24Hours != null) {
                    if (open24Hours.equalsIgnoreCase("Y")) {
                        textView.setText((CharSequence)textView.getContext().getString(R.string.open_twenty_four_hours));
                        textView.setTextColor(textView.getContext().getColor(R.color.green));
                        return;
                    }
                    textView.setTextColor(textView.getContext().getColor(R.color.secondary_gray));
                    // Reads the hours object a second time. Every null on the way to the first
                    // daily entry leads to the pharmacy_today_hours_closed text.
                    final HoursOfOperation hoursOfOperation2 = pharmacyLocateResult.getHoursOfOperation();
                    String hoursText;
                    if (hoursOfOperation2 != null) {
                        final List<DailyHour> dailyHours = hoursOfOperation2.getDailyHours();
                        if (dailyHours != null) {
                            // The entry that CollectionsKt.firstOrNull picks from the daily list is used; a null pick
                            // counts as closed.
                            final DailyHour dailyHour = CollectionsKt.firstOrNull(dailyHours);
                            if (dailyHour != null) {
                                if (dailyHour.getOpen() != null && dailyHour.getClose() != null) {
                                    // When the first entry has both open and close set, they fill
                                    // the two slots of pharmacy_today_hours, open first; if either
                                    // is null, the closed text is used instead.
                                    final String string = textView.getContext().getString(R.string.pharmacy_today_hours);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                    final Object[] newInstance = { dailyHour.getOpen(), dailyHour.getClose() };
                                    hoursText = String.format(string, Arrays.copyOf(newInstance, 2));
                                }
                                else {
                                    hoursText = textView.getContext().getString(R.string.pharmacy_today_hours_closed);
                                    Intrinsics.checkNotNull(hoursText);
                                }
                            }
                            else {
                                hoursText = textView.getContext().getString(R.string.pharmacy_today_hours_closed);
                                Intrinsics.checkNotNullExpressionValue(hoursText, "getString(...)");
                            }
                        }
                        else {
                            hoursText = textView.getContext().getString(R.string.pharmacy_today_hours_closed);
                            Intrinsics.checkNotNullExpressionValue(hoursText, "getString(...)");
                        }
                    }
                    else {
                        hoursText = textView.getContext().getString(R.string.pharmacy_today_hours_closed);
                        Intrinsics.checkNotNullExpressionValue(hoursText, "getString(...)");
                    }
                    // Both the formatted hours and the closed text go through Html.fromHtml, while
                    // the 24-hour text is set as the plain resource string.
                    textView.setText((CharSequence)Html.fromHtml(hoursText));
                    return;
                }
            }
        }
        textView.setText((CharSequence)textView.getContext().getString(R.string.open_twenty_four_hours));
        textView.setTextColor(textView.getContext().getColor(R.color.green));
    }

    /**
     * Does nothing for a null code. Otherwise the code goes through toInteractionLabel and is
     * lowercased with the default locale before matching. So "2" becomes "Severe", then "severe",
     * and selects its color, while a raw label such as "MODERATE" also matches.
     */
    public static final void setInteractionColor(final View view, final String s) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (s != null) {
            final Locale default1 = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(default1, "getDefault(...)");
            final String s2 = toInteractionLabel(s).toLowerCase(default1);
            Intrinsics.checkNotNullExpressionValue(s2, "toLowerCase(...)");
            String s3;
            if (s2.equals("severe")) {
                s3 = "#F97D1D";
            }
            else if (s2.equals("moderate")) {
                s3 = "#FEB539";
            }
            else if (s2.equals("contraindicated")) {
                s3 = "#C72222";
            }
            else if (s2.equals("no interactions")) {
                s3 = "#FEB539";
            }
            else {
                s3 = null;
            }
            if (s3 != null) {
                // The view must have a background drawable, since getBackground() is dereferenced
                // in both branches.
                view.getBackground().setColorFilter(Color.parseColor(s3), PorterDuff.Mode.SRC_OVER);
            }
            else {
                // Any label outside the four, such as an unknown code returned unchanged by
                // toInteractionLabel, gets color 0. That color is fully transparent, so SRC_OVER
                // leaves the background as drawn while still replacing a filter set by an earlier
                // bind.
                view.getBackground().setColorFilter(0, PorterDuff.Mode.SRC_OVER);
            }
        }
    }

    /**
     * Sets text only when every link down to phoneNumber is non-null, formatting it with
     * CommonUtils.formatPhoneNumber; otherwise the view keeps its earlier text.
     */
    public static final void setPhone(final TextView textView, final PharmacyLocateResult pharmacyLocateResult) {
        Intrinsics.checkNotNullParameter(textView, "view");
        if (pharmacyLocateResult != null) {
            final PharmacyContact pharmacyContact = pharmacyLocateResult.getPharmacyContact();
            if (pharmacyContact != null) {
                final Phone phone = pharmacyContact.getPhone();
                if (phone != null) {
                    final String phoneNumber = phone.getPhoneNumber();
                    if (phoneNumber != null) {
                        textView.setText((CharSequence)CommonUtils.formatPhoneNumber(phoneNumber.toString()));
                    }
                }
            }
        }
    }

    /**
     * The active icon is shown only when the result's NPI and the stored MY_PHARMACY_NPI are both
     * non-null, both pass the StringsKt.isBlank test and Intrinsics.areEqual accepts them as equal. Otherwise the inactive
     * icon is shown.
     */
    public static final void setPharmacyIcon(final ImageView imageView, final PharmacyLocateResult pharmacyLocateResult, final StateHolder2 settings) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        Intrinsics.checkNotNullParameter(settings, "config");
        String npi;
        if (pharmacyLocateResult != null) {
            final PharmacyIdentity pharmacyIdentity = pharmacyLocateResult.getPharmacyIdentity();
            if (pharmacyIdentity != null) {
                npi = pharmacyIdentity.getNpi();
            }
            else {
                npi = null;
            }
        }
        else {
            npi = null;
        }
        // The store comes through the Lazy held in koinLazy. The stored field value is cast to
        // String, so a value of another type there throws ClassCastException.
        final String myPharmacyNpi = (String)((UserAccountStore)((Lazy)koinLazy).getValue()).dataStoreClient.dataStore.get(ProfileFields.myPharmacyNpi);
        String s = myPharmacyNpi;
        // A blank or missing stored NPI becomes null, so blank values on both sides can never
        // count as a match.
        if (myPharmacyNpi == null || StringsKt.isBlank(myPharmacyNpi)) {
            s = null;
        }
        if (npi != null && !StringsKt.isBlank(npi) && s != null && !StringsKt.isBlank(s) && Intrinsics.areEqual(npi, s)) {
            final Context context = imageView.getContext();
            final int active_white_label = R.drawable.ic_pharmacy_active;
            Integer value;
            // With a custom color, the white-label active drawable is tinted with
            // getPrimaryColor(); without one, the regular active drawable is used and null goes in
            // as the tint. settings must be a SettingsRepository at run time, or these casts throw
            // ClassCastException.
            if (((SettingsRepository)settings).hasCustomColor()) {
                value = R.drawable.ic_pharmacy_active_white_label;
            }
            else {
                value = active_white_label;
            }
            Integer primaryColor;
            if (((SettingsRepository)settings).hasCustomColor()) {
                primaryColor = ((SettingsRepository)settings).getPrimaryColor();
            }
            else {
                primaryColor = null;
            }
            imageView.setImageBitmap(CommonUtils.getTintedBitmap(context, (int)value, primaryColor));
            // The "My Pharmacy" tag marks the active state. The inactive branch sets the tag back
            // to null, so a reused ImageView does not keep it.
            imageView.setTag((Object)"My Pharmacy");
        }
        else {
            final Context context2 = imageView.getContext();
            final int ic_pharmacy_inactive = R.drawable.ic_pharmacy_inactive;
            Integer primaryColor2;
            if (((SettingsRepository)settings).hasCustomColor()) {
                primaryColor2 = ((SettingsRepository)settings).getPrimaryColor();
            }
            else {
                primaryColor2 = null;
            }
            imageView.setImageBitmap(CommonUtils.getTintedBitmap(context2, ic_pharmacy_inactive, primaryColor2));
            imageView.setTag((Object)null);
        }
    }

    /**
     * Only the view, repository and scope are null-checked. The result, the two strings and the
     * callback may be null and go unchanged into a new PharmacySetClickListener, which replaces
     * any listener the view already had.
     */
    public static void bindClickListener(final ImageView imageView, final PharmacyLocateResult pharmacyLocateResult, final String text, final String extraText, final CoroutineScope scope, final FetcherHandler dpcRepository, final PharmacyMarkerCallback callback) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        Intrinsics.checkNotNullParameter(dpcRepository, "dpcRepo");
        Intrinsics.checkNotNullParameter(scope, "scope");
        imageView.setOnClickListener(new PharmacySetClickListener(imageView, pharmacyLocateResult, text, extraText, scope, dpcRepository, callback));
    }

    /**
     * Shows CommonUtils.getTranslatedName of the street address; any null on the way leaves the
     * view's text unchanged.
     */
    public static final void setStreetAddress(final TextView textView, final PharmacyLocateResult pharmacyLocateResult) {
        Intrinsics.checkNotNullParameter(textView, "view");
        if (pharmacyLocateResult != null) {
            final PharmacyContact pharmacyContact = pharmacyLocateResult.getPharmacyContact();
            if (pharmacyContact != null) {
                final PharmacyAddress pharmacyAddress = pharmacyContact.getPharmacyAddress();
                if (pharmacyAddress != null) {
                    final String streetAddress = pharmacyAddress.getStreetAddress();
                    if (streetAddress != null) {
                        textView.setText((CharSequence)CommonUtils.getTranslatedName(streetAddress));
                    }
                }
            }
        }
    }

    /**
     * A null result or URL hides the view. Otherwise the whole URL, path and query included, is
     * lowercased with the default locale before display.
     */
    public static final void setWebsite(final TextView textView, final PharmacyLocateResult pharmacyLocateResult) {
        Intrinsics.checkNotNullParameter(textView, "view");
        String pharmacyWebsiteUrl = null;
        if (pharmacyLocateResult != null) {
            pharmacyWebsiteUrl = pharmacyLocateResult.getPharmacyWebsiteUrl();
        }
        if (pharmacyWebsiteUrl != null) {
            textView.setVisibility(View.VISIBLE);
            final Locale default1 = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(default1, "getDefault(...)");
            final String lowerCase = pharmacyWebsiteUrl.toLowerCase(default1);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            textView.setText((CharSequence)lowerCase);
        }
        else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the codes "1" to "4" to their labels, for example "3" to "Moderate"; any other non-null
     * string, such as "5" or "Severe", comes back unchanged. The null check must come first,
     * because a switch on a null String throws NullPointerException. A null code instead returns
     * the na_only string from the application resources.
     */
    public static String toInteractionLabel(final String s) {
        if (s != null) {
            switch (s) {
                default: {
                    return s;
                }
                case "4": {
                    return "No Interactions";
                }
                case "3": {
                    return "Moderate";
                }
                case "2": {
                    return "Severe";
                }
                case "1": {
                    return "Contraindicated";
                }
            }
        }
        final IxriLix instance = IxriLix.instance;
        final String string = AppContext.getContext().getResources().getString(R.string.na_only);
        Intrinsics.checkNotNullExpressionValue(string, "run(...)");
        return string;
    }

    /**
     * Looks up the Koin container through KoinHolder.get() on each call instead of keeping it in a
     * field.
     */
    @Override
    public final Koin getKoin() {
        return KoinHolder.get();
    }

    static {
        // The binder created here serves only as the IndexedInitializer's argument. The
        // SYNCHRONIZED mode makes concurrent first reads of koinLazy run that initializer once.
        final PharmacyViewBinder binder = new PharmacyViewBinder();
        koinLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new IndexedInitializer(binder, 9));
    }
}
