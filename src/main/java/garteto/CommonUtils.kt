/*
 * Collects app-wide helpers: phone and money formatting, conversion of dates and times between
 * fixed patterns, bitmaps built from drawables, intents for maps, the dialer, links, PDFs and the
 * gallery, toasts and tooltips, and filling profile placeholders into text. Most helpers work only
 * on their arguments, and those that need app state reach it through IxriLix.getInstance() or the
 * two lazily resolved Koin repositories the object holds. Some helpers build on others:
 * formatPhoneNumber falls back to formatPhoneDigits, reformatDate chains parseDateWithPattern and
 * formatDate, and replaceNotificationPlaceholders runs replaceProfilePlaceholders over each
 * notification. Many methods catch parse or format errors and return an empty string, null, -1 or
 * a not-available string in place of an exception, so callers must check what comes back.
 */
package garteto

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.ixrilix.IxriLix
import com.ixrilix.common.models.StatesModel
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.NotificationData
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.gallery.ui.GalleryActivity
import com.ixrilix.modules.home.models.WebContentV2HeaderResponseDataModel
import com.ixrilix.utils.tooltip.Tooltip
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import garteto.KoinComponent
import org.koin.core.component.get
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object CommonUtils : KoinComponent {
    /**
     * Resolved from Koin on first use, not when the object loads; SYNCHRONIZED makes concurrent
     * first calls share one instance.
     */
    private val userDataLazy: Lazy<UserDataRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UserDataRepository>() }

    /**
     * Exposed as a plain static field for Java callers. Several methods cast its value to
     * SettingsRepositoryImpl to reach preferences, the primary color and the paperless state, so
     * binding another SettingsRepository implementation would make those casts throw
     * ClassCastException.
     */
    @JvmField
    val settingsLazy: Lazy<SettingsRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SettingsRepository>() }

    /**
     * Only a non-blank ten-character input is formatted; null gives an empty string and any other
     * length comes back unchanged. For 5551234567 the platform formatter usually returns (555)
     * 123-4567, and when it throws, formatPhoneDigits builds the same shape by hand.
     */
    @JvmStatic
    fun formatPhoneNumber(phone: String?): String {
        // format a 10 digit US number, falling back to manual formatting
        if (phone != null) {
            val tenDigitPhone: String? = if (!phone.isBlank() && phone.length == 10) phone else null
            if (tenDigitPhone != null) {
                var cleanedPhone: String? = try {
                    PhoneNumberUtils.formatNumber(tenDigitPhone, "US")
                } catch (e: Exception) {
                    formatPhoneDigits(tenDigitPhone)
                }
                val formatted = cleanedPhone
                // A ten-character result means the platform formatter left the digits untouched,
                // so the manual formatter is applied to it.
                if (formatted != null && formatted.length == 10) {
                    cleanedPhone = formatPhoneDigits(formatted)
                }
                // A null from the platform formatter skips this return and falls through to hand
                // back the original input.
                if (cleanedPhone != null) {
                    return cleanedPhone
                }
            }
        }
        return phone ?: ""
    }

    /**
     * True when the default network can reach the internet (NetworkMonitor reads the same
     * capability).
     */
    @JvmStatic
    fun hasInternetConnected(): Boolean {
        val connectivityManager = IxriLix.getInstance().applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // No active network, or a null capabilities result, gives false rather than an exception.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /**
     * Clears the notifications left on hold; they are the app's posted notifications, which the
     * chest list also clears when it is shown.
     */
    @JvmStatic
    fun cancelAllOnHoldNotifications(context: Context, notificationHelper: NotificationHelper) {
        notificationHelper.cancelAll()
    }

    /**
     * The three-letter month is upper-cased in the default locale, so Mar becomes MAR in the
     * dd-MMM-yy output.
     */
    @JvmStatic
    fun formatDayMonthYear(calendar: Calendar) =
        DateFormat.format("dd-MMM-yy", calendar).toString().uppercase(Locale.getDefault())

    /**
     * Reads the first two characters as hours and the next two as minutes of an HHmm string, the
     * shape getCurrentTimeHHmm produces: 0930 gives 9 * 60 + 30 = 570. Null, empty, shorter than
     * four characters or non-numeric input returns -1; characters past the fourth are ignored.
     */
    @JvmStatic
    fun toMinutesOfDay(sTime: String?): Int {
        if (sTime == null || sTime === "") return -1
        var hr = 0
        var min = 0
        try {
            hr = sTime.substring(0, 2).toInt()
            min = sTime.substring(2, 4).toInt()
        } catch (e: Exception) {
            return -1
        }

        return hr * 60 + min
    }

    /**
     * This method will format a price value like 17.87 into $17.87
     */
    @JvmStatic
    fun formatPrice(price: Double?): String {
        val cost = StringBuilder("$")

        try {
            // The Double's own text is split at the point to choose the shape: 17.87 gives [17,
            // 87] and prints $17.87, 17.0 gives [17, 0] and prints $17, and 17.5 prints $17.50.
            // Formatting uses the default locale, so the separator may be a comma.
            val stringArray = price?.toString()?.split(".")?.toTypedArray()
            if (stringArray?.isNotEmpty() == true) {
                if (stringArray.size > 1) {
                    if (stringArray.getOrNull(1)?.length.orZero() != 0) {
                        if (stringArray[1] != "0") {
                            cost.append(String.format(Locale.getDefault(), "%.02f", price.orZero()))
                        } else {
                            cost.append(String.format(Locale.getDefault(), "%.0f", price.orZero()))
                        }

                    } else {
                        cost.append(price.orZero())
                    }
                } else {
                    cost.append(price.orZero())
                }

            } else {
                cost.append(price.orZero())
            }

        } catch (e: Exception) {
            e.toString()
        }
        return cost.toString()
    }

    /**
     * Returns the first five characters; null gives null, and text shorter than five characters
     * throws StringIndexOutOfBoundsException, which nothing here catches.
     */
    @JvmStatic
    fun getZipPrefix(zip: String?): String? {
        var pref: String? = null
        zip?.let {
            pref = it.substring(0, 5)
        }
        return pref
    }

    /**
     * Callers in this object cast the result to UserDataRepositoryImpl to read stored preferences
     * and profile fields.
     */
    @JvmStatic
    fun getUserData(): UserDataRepository = userDataLazy.value

    /**
     * Whole values print without a fraction, so 5.0 gives 5; other values keep at most one
     * fraction digit through the #.# pattern, so 2.46 gives 2.5. Null gives null, because both
     * sides of the comparison are null and formatted stays null.
     */
    fun formatNumberTrimmed(value: Double?): String? {
        var formatted: String? = null
        val roundValue = value?.toIntOrNull()
        if (roundValue?.toDouble() == value) {
            formatted = roundValue?.toString()
        } else if (value != null) {
            formatted = DecimalFormat("#.#").format(value)
        }
        return formatted
    }

    /**
     * Splits the specialty popup preference at | and returns the part at index, untrimmed. Index 2
     * goes through formatPhoneNumber, so a|b|5551234567 gives (555) 123-4567. An index past the
     * end, a blank part, a missing preference or any thrown error gives an empty string.
     */
    @JvmStatic
    fun getPipeSeparatedValue(index: Int): String {
        var value = ""
        try {
            // The cast to SettingsRepositoryImpl reaches the raw preference map; a stored value
            // that is not a String makes the second cast throw, and the catch turns that into an
            // empty string.
            val details = (settingsLazy.value as SettingsRepositoryImpl).preferenceStore.preferences
                .get(PreferenceKeys.SPECIALTY_POPUP_DETAILS) as String?
            val splitPopupDetails = (details ?: "").split("|")
            if (index < splitPopupDetails.size && splitPopupDetails[index].trim().isNotEmpty()) {
                // the third value is a phone number
                value = if (index == 2) {
                    formatPhoneNumber(splitPopupDetails[index])
                } else {
                    splitPopupDetails[index]
                }
            }
        } catch (e: Exception) {
            e.toString()
        }
        return value
    }

    /**
     * Removes all whitespace, then every ( and ) and -, so (555) 123-4567 becomes 5551234567; null
     * stays null. Each call compiles its patterns anew.
     */
    @JvmStatic
    fun stripPhoneFormatting(phone: String?): String? {
        val noWhitespace = removeWhitespace(phone)
        val noOpenParenthesis = noWhitespace?.let { Pattern.compile("\\(").matcher(it).replaceAll("") }
        val noParentheses = noOpenParenthesis?.let { Pattern.compile("\\)").matcher(it).replaceAll("") }
        return noParentheses?.let { Pattern.compile("-").matcher(it).replaceAll("") }
    }

    /**
     * Does the same removal on a non-null string, but only the plain space character is removed,
     * not tabs or other whitespace.
     */
    fun stripPhoneCharacters(phone: String): String {
        return phone.replace("(", "").replace(")", "").replace(" ", "").replace("-", "")
    }

    /**
     * Looks only in the cached header response. A null name, no cached response, no status or a
     * status code other than 200 gives null; otherwise the first entry whose pageName equals the
     * argument exactly is returned, or null when none does.
     */
    @JvmStatic
    fun findWebContentByPageName(pageName: String?): WebContentV2HeaderResponseDataModel? {
        val headerResponse = WebContentHeaderCache.getInstance().getHeaderResponse()
        if (pageName != null && headerResponse?.status2 != null) {
            val code = headerResponse.status2!!.code
            if (code != null && code == 200 && headerResponse.data != null) {
                headerResponse.data?.let { data ->
                    return data.firstOrNull { it.pageName == pageName }
                }
            }
        }
        return null
    }

    /**
     * Checks the three tokens in order, qarximg first, and rewrites every occurrence of the first
     * one found to rximg; a URL with none of them is returned as it is.
     */
    @JvmStatic
    fun normalizeImageUrl(imageUrl: String): String {
        return when {
            imageUrl.lowercase(Locale.getDefault())
                .contains("qarximg", false) -> imageUrl.replace("qarximg", "rximg")
            imageUrl.lowercase(Locale.getDefault())
                .contains("devrximg", false) -> imageUrl.replace("devrximg", "rximg")
            imageUrl.lowercase(Locale.getDefault())
                .contains("uatrximg", false) -> imageUrl.replace("uatrximg", "rximg")
            else -> imageUrl
        }
    }

    /**
     * Scales by the screen density and truncates: 3 dp at density 2.75 is 8.25, returned as 8.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Parses dob with dobPattern and prints it with newPattern, both in the default locale, so
     * yyyy-MM-dd in and MM/dd/yyyy out reorders the fields. A null dob or a ParseException gives
     * null, and each step is logged under the DateOfBirthCheck tag.
     */
    fun reformatDateOfBirth(dob: String?, newPattern: String?, dobPattern: String?): String? {
        try {
            Log.d("DateOfBirthCheck", "DOB $dob")
            val format = dob?.let { SimpleDateFormat(dobPattern, Locale.getDefault()).parse(it) }
            Log.d("DateOfBirthCheck", "Date $format")
            format?.let {
                val formattedDob = SimpleDateFormat(newPattern, Locale.getDefault()).format(it)
                Log.d("DateOfBirthCheck", "Date1 $formattedDob")
                return formattedDob
            }
        } catch (e: ParseException) {
            return null
        }
        return null
    }

    /**
     * Deletes every run of whitespace, tabs and newlines included, so 555 123 4567 becomes
     * 5551234567; null gives null.
     */
    @JvmStatic
    fun removeWhitespace(phone: String?): String? {
        var formattedPhone: String? = null
        phone?.let {
            val whiteSpace = Pattern.compile("\\s+")
            val spaceMatcher = whiteSpace.matcher(phone)
            formattedPhone = spaceMatcher.replaceAll("")
        }
        return formattedPhone
    }

    /**
     * Builds (XXX) XXX-XXXX by inserting from the right. For 5551234567, the dash four from the
     * end gives 555123-4567, the ) eight from the end gives 555)123-4567, the ( twelve from the
     * end gives (555)123-4567, and the final replace adds the space: (555) 123-4567.
     */
    fun formatPhoneDigits(phoneNumber: String): String {
        try {
            var digits = phoneNumber.substring(0, phoneNumber.length - 4) + "-" + phoneNumber.substring(
                phoneNumber.length - 4,
                phoneNumber.length
            )
            digits = digits.substring(0, digits.length - 8) + ")" + digits.substring(
                digits.length - 8,
                digits.length
            )
            // With fewer than ten characters this start index is negative, so substring throws and
            // the catch returns an empty string; with more than ten the extra leading characters
            // stay before the (, as in 1(555) 123-4567.
            digits = digits.substring(
                0,
                digits.length - 12
            ) + "(" + digits.substring(digits.length - 12, digits.length)
            return digits.replace(")", ") ")
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * The context must be non-null, since !! throws otherwise. A missing drawable gives null, a
     * bitmap resource is decoded straight from resId, a vector is drawn through vectorToBitmap,
     * and any other drawable type throws IllegalArgumentException.
     */
    @JvmStatic
    fun getTintedBitmap(context: Context?, resId: Int, color: Int?): Bitmap? {
        var drawable = context!!.getDrawable(resId)
        color?.let {
            drawable?.setColorFilter(it, PorterDuff.Mode.SRC_IN)
        }
        return when (drawable) {
            null -> {
                null
            }
            is BitmapDrawable -> {
                BitmapFactory.decodeResource(context.resources, resId)
            }
            is VectorDrawable -> vectorToBitmap(drawable)
            else -> throw IllegalArgumentException("unsupported drawable type")
        }
    }

    /**
     * Rasterizes any drawable at its intrinsic size, not only vectors. A drawable without an
     * intrinsic size reports -1, and Bitmap.createBitmap throws IllegalArgumentException for a
     * width or height of zero or less.
     */
    fun vectorToBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Reads the raw states resource into one buffer sized by available(), decodes it as UTF-8 JSON
     * and maps it to a list of StatesModel. The settings skip unknown keys and let properties with
     * defaults take them in place of nulls or unknown enum values. Only IOException is caught and
     * gives an empty list; a decoding error from kotlinx.serialization propagates.
     */
    fun loadStates(): List<StatesModel> {
        var states: List<StatesModel> = emptyList()
        try {
            val json: String
            val `is`: InputStream = IxriLix.getInstance().resources.openRawResource(R.raw.states)
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            json = String(buffer, StandardCharsets.UTF_8)
            val json1 = Json {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
            }

            states = json1.decodeFromString(ListSerializer(StatesModel.serializer()), json)
            return states

        } catch (ex: IOException) {
            ex.toString()
            return states
        }
    }

    /**
     * Tints with the primary color from the settings repository. mutate() gives this drawable its
     * own state, so the tint does not reach other drawables loaded from the same resource. Bitmap
     * and vector drawables are drawn through vectorToBitmap; other types, or a missing drawable,
     * give null.
     */
    @JvmStatic
    fun getThemedIconBitmap(@DrawableRes icon: Int): Bitmap? {
        val color = (settingsLazy.value as SettingsRepositoryImpl).primaryColor

        val drawable = IxriLix.getInstance().applicationContext.getDrawable(icon)
        drawable?.mutate()
        drawable?.setTint(color)
        if (drawable is BitmapDrawable || drawable is VectorDrawable) {
            return vectorToBitmap(drawable)
        } else {
            return null
        }
    }

    /**
     * Returns a bitmap to be used to set a marker on a map to indicate a DPC
     *
     * @param pinResId a drawable resource id for the foreground icon drawn over the pin
     * @param context the context used to load the drawables
     * @param color a color string like '#FFFFFF' to replace the color on that foreground icon
     */
    @JvmStatic
    fun buildMapMarkerBitmap(
        @DrawableRes pinResId: Int,
        context: Context?,
        color: String?
    ): Bitmap? {
        // Stacks the orange pin and the icon in a LayerDrawable, with the icon on top. The bitmap
        // takes the layer drawable's intrinsic size, that of its largest layer, and both layers
        // are stretched to fill it. Color.parseColor throws IllegalArgumentException on text it
        // cannot read; a null color leaves the icon untinted, and a null context gives null.
        return context?.let { ctx ->
            val pinDrawable = ctx.getDrawable(R.drawable.ic_map_pin_orange)
            val iconDrawable = ctx.getDrawable(pinResId)?.also { icon ->
                color?.let { icon.setTint(Color.parseColor(it)) }
            }
            val layerDrawable = LayerDrawable(arrayOf(pinDrawable, iconDrawable))
            val bitmap = Bitmap.createBitmap(
                layerDrawable.intrinsicWidth,
                layerDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            ).apply {
                val canvas = Canvas(this)
                layerDrawable.setBounds(0, 0, canvas.width, canvas.height)
                layerDrawable.draw(canvas)
            }
            bitmap
        }
    }

    /**
     * Looks only at the first character: 4 gives 1, 5 gives 2, 6 gives 3, 3 gives 4, and anything
     * else, an empty string included, gives 0.
     */
    @JvmStatic
    fun getCardType(cCardNumber: String): String {
        var cType = "0"
        when {
            cCardNumber.startsWith("4", false) -> {
                cType = "1"
            }
            cCardNumber.startsWith("5", false) -> {
                cType = "2"
            }
            cCardNumber.startsWith("6", false) -> {
                cType = "3"
            }
            cCardNumber.startsWith("3", false) -> {
                cType = "4"
            }
        }
        return cType
    }

    /**
     * Formats the value with the given format pattern in the US locale, so 3.14159 with "%.2f"
     * gives "3.14".
     */
    @JvmStatic
    fun formatDecimal(value: Double, pattern: String): String =
        String.format(Locale.US, pattern, value)

    /**
     * The pattern depends on the fraction in the Double's text: 12.5 has .5, above zero, so 0.00
     * prints 12.50; 12.0 has .0, so #.## prints 12. Any amount of zero or less returns 0, and null
     * returns 0.0.
     */
    @JvmStatic
    fun formatAmount(amount: Double?): String {
        if (amount != null) {
            val string: String = amount.toString()
            val str1: String = string.substring(string.indexOf(".", 0, false))
            val format: NumberFormat = if (str1.toDouble() > 0.00) {
                DecimalFormat("0.00") // For .00
            } else {
                DecimalFormat("#.##") //For getting upto 2 decimals
            }
            if (amount <= 0.0) return "0"   // For 0
            return format.format(amount)
        }
        return 0.0.toString()
    }

    /**
     * Formats the current moment in the default locale; a null pattern gives null.
     */
    @JvmStatic
    fun formatToday(f_pattern: String?): String? =
        formatDate(f_pattern, Calendar.getInstance().time)

    /**
     * Printing and reparsing through MM/dd/yyyy drops the time of day, leaving local midnight of
     * today. If the parse fails, the current moment with its time is returned instead.
     */
    @JvmStatic
    fun getTodayDate(): Date {
        val dateFormat: java.text.DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

        var today: Date = Date()
        try {
            today = dateFormat.parse(dateFormat.format(Date()))

        } catch (e: ParseException) {
            e.toString()
        }
        return today
    }

    /**
     * Two digits on a 24-hour clock, so 9 PM gives 21 and 9 AM gives 09.
     */
    @JvmStatic
    fun getCurrentHour(): String {
        return String.format("%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
    }

    @JvmStatic
    fun getCurrentMinute(): String {
        return String.format("%02d", Calendar.getInstance().get(Calendar.MINUTE))
    }

    /**
     * Hour and minute come from one Calendar and so from the same instant, whereas separate calls
     * to getCurrentHour and getCurrentMinute could straddle a change of minute. At 9:05 this gives
     * 0905, the HHmm shape that toMinutesOfDay and toStandardTime read.
     */
    @JvmStatic
    fun getCurrentTimeHHmm(): String {
        val instance = Calendar.getInstance()
        val hourOfDay = instance[Calendar.HOUR_OF_DAY]
        val minute = instance[Calendar.MINUTE]
        return (String.format("%02d", hourOfDay)
                + String.format("%02d", minute))

    }

    /**
     * Calendar.add clamps the day to the length of the target month, so day 31 plus one month into
     * a 30-day month lands on day 30; negative months go back. The format-and-parse round trip
     * removes the time of day, and a failed parse leaves null.
     */
    @JvmStatic
    fun addMonthsToToday(months: Int): Date? {
        val currentCalendar = Calendar.getInstance()
        currentCalendar.add(Calendar.MONTH, months)
        val dateFormat: java.text.DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

        var thirtyDaysFromToday: Date? = null
        try {
            thirtyDaysFromToday = dateFormat.parse(dateFormat.format(currentCalendar.time))

        } catch (e: ParseException) {
            e.toString()
        }
        return thirtyDaysFromToday
    }

    /**
     * Builds a google.navigation URI from latitude and longitude and pins the intent to the Google
     * Maps package. A null location, a null context, or no installed app that handles the intent
     * each ends in its own short toast, not an exception.
     */
    @JvmStatic
    fun openMapsNavigation(location: GeoLocation?, context: Context?) {
        location?.let { destination ->
            context?.let { ctx ->
                val uri: Uri = Uri.parse(
                    "google.navigation:q=" + destination.latitude + "," + destination.longitude
                )
                val mapIntent = Intent(Intent.ACTION_VIEW, uri)
                // Make the Intent explicit by setting the Google Maps package
                mapIntent.setPackage("com.google.android.apps.maps")
                // Attempt to start an activity that can handle the Intent
                if (mapIntent.resolveActivity(ctx.packageManager) != null)
                    ctx.startActivity(mapIntent)
                else showToast(Toast.LENGTH_SHORT, "Google app is not installed")
            } ?: showToast(
                Toast.LENGTH_SHORT,
                "Error opening map"
            )
        } ?: showToast(
            Toast.LENGTH_SHORT,
            "Destination location is wrong"
        )
    }

    /**
     * Parses HHmm and prints h:mm a in the default locale: 1430 gives 2:30 PM and 0905 gives 9:05
     * AM. Blank text, the literal null, or text that fails to parse gives the not-available string
     * from resources.
     */
    @JvmStatic
    fun toStandardTime(militaryTime: String?): String {
        var standardTime: String
        try {
            if (isBlankOrNull(militaryTime)) {
                standardTime = IxriLix.getInstance().resources.getString(R.string.na_only)
            } else {
                val militaryTimeFormatter = SimpleDateFormat("HHmm")
                val date = militaryTimeFormatter.parse(militaryTime)
                val standardTimeFormatter = SimpleDateFormat("h:mm a")
                standardTime = standardTimeFormatter.format(date)
            }
            return standardTime
        } catch (e: Exception) {
            return IxriLix.getInstance().resources.getString(R.string.na_only)
        }
    }

    /**
     * Works the other way round from toStandardTime: 2:30 PM gives 1430. The AM/PM marker is read
     * in the default locale, so input must use that locale's markers; blank, null-literal or
     * unparsable input gives the not-available string.
     */
    @JvmStatic
    fun toMilitaryTime(standardTime: String?): String {
        var militaryTime: String
        try {
            if (isBlankOrNull(standardTime)) {
                militaryTime = IxriLix.getInstance().resources.getString(R.string.na_only)
            } else {
                val standardTimeFormatter = SimpleDateFormat("h:mm a")
                val date = standardTimeFormatter.parse(standardTime)
                val militaryTimeFormatter = SimpleDateFormat("HHmm")
                militaryTime = militaryTimeFormatter.format(date)
            }
            return militaryTime
        } catch (e: java.lang.Exception) {
            return IxriLix.getInstance().resources.getString(R.string.na_only)
        }
    }

    /** True for null, empty or blank text. */
    fun isEmptyValue(value: String?): Boolean = value.isNullOrBlank()

    /** Shows the calendar's date as MM/dd/yyyy in the view; no date leaves it empty. */
    fun setDateText(context: Context?, view: View, calendar: Calendar?) {
        (view as TextView).text = calendar?.let { SimpleDateFormat("MM/dd/yyyy", Locale.US).format(it.time) } ?: ""
    }

    /**
     * Trimming drops spaces and control characters, anything up to ' ', but text that passes is
     * returned untrimmed. Text that is empty after trimming, null, or the word null in any case
     * gives the not-available string; this is the test isBlankOrNull makes.
     */
    @JvmStatic
    fun valueOrNotAvailable(text: String?): String {

        return when {
            text != null && !TextUtils.isEmpty(text.trim { it <= ' ' })
                    && !text.trim { it <= ' ' }.equals("null", true) -> text
            else -> {
                IxriLix.getInstance().resources.getString(R.string.na_only)
            }
        }
    }

    /**
     * Parses MM/dd/yyyy, moves one month ahead and returns the year. Calendar.set is lenient, so a
     * December date rolls into the next year while other months keep their own. A null or
     * unparsable date throws, as nothing here catches it.
     */
    fun getExpiryYear(f_date: String?): String? {
        var decimalFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        val expiry = Calendar.getInstance()
        val date = decimalFormat.parse(f_date)
        expiry.setTime(date)
        expiry.set(Calendar.MONTH, expiry.get(Calendar.MONTH) + 1)
        decimalFormat = SimpleDateFormat("yyyy", Locale.US)
        return decimalFormat.format(expiry.getTime())
    }

    /**
     * True only when ctaName is exactly Paperless_Delivery_Setting and the settings repository
     * shows no paperless enrollment.
     */
    fun isPaperlessDeliverySetting(notificationData: NotificationData): Boolean =
        (notificationData.ctaName == "Paperless_Delivery_Setting"
                && !(settingsLazy.value as SettingsRepositoryImpl).isPaperlessEnrolled)

    /**
     * set calendar date to simple date format
     */
    fun setFormattedDate(context: Context?, textView: TextView?, calendar: Calendar?) {
        // The pattern comes from the MM_dd_yyyy string resource. A null text view skips the
        // assignment, while the context and the calendar both need values to supply the pattern
        // and the date.
        val simpleDateFormat =
            SimpleDateFormat(context?.getString(R.string.MM_dd_yyyy), Locale.US)
        textView?.text =  (simpleDateFormat.format(calendar?.time))
    }

    /**
     * Expanding measures the section, sets its height to zero, makes it visible and animates the
     * height up to the measured value. Collapsing animates from the last measured height down to
     * zero. HeightAnimatorListener gets 0 when expanding and 1 when collapsing. A null section
     * leaves the animator null, so only the button changes.
     */
    fun animateExpandCollapse(
        detailsSection: View?, add: Boolean, expandCollapseButton: AppCompatImageView?
    ) {

        if (add)  // Expand
        {
            expandCollapseButton?.setImageResource(R.drawable.ic_minus)
            expandCollapseButton?.contentDescription =
                detailsSection?.context?.getString(R.string.collapse_desc)

            detailsSection?.measure(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val sectionHeight = detailsSection?.measuredHeight
            detailsSection?.layoutParams?.height = 0
            detailsSection?.visibility = View.VISIBLE
            val animator = sectionHeight?.let { ValueAnimator.ofInt(it) }?.apply {
                addUpdateListener(HeightAnimatorListener(detailsSection, 0))

                //Expand with outwards moving physical effect
                interpolator = DecelerateInterpolator()

                // Total expand animation time = 300ms
                duration = 300 //0.3 seconds
            }
            // Start the animation
            animator?.start()
        } else // collapse
        {
            expandCollapseButton?.setImageResource(R.drawable.ic_plus)
            expandCollapseButton?.contentDescription =
                detailsSection?.context?.getString(R.string.expand_desc)

            // Nothing is measured on this path, so the value is whatever the last measure or
            // layout pass left.
            val sectionHeight = detailsSection?.measuredHeight
            val animator = sectionHeight?.let { ValueAnimator.ofInt(it, 0) }?.apply {
                interpolator = DecelerateInterpolator()
                addUpdateListener(HeightAnimatorListener(detailsSection, 1))

                interpolator = DecelerateInterpolator()

                // Total collapse animation time = 300ms
                duration = 300 //0.3 seconds
            }
            // Start the animation
            animator?.start()


        }
    }

    /**
     * This method is used to show toast message
     */
    @JvmStatic
    fun showToast(duration: Int, message: String?) {
        // Inflates the custom layout with the application context, so no activity is needed, and
        // places the message in its toast_text view; a null message shows empty text.
        val layout = LayoutInflater.from(IxriLix.getInstance().applicationContext)
            .inflate(R.layout.custom_toast_layout, null)
        val toast = Toast(IxriLix.getInstance().applicationContext)
        toast.view = layout
        layout.findViewById<TextView>(R.id.toast_text).text = message
        toast.duration = duration
        toast.show()
    }

    fun isSelfOrSpouse(): Boolean {
        (getUserData() as UserDataRepositoryImpl).storedUser?.let { user ->
            val consumers = user.consumers
            if (!consumers.isNullOrEmpty()) {
                consumers[0]?.members?.let {
                    if (!it.isNullOrEmpty()) {
                        it[0]?.relationshipCode?.let {
                            return it.equals("I", true)
                                    || it.equals(
                                "S",
                                true
                            )
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * True while the signed-in member is on their own account, not on another member's through
     * shared access (AppFlags.isRestricted): the account's own settings, such as the password
     * change the drawer offers, apply only then.
     */
    @JvmStatic
    fun isRestricted(): Boolean = !AppFlags.isRestricted()

    /**
     * Both must hold, an enabled accessibility service and touch exploration; a service running
     * without touch exploration gives false.
     */
    @JvmStatic
    fun isAccessibilityEnabled(activity: Activity): Boolean {
        val am = (activity.getSystemService(Context.ACCESSIBILITY_SERVICE)
                as AccessibilityManager)
        return (am.isEnabled && am.isTouchExplorationEnabled)
    }

    /**
     * Checks whether the fine or coarse location permission is granted
     *
     * @param context Context
     * @return true if either location permission is granted
     */
    fun hasLocationPermission(context: Context): Boolean {
        val fineLocation: Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarseLocation: Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        return fineLocation || coarseLocation
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed, and NEW_TASK lets a non-activity context start it. A null context does nothing.
     */
    @JvmStatic
    fun dialPhone(context: Context?, phone: String?) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context?.startActivity(intent)
    }

    @JvmStatic
    fun openLink(link: String?) {
        link?.let { theLink ->
            var url =
                if (theLink.lowercase(Locale.getDefault()).startsWith("http://", true) || theLink.lowercase(Locale.getDefault())
                        .startsWith("https://", true)
                ) {
                    theLink
                } else {
                    "http://$theLink"
                }
            url = Uri.parse(url).normalizeScheme().toString()
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)

            IxriLix.getInstance().currentActivity?.let { activity ->
                if (intent.resolveActivity(activity.packageManager) != null) {
                    //Create intent with chooser
                    val chooser = Intent.createChooser(intent, "Open with")
                    activity.startActivity(chooser)
                } else try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showToast(Toast.LENGTH_SHORT, "Can't open link")
                }
            } ?: showToast(Toast.LENGTH_SHORT, "Can't open link")

        } ?: showToast(Toast.LENGTH_SHORT, "Not valid link")
    }

    /**
     * The read-URI grant lets the viewer open a content URI owned by the app. When no activity can
     * show PDFs a toast asks for a viewer, and with no current activity nothing starts.
     */
    fun openPdf(uri: Uri?) {
        val intent: Intent
        try {
            intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            IxriLix.getInstance().currentActivity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(Toast.LENGTH_SHORT, "Unable to open PDF file. Please install a PDF viewer.")
        }
    }

    /**
     * Reads yyyyMMdd and prints MM/dd/yyyy, both in the US locale. Null or empty input returns an
     * empty string, while text that fails to parse returns null, so callers can tell the two cases
     * apart.
     */
    @JvmStatic
    fun reformatUsDate(dateYYYYMMDD: String?): String? {
        var reformattedDate: String? = ""
        if (!TextUtils.isEmpty(dateYYYYMMDD)) {
            val yyyyMMddFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            val mmddyyyyFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            try {
                reformattedDate = yyyyMMddFormat.parse(dateYYYYMMDD)?.let { mmddyyyyFormat.format(it) }
            } catch (e: Exception) {
                e.toString()
                return null
            }
        }
        return reformattedDate
    }

    /**
     * Parse a [java.lang.String] to a [java.util.Date] object
     *
     * @param dateStr A string representation of a date in 'MM/dd/yyyy'
     * @return A Date object for the corresponding string
     */
    @JvmStatic
    fun parseUsDate(dateStr: String?): Date? {
        // Null input or a ParseException gives null. The parser is lenient, so a month of 13 rolls
        // into January of the next year instead of failing.
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

        return dateStr?.let {
            try {
                dateFormat.parse(it)
            } catch (e: ParseException) {
                e.toString()
                null
            }
        }
    }

    /**
     * Reformat a date string from one pattern to another
     *
     * @param dateStr A string representation of a date in 'fromPattern'
     * @return A new string formatted in 'toPattern' or null
     */
    @JvmStatic
    fun reformatDate(dateStr: String?, fromPattern: String?, toPattern: String?): String? {
        // A null from parsing ends the chain with null. The source is read in the US locale, but
        // formatDate prints in the default locale, so month and day names in toPattern follow the
        // device language.
        val date = parseDateWithPattern(dateStr, fromPattern)
        return date?.let { formatDate(toPattern, it) }
    }

    /**
     * Parses a [java.lang.String] to a [java.util.Date] using a given pattern
     */
    @JvmStatic
    fun parseDateWithPattern(dateStr: String?, pattern: String?): Date? {
        return dateStr?.let {
            try {
                SimpleDateFormat(pattern, Locale.US).parse(it)
            } catch (e: ParseException) {
                e.toString()
                null
            }
        }
    }

    /**
     * Converts a [java.util.Date] to String representation in a given [pattern]
     */
    @JvmStatic
    fun formatDate(pattern: String?, date: Date?): String? {
        // Both the date and the pattern must be non-null, otherwise null; text fields follow the
        // default locale.
        return date?.let { pattern?.let { SimpleDateFormat(it, Locale.getDefault()).format(date) } }
    }

    /**
     * Counts full years from a yyyy-MM-dd birth date, taking one off the year difference when this
     * year's birthday is still ahead, by month or by day in the same month. The result is false
     * only when that age is 12 or less, a future date included; null or unparsable input gives
     * true.
     */
    fun isOlderThanOneYear(dob: String?): Boolean {
        if (dob != null) {
            try {
                val birthDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dob)
                val today = Date()
                if (birthDate != null) {
                    val dobCalendar = Calendar.getInstance(Locale.US)
                    dobCalendar.time = birthDate
                    val currentDate = Calendar.getInstance(Locale.US)
                    currentDate.time = today

                    var ageInYears = currentDate[Calendar.YEAR] - dobCalendar[Calendar.YEAR]
                    if (dobCalendar[Calendar.MONTH] > currentDate[Calendar.MONTH]) {
                        ageInYears--
                    } else if (dobCalendar[Calendar.MONTH] == currentDate[Calendar.MONTH]
                        && dobCalendar[Calendar.DAY_OF_MONTH] > currentDate[Calendar.DAY_OF_MONTH]
                    ) {
                        ageInYears--
                    }
                    if (ageInYears <= 12) {
                        return false
                    }
                }
            } catch (e: ParseException) {
                e.toString()
            }
        }
        return true
    }

    /**
     * Up to two fraction digits with US symbols and trailing zeros dropped: 3.14159 gives 3.14,
     * 2.50 gives 2.5, 2.0 gives 2, and null gives 0.
     */
    @JvmStatic
    fun formatTwoDecimals(value: Double?): String {
        return if (value != null) {
            DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(value)
        } else "0"

    }

    /**
     * This function formats to XX.XX or XXXX as the case may be
     *
     */
    @JvmStatic
    fun formatDropZeroDecimal(value: Double, f_pattern: String): String {
        // With %.2f, 12.0 formats to 12.00 and is cut to 12, while 12.5 stays 12.50. Only a
        // fraction of exactly 00 is dropped, so a %.1f result such as 12.0 is kept, and text with
        // no point comes back unchanged.
        val formatted = String.format(Locale.US, f_pattern, value)
        // Now drop the .00 if there is no extra value
        val splitter =
            Regex("\\.")
        val splitValues: List<String> =
            splitter.split(formatted, 0)
        var adjValue: String
        if (splitValues.isNotEmpty() && splitValues.size == 2) {
            adjValue = if (splitValues[1] == "00") {
                splitValues[0]
            } else {
                formatted
            }
        } else {
            adjValue = formatted
        }
        return adjValue
    }

    /**
     * Reads non binary resource from assets folder
     */
    fun readAssetText(fileName: String): String {
        // Lines are appended without separators, so a two-line file comes back joined into one
        // line. Any error while opening or reading is swallowed, and whatever was read, possibly
        // nothing, is returned; the finally block closes all three readers either way.
        val resultJsonBuilder = StringBuilder()
        var inputStreamReader: InputStreamReader? = null
        var inStream: InputStream? = null
        var reader: BufferedReader? = null
        try {
            inStream = IxriLix.getInstance().resources.assets.open(
                fileName, AssetManager.ACCESS_RANDOM
            )
            inputStreamReader = InputStreamReader(inStream)
            reader = BufferedReader(inputStreamReader)
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                resultJsonBuilder.append(line)
            }
        } catch (e: Exception) {
            e.message
        } finally {
            try {
                inputStreamReader?.close()
                inStream?.close()
                reader?.close()
            } catch (e: Exception) {
                e.message
            }
        }
        return resultJsonBuilder.toString()
    }


    /**
     * Replaces the profile placeholders like ${name} in the text with the user's values
     */
    fun replaceProfilePlaceholders(text: String?): String? {
        // Each ${...} token is checked and replaced in a fixed order on the running result; the
        // escaped dollar keeps Kotlin from reading it as a string template. A token whose value is
        // null becomes an empty string, tokens match case-sensitively, and unknown tokens stay in
        // the text. Because later steps scan the updated text, an inserted value that holds a
        // later token is replaced as well. Null input gives null.
        var updatedText: String? = text
        var profileVal: String? = null

        updatedText?.let {
            if (it.contains("\${zoneinfo}", false)) {
                profileVal =
                    (getUserData() as UserDataRepositoryImpl).preferenceStore.preferences
                        .get(PreferenceKeys.ZONE_INFO) as String?
                updatedText =
                    updatedText?.replace("\${zoneinfo}", profileVal ?: "")
            }
        }
        updatedText?.let {
            if (it.contains("\${masterPersonId}", false)) {
                // The ID comes from DrugPriceUtils applied to the logged-in user; with no
                // logged-in user the token becomes an empty string, as for memberId below.
                profileVal =
                    (getUserData() as UserDataRepositoryImpl).loggedInUser?.let { DrugPriceUtils.getMasterPersonId(it) }
                updatedText =
                    updatedText?.replace("\${masterPersonId}", profileVal ?: "")
            }
        }
        updatedText?.let {
            if (it.contains("\${preferred_username}", false)) {
                profileVal =
                    (getUserData() as UserDataRepositoryImpl).preferenceStore.preferences
                        .get(PreferenceKeys.PREFERRED_USERNAME) as String?
                updatedText = updatedText?.replace(
                    "\${preferred_username}",
                    profileVal ?: ""
                )
            }
        }

        updatedText?.let {
            if (it.contains("\${locale}", false)) {
                profileVal =
                    (getUserData() as UserDataRepositoryImpl).preferenceStore.preferences
                        .get(PreferenceKeys.LOCALE) as String?
                updatedText = updatedText?.replace("\${locale}", profileVal ?: "")
            }
        }

        updatedText?.let {
            if (it.contains("\${given_name}", false)) {
                profileVal =
                    (getUserData() as UserDataRepositoryImpl).preferenceStore.preferences
                        .get(PreferenceKeys.GIVEN_NAME) as String?
                updatedText = updatedText?.replace("\${given_name}", profileVal ?: "")
            }
        }

        updatedText?.let {
            if (it.contains("\${dob}", false)) {
                profileVal =
                    (getUserData() as UserDataRepositoryImpl).dateOfBirth
                updatedText = updatedText?.replace("\${dob}", profileVal ?: "")
            }
        }

        updatedText?.let {
            if (it.contains("\${name}", false)) {
                profileVal =
                    (getUserData() as UserDataRepositoryImpl).preferenceStore.preferences
                        .get(PreferenceKeys.FULL_NAME) as String?
                updatedText = updatedText?.replace("\${name}", profileVal ?: "")
            }
        }

        updatedText?.let {
            if (it.contains("\${primaryEmail}", false)) {
                profileVal =
                    (getUserData() as UserDataRepositoryImpl).primaryEmail
                updatedText =
                    updatedText?.replace("\${primaryEmail}", profileVal ?: "")
            }
        }

        updatedText?.let {
            if (it.contains("\${PersonCode}", false)) {
                profileVal =
                    (getUserData() as UserDataRepositoryImpl).personCode
                updatedText = updatedText?.replace("\${PersonCode}", profileVal ?: "")
            }
        }
        updatedText?.let {
            if (it.contains("\${memberId}", false)) {
                profileVal =
                    (getUserData() as UserDataRepositoryImpl).loggedInUser?.let { DrugPriceUtils.getMemberId(it) }
                updatedText =
                    updatedText?.replace("\${memberId}", profileVal ?: "")
            }
        }
        updatedText?.let {
            if (it.contains("\${HQCode}", false)) {
                profileVal =
                    (getUserData() as UserDataRepositoryImpl).hqCode
                updatedText = updatedText?.replace("\${HQCode}", profileVal ?: "")
            }
        }
        return updatedText
    }

    /**
     * Builds a new list in which each notification's body and subject go through
     * replaceProfilePlaceholders; the passed list itself is not changed. Null gives null.
     */
    fun replaceNotificationPlaceholders(notifications: ArrayList<NotificationData>?): ArrayList<NotificationData>? {
        notifications?.run {
            return map { notificationData ->
                val body = replaceProfilePlaceholders(notificationData.body)
                val subject = replaceProfilePlaceholders(notificationData.subject)
                notificationData.copy(body = body, subject = subject)
            }.toCollection(ArrayList())
        }
        return null
    }

    /**
     * This method will add Years from today return date as string formatted like yyyyMMdd
     */
    fun addYearsToToday(year: Int): String {
        // Today is printed and reparsed as yyyyMMdd to drop the time, moved by the given years,
        // then printed in the same pattern. Calendar.add clamps a leap day to the last day of
        // February in a non-leap year.
        val sdf = formatToday("yyyyMMdd")
        var futuredate = ""
        sdf?.let {
            var cal = Calendar.getInstance()
            cal.time = parseDateWithPattern(it, "yyyyMMdd")
            cal.add(Calendar.YEAR, year)
            futuredate = formatDate("yyyyMMdd", cal.time) ?: ""
        }
        return futuredate
    }

    fun showTooltip(
        activityContext: Context?,
        anchor: View?,
        position: TooltipPosition?,
        message: String?,
        autoHideDuration: Long
    ) {
        // The builder is set up step by step and built before Tooltip wraps it; the tooltip hides
        // after autoHideDuration milliseconds and is marked non-interactive.
        val builder = TooltipBuilder()
        with(builder) {
            this.anchor(anchor, position)
            ensureNotBuilt()
            textColor = 6
            duration = autoHideDuration
            ensureNotBuilt()
            this.message = message
            markCustom()
            ensureNotBuilt()
            isInteractive = false
            style(com.ixrilix.cpp.R.style.ToolTipLayoutCustomStyle)
            build()
        }
        val tooltip: Tooltip = Tooltip(activityContext, builder)
        tooltip.show()
    }

    /**
     * Same tooltip as showTooltip with a fixed 2000 ms auto-hide.
     */
    @JvmStatic
    fun showShortTooltip(
        activityContext: Context?,
        anchor: View?,
        position: TooltipPosition?,
        message: String?
    ) {
        showTooltip(
            activityContext,
            anchor,
            position,
            message,
            2000L
        )
    }

    /**
     * Anchored above the view in the white style with the theme's text color, hiding after 10000
     * ms.
     */
    fun showTopTooltip(
        context: Context?,
        anchor: View?,
        message: String?
    ) {
        val builder = TooltipBuilder()
        builder.anchor(anchor, TooltipPosition.TOP)
        builder.ensureNotBuilt()
        builder.message = message
        builder.ensureNotBuilt()
        builder.textColor = TooltipTheme.INSTANCE.color
        builder.duration = 10000L
        builder.markCustom()
        builder.ensureNotBuilt()
        builder.isInteractive = false
        builder.style(com.ixrilix.cpp.R.style.ToolTipLayoutCustomStyle_White)
        builder.build()
        val tooltip: Tooltip = Tooltip(context, builder)
        tooltip.show()
    }


    /**
     * Anchored below the view with an arrow and an empty message; xOffset is handed to the
     * builder's delay. Like showTopTooltip it uses the white style and hides after 10000 ms.
     */
    fun showBottomTooltip(contex: Context?, anchor: View?, xOffset: Int) {
        val builder = TooltipBuilder()
        with(builder) {
            this.anchor(anchor, TooltipPosition.BOTTOM)
            ensureNotBuilt()
            message = "" // default tooltip message to empty.
            ensureNotBuilt()
            delay = xOffset
            hasArrow = true
            ensureNotBuilt()
            textColor = TooltipTheme.INSTANCE.color
            duration = 10000L
            markCustom()
            ensureNotBuilt()
            isInteractive = false
            style(com.ixrilix.cpp.R.style.ToolTipLayoutCustomStyle_White)
            build()
        }
        val tooltip = Tooltip(contex, builder)
        tooltip.show()
    }

    /**
     * Each word starts upper case and goes on lower case: "hELLO wORLD" gives "Hello World".
     * Words are split at the given characters, or at white space when none are given. Null stays null.
     */
    @JvmStatic
    @JvmOverloads
    fun capitalizeWords(text: String?, delimiters: CharArray? = null): String? {
        if (text == null) return null
        val out = StringBuilder(text.length)
        var startOfWord = true
        for (c in text) {
            val isDelimiter = if (delimiters == null) c.isWhitespace() else c in delimiters
            out.append(if (isDelimiter) c else if (startOfWord) c.titlecaseChar() else c.lowercaseChar())
            // A delimiter marks the next character as the start of a word, so runs of delimiters
            // are kept and the first character after them is title-cased; the first character of
            // the text also counts as a word start.
            startOfWord = isDelimiter
        }
        return out.toString()
    }

    /**
     * Null or blank gives an empty string; otherwise the text is lowercased and each
     * whitespace-separated word capitalized.
     */
    @JvmStatic
    fun getTranslatedName(name: String?): String {
        val translated: String
        if (name.isNullOrBlank()) {
            translated = ""
        } else {
            translated = capitalizeWords(name.lowercase(Locale.getDefault()), null) ?: ""
        }
        return translated
    }

    /** The text, or an empty string for null. */
    @JvmStatic
    fun orEmpty(string: String?): String = string ?: ""

    /**
     * Returns true when the text is null, blank or the literal "null"
     */
    @JvmStatic
    fun isBlankOrNull(string: String?): Boolean {
        // Trimming removes every character up to ' ', so " NULL " counts as blank too.
        if (string != null) {
            if (!TextUtils.isEmpty(string.trim { it <= ' ' })) {
                return string.trim { it <= ' ' }.equals("null", true)
            }
            return true
        }
        return true
    }

    /**
     * This method is used to open gallery
     */
    fun openGallery(position: Int, context: Context, imageUrls: MutableList<String?>?) {
        // The position must lie within the list, since urls[position] throws otherwise, and the
        // list must be Serializable at run time for the cast. The gallery opens only when the list
        // is non-empty and the URL at that position is not blank; otherwise nothing happens.
        imageUrls?.let { urls ->
            if (urls.isNotEmpty() && urls[position]?.trim { it <= ' ' }?.isNotEmpty() == true) {
                val intent = Intent(context, GalleryActivity::class.java).apply {
                    putExtra("selected_position", position)
                    putExtra("image_urls", urls as Serializable)
                }
                context.startActivity(intent)
            }
        }
    }
}
