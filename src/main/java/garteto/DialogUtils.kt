/*
 * Progress overlays, alerts, date pickers and form dialogs are all built on the activity that is
 * current at call time, so one instance serves every screen. The overlay path keeps state.
 * showProgress marks each tag as shown in progressStates and adds one view with the id
 * progress_bar. hideProgress marks tags hidden and removes that view only once no tag is still
 * shown; both run as coroutines on one main-thread scope. Most alert helpers, including the
 * mask-taking companion forms, end in the full showAlertDialog, which applies the shared
 * dialogTheme, one font and the session's primary colour.
 */
package garteto

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.Settings
import android.text.InputType
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.common.models.StatesModel
import com.ixrilix.IxriLix
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.cpp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import garteto.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar

/**
 * Shows progress overlays, alerts, date pickers and custom dialogs on
 * IxriLix.instance.currentActivity, and skips or returns null when there is none.
 */
class DialogUtils : KoinComponent {

    var rootLayout: RelativeLayout? = null
    /**
     * Overlay state per tag, with the null key standing for untagged calls. An entry is true from
     * showProgress until hideProgress sets it to false. Entries are never removed, so every tag
     * once used keeps being counted by hideProgress.
     */
    val progressStates = mutableMapOf<String?, Boolean>()
    /**
     * Maps a tag to the class name of the activity the overlay was asked for on. Only showProgress
     * writes it, and only for a non-null tag while an activity is current.
     */
    val dialogStates = mutableMapOf<String?, String>()

    companion object {
        @JvmField
        var instance: DialogUtils? = null

        // Theme passed to the AlertDialog.Builder in showAlertDialog; 0 lets the builder take the
        // activity's own alert dialog theme. Any assignment, including the one in
        // showLeaveSiteDialog, stays in force for every later alert.
        @JvmField
        var dialogTheme: Int = 0

        // Callers set the one shared theme under these names too.
        var themeResId: Int get() = dialogTheme; set(value) { dialogTheme = value }
        var dialogStyle: Int get() = dialogTheme; set(value) { dialogTheme = value }
        var theme: Int get() = dialogTheme; set(value) { dialogTheme = value }
        var themeRes: Int get() = dialogTheme; set(value) { dialogTheme = value }
        var style: Int get() = dialogTheme; set(value) { dialogTheme = value }
        var styleRes: Int get() = dialogTheme; set(value) { dialogTheme = value }
        var styleResId: Int get() = dialogTheme; set(value) { dialogTheme = value }
        var themeStyle: Int get() = dialogTheme; set(value) { dialogTheme = value }

        /**
         * Static form of hideProgress that callers use; the tag is always given (mask bit 1 clear).
         */
        fun hideProgress(dialogUtils: DialogUtils, tag: String?, mask: Int) {
            // When bit 0 of mask is set, null replaces the given tag, so the untagged entry is the
            // one marked hidden. For example, mask 1 with tag "sync" hides the null-tag entry, not
            // "sync".
            dialogUtils.hideProgress(if (mask and 1 != 0) null else tag)
        }

        // Same as the static hideProgress, for callers using this name.
        fun hideLoader(dialogUtils: DialogUtils, tag: String?, mask: Int) {
            hideProgress(dialogUtils, tag, mask)
        }

        /**
         * Static form of showProgress that callers use: the tag, a container (null for the whole
         * screen), a message (null for the default) and a full-screen flag, which the overlay
         * needs no more since a null container already covers the screen.
         */
        fun showProgress(dialogUtils: DialogUtils, tag: String?, view: ViewGroup?, message: String?, fullScreen: Boolean, mask: Int) {
            // Only a non-null message is forwarded, so null keeps the instance method's default
            // text; fullScreen and mask are not read here.
            if (message != null) {
                dialogUtils.showProgress(tag = tag, view = view, message = message)
            } else {
                dialogUtils.showProgress(tag = tag, view = view)
            }
        }

        // Same as the static showProgress, for callers using this name.
        fun showLoader(dialogUtils: DialogUtils, tag: String?, view: ViewGroup?, message: String?, fullScreen: Boolean, mask: Int) {
            showProgress(dialogUtils, tag, view, message, fullScreen, mask)
        }

        // Same as the static showProgress, for callers using this name.
        fun showDialog(dialogUtils: DialogUtils, tag: String?, view: ViewGroup?, message: String?, fullScreen: Boolean, mask: Int) {
            showProgress(dialogUtils, tag, view, message, fullScreen, mask)
        }

        // Ignores mask and shows the tag's overlay over the whole content frame with the default
        // text.
        fun showDialog(dialogUtils: DialogUtils, tag: String?, mask: Int) {
            dialogUtils.showProgress(tag = tag)
        }

        /**
         * Static form of showAlertDialog that callers use: each set bit of mask (bit 0 the title,
         * bit 1 the message, and so on) takes that argument's default instead.
         */
        fun showAlertDialog(
            dialogUtils: DialogUtils,
            title: String?,
            message: String?,
            positiveButton: String?,
            positiveListener: DialogInterface.OnClickListener?,
            negativeButton: String?,
            negativeListener: DialogInterface.OnClickListener?,
            callback: DialogInterface.OnClickListener?,
            mask: Int,
        ): AlertDialog? {
            // Each mask bit picks the instance method's own default. Bits 0, 1 and 4 give "", bit
            // 2 gives the dialog_ok string, and bits 3, 5 and 6 give null. For example, mask 4
            // keeps every argument but replaces positiveButton with the localised OK text.
            return dialogUtils.showAlertDialog(
                title = if (mask and 1 != 0) "" else title,
                message = if (mask and 2 != 0) "" else message,
                positiveButton = if (mask and 4 != 0) IxriLix.instance.resources.getString(R.string.dialog_ok) else positiveButton,
                positiveListener = if (mask and 8 != 0) null else positiveListener,
                negativeButton = if (mask and 16 != 0) "" else negativeButton,
                negativeListener = if (mask and 32 != 0) null else negativeListener,
                callback = if (mask and 64 != 0) null else callback,
            )
        }

        // Same as the static showAlertDialog, for callers using this name.
        fun showAlert(
            dialogUtils: DialogUtils,
            title: String?,
            message: String?,
            positiveButton: String?,
            positiveListener: DialogInterface.OnClickListener?,
            negativeButton: String?,
            negativeListener: DialogInterface.OnClickListener?,
            callback: DialogInterface.OnClickListener?,
            mask: Int,
        ): AlertDialog? {
            return showAlertDialog(dialogUtils, title, message, positiveButton, positiveListener, negativeButton, negativeListener, callback, mask)
        }

        // Same as the static showAlertDialog, for callers using this name.
        fun showMessage(
            dialogUtils: DialogUtils,
            title: String?,
            message: String?,
            positiveButton: String?,
            positiveListener: DialogInterface.OnClickListener?,
            negativeButton: String?,
            negativeListener: DialogInterface.OnClickListener?,
            callback: DialogInterface.OnClickListener?,
            mask: Int,
        ): AlertDialog? {
            return showAlertDialog(dialogUtils, title, message, positiveButton, positiveListener, negativeButton, negativeListener, callback, mask)
        }
    }

    /**
     * Main-dispatcher scope that every overlay change runs on. View edits therefore happen on the
     * UI thread, and shows and hides queued from the main thread run in call order.
     */
    var scope: CoroutineScope? = null

    /**
     * scope is always null at this point, so every instance gets its own Main scope.
     */
    init {
        if (scope == null) {
            scope = CoroutineScope(Dispatchers.Main)
        }
    }

    /**
     * Views that hideProgress detaches from the content frame once no tag is shown. A container
     * passed to showProgress together with a background is taken out of this list.
     */
    val pendingViews = ArrayList<View>()

    /**
     * Resolved through Koin on first access, not at construction. It supplies the primary colour
     * and the stored preferences.
     */
    val session: SettingsRepository by inject()

    /**
     * Show progress bar
     */

    fun showProgress(
        darkMode: Boolean = false,
        tag: String? = null,
        view: ViewGroup? = null,
        show: Boolean = false,
        background: Int? = null,
        message: String = "Please wait...",
        transparent: Boolean = false,
    ) {
        Log.d("ProgressBar SH", "Show Tag: $tag")
        // The tag remembers the activity it is shown on, so BaseActivity.onPause can hide it.
        val shownOn = IxriLix.instance.currentActivity
        // Recorded before the finishing check, so a tag gets its activity name even when no
        // overlay follows.
        if (tag != null && shownOn != null) dialogStates[tag] = shownOn::class.java.name
        // A null activity makes this null == false, which is false, just like a finishing one, so
        // nothing is queued.
        if (IxriLix.instance.currentActivity?.isFinishing == false) {
            // The body runs later on the main thread, so currentActivity is read again there and
            // may no longer be shownOn.
            scope?.launch {
                // One overlay per tag. A repeat call for the same tag is ignored until hideProgress
                // sets that entry back to false.
                if (progressStates[tag] != true) {
                    val frameLayout: ProgressOverlay
                    val glideViewId = R.id.progress_bar
                    // Set before the view check, so a tag counts as shown even when another tag's
                    // overlay already exists and this call adds nothing.
                    progressStates[tag] = true
                    // The lookup covers the whole activity, so at most one overlay with this id is
                    // added at a time, for whichever tag asked first.
                    if ((IxriLix.instance.currentActivity as Activity).findViewById<View?>(glideViewId) == null) {
                        // With show true, the third argument is the progress_bar id; otherwise it
                        // is View.NO_ID. darkMode and transparent pass straight through.
                        frameLayout = ProgressOverlay(
                            IxriLix.instance.currentActivity as Activity,
                            message,
                            if (show) {
                                glideViewId
                            } else {
                                View.NO_ID
                            },
                            darkMode,
                            transparent
                        )
                        // Both the duplicate checks and hideProgress find the overlay by this
                        // fixed id.
                        frameLayout.id = glideViewId
                        val progressBarLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // background is a dimension resource id, not a colour. It sets the corner
                        // radius and the border of a half-transparent white frame (alpha 120 of
                        // 255).
                        if (background != null) {
                            val shape = GradientDrawable()
                            // With no container the resources are null, and the radius falls back
                            // to 0f.
                            view?.context?.resources.let {
                                shape.cornerRadius = it?.getDimension(background) ?: 0f
                            }
                            shape.setColor(Color.WHITE)
                            shape.alpha = 120
                            shape.setStroke( 0, Color.WHITE)
                            // stroke is the dimension in whole pixels plus 2, and w is that value
                            // minus 2. For example, 8.6px gives stroke 10, a border 8 wide and
                            // 10px of padding on every side. The earlier setStroke of width 0 is
                            // replaced by the one below.
                            val stroke = view?.context?.resources.let { view?.context?.resources?.getDimension(background)?.toInt()?.plus(2) }
                            val w = stroke?.minus(2)
                            shape.setStroke(w?: 0, Color.WHITE)
                            frameLayout.background = shape
                            frameLayout.setPadding(stroke?: 0, stroke?: 0, stroke?: 0, stroke?: 0)
                            frameLayout.visibility = View.VISIBLE
                            frameLayout.layoutParams = progressBarLayoutParams
                            // In this branch a null container means nothing is added, though the
                            // tag stays marked as shown.
                            if ((IxriLix.instance.currentActivity as Activity).findViewById<View?>(glideViewId) == null) {
                                view?.addView(
                                    frameLayout,
                                    progressBarLayoutParams
                                )
                            }
                            // The break right after remove keeps the loop from asking the changed
                            // list's iterator for another element, which would throw
                            // ConcurrentModificationException.
                            for (pendingView in pendingViews) {
                                if (pendingView === view) {
                                    pendingViews.remove(pendingView)
                                    break
                                }
                            }
                        } else {
                            frameLayout.visibility = View.VISIBLE
                            frameLayout.layoutParams = progressBarLayoutParams
                            if (view == null) {
                                if (IxriLix.instance.currentActivity != null) {
                                    // A null container means the whole screen, so the overlay goes
                                    // into the activity's content frame; !! throws if that frame
                                    // is not found.
                                    val frameLayoutContent = (IxriLix.instance.currentActivity
                                            as Activity).findViewById<ViewGroup>(android.R.id.content)!!
                                    if ((IxriLix.instance.currentActivity as Activity).findViewById<View?>(glideViewId) == null) {
                                        frameLayoutContent.addView(
                                            frameLayout,
                                            progressBarLayoutParams
                                        )
                                    }
                                } else {
                                    for (pendingView in pendingViews) {
                                        if (pendingView === view) {
                                            pendingViews.remove(pendingView)
                                            break
                                        }
                                    }
                                }
                            } else {
                                // Otherwise the overlay is added as the given container's last
                                // child and fills it.
                                if ((IxriLix.instance.currentActivity as Activity).findViewById<View?>(glideViewId) == null) {
                                    view.addView(
                                        frameLayout,
                                        progressBarLayoutParams
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hide progress bar
     */

    fun hideProgress(tag: String? = null) {
        // Runs on the same main scope as showProgress, so it comes after any show queued before
        // it.
        scope?.launch {
            // Writing false also creates an entry for a tag that was never shown.
            progressStates[tag] = false
            var hideCount = 0
            progressStates.forEach { boolean ->
                if (!boolean.value) hideCount++
            }
            // The overlay comes down only when every tracked tag is false. For example, with "a"
            // and "b" shown, hiding "a" gives one false of two and keeps the overlay; hiding "b"
            // then gives two of two and removes it.
            if (hideCount == progressStates.size) {
                val frameLayoutContent =
                    IxriLix.instance.currentActivity?.findViewById<ViewGroup>(android.R.id.content)
                if (frameLayoutContent != null && progressStates.isNotEmpty()) {
                    pendingViews.forEach { frameLayoutContent.removeView(it) }
                }
                // The overlay is removed through its own parent, so this works both for the
                // content frame and for a caller's container, as long as that container is in the
                // current activity.
                IxriLix.instance.currentActivity?.findViewById<View>(R.id.progress_bar)
                    ?.let {
                        (it.parent as? ViewGroup)?.removeView(it)
                    }
            }
        }
    }

    /** The form the vaccine detail calls: the begin listener on OK, the begin text and end listener on the other button. */
    fun showAlertDialog(title: String?, message: String?, beginListener: DialogInterface.OnClickListener?, beginButtonText: String?, endListener: DialogInterface.OnClickListener?) =
        showAlertDialog(title, message, positiveListener = beginListener, negativeButton = beginButtonText, negativeListener = endListener)

    /**
     * Every other alert helper ends here. It returns the shown dialog, or null in any of these
     * cases: there is no current activity, the activity is destroyed or finishing, title and
     * message are both null or blank (for example "" and " "), or anything in building or showing
     * throws.
     */
    fun showAlertDialog(
        title: String? = "",
        message: String? = "",
        positiveButton: String? = IxriLix.instance.resources.getString(R.string.dialog_ok),
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeButton: String? = "",
        negativeListener: DialogInterface.OnClickListener? = null,
        cancelText: String? = null,
        callback: DialogInterface.OnClickListener? = null,
    ): AlertDialog? {
        if (IxriLix.instance.currentActivity != null) {
            if (!(IxriLix.instance.currentActivity as Activity).isDestroyed && !(IxriLix.instance.currentActivity as Activity).isFinishing &&
                ((title != null && !title.isBlank()) || (message != null && !message.isBlank()))
            ) {
                // Without a positive listener the OK button only dismisses. Because
                // setCancelable(false) is set below, the buttons are the only way to close the
                // alert.
                val activityAlert: DialogInterface.OnClickListener =
                    positiveListener ?: DialogInterface.OnClickListener { dialog, _ ->
                        dialog.run { dismiss() }
                    }

                // A dismissing listener is built only when the negative text is non-blank and no
                // listener was given. In every other case the given listener, which may be null,
                // is used.
                val negativeAlertDialogListener = if (negativeListener == null &&
                    negativeButton != null &&
                    !negativeButton.isBlank()
                ) {
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface, _: Int ->
                        dialogInterface.dismiss()
                    }
                } else {
                    negativeListener
                }
                try {
                    // dialogTheme is read from the companion at this moment, so it reflects the
                    // last assignment made anywhere.
                    val builder = AlertDialog.Builder(
                        IxriLix.instance.currentActivity as Activity,
                        dialogTheme
                    )
                    builder.setTitle(title)
                    builder.setMessage(message)
                    builder.setCancelable(false)
                    builder.setPositiveButton(positiveButton, activityAlert)
                    // AlertDialog shows no button whose text is null or empty. The default ""
                    // therefore leaves out the negative button, and a null cancelText leaves out
                    // the neutral one.
                    builder.setNegativeButton(negativeButton, negativeAlertDialogListener)
                    // The neutral button carries the cancel text and its listener
                    builder.setNeutralButton(cancelText, callback)
                    val alertDialog = builder.create()
                    // The message, title and button views exist only after show, so the fonts and
                    // colours below are applied after it.
                    alertDialog.show()
                    val messageTextView: TextView? = alertDialog.findViewById(android.R.id.message)
                    val titleTextView: TextView? = alertDialog.findViewById(android.R.id.title)
                    val okButton: TextView? = alertDialog.findViewById(android.R.id.button1)
                    val cancelButton: TextView? = alertDialog.findViewById(android.R.id.button2)
                    messageTextView?.typeface = IxriLix.instance.applicationContext.let {
                        ResourcesCompat.getFont(
                            it,
                            R.font.roboto_regular
                        )
                    }
                    titleTextView?.typeface = IxriLix.instance.applicationContext.let {
                        ResourcesCompat.getFont(
                            it,
                            R.font.roboto_regular
                        )
                    }
                    okButton?.typeface = IxriLix.instance.applicationContext.let {
                        ResourcesCompat.getFont(
                            it,
                            R.font.roboto_regular
                        )
                    }
                    cancelButton?.typeface =
                        IxriLix.instance.applicationContext.let {
                            ResourcesCompat.getFont(
                                it,
                                R.font.roboto_regular
                            )
                        }
                    // ViewHelper's setTextColors extension tints the dialog with the session's
                    // primary colour.
                    with(ViewHelper) {
                        alertDialog.setTextColors(session.getPrimaryColor())
                    }
                    return alertDialog
                } catch (e: Exception) {
                    // The exception is dropped, and callers only see null.
                    e.toString()
                    return null
                }
            }
        }
        return null
    }

    /**
     * The picker opens at the date in calender; Calendar.MONTH is 0-based, which is what
     * DatePickerDialog expects. The two listed theme strings pick the datepicker style, and any
     * other string picks datepickerDark. With no current activity the dialog is null and every
     * step after this is skipped.
     */
    fun showDatePicker(
        currentColor: Int,
        onDateSetListener: DatePickerDialog.OnDateSetListener,
        themeColor: String,
        calender: Calendar,
    ) {
        val datePickerDialog = IxriLix.instance.currentActivity?.let {
            DatePickerDialog(
                it,
                when (themeColor) {
                    "#702C91" -> R.style.datepicker
                    "#515151" -> R.style.datepicker
                    else -> R.style.datepickerDark
                },
                onDateSetListener,
                calender.get(Calendar.YEAR),
                calender.get(Calendar.MONTH),
                calender.get(Calendar.DAY_OF_MONTH)
            )
        }
        // The selectable range runs from 125 years before the moment of the call up to that
        // moment.
        var calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -125)
        datePickerDialog?.datePicker?.minDate = calendar.timeInMillis
        calendar = Calendar.getInstance()
        datePickerDialog?.datePicker?.maxDate = calendar.timeInMillis
        // getButton returns null until the dialog is shown, so the button colours are set after
        // show.
        datePickerDialog?.show()
        if (datePickerDialog != null) {
            datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let { positiveButton ->
                positiveButton.setTextColor(currentColor)
            }
            datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.let { negativeButton ->
                negativeButton.setTextColor(currentColor)
            }
            datePickerDialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.let { neutralButton ->
                neutralButton.setTextColor(currentColor)
            }
        }
    }

    /**
     * Works like showDatePicker, but the range covers the last three years up to now, and
     * onDateSetListener serves as the date-set listener. calender!! throws on null, and only after
     * an activity is found.
     */
    fun showDatePickerWithRange(
        calender: Calendar?,
        onDateSetListener: DateRangeListener,
        themeColor: String,
        currentColor: Int,
    ) {
        if (IxriLix.instance.currentActivity != null) {
            val datePickerDialog = DatePickerDialog(
                IxriLix.instance.currentActivity!!,
                when (themeColor) {
                    "#702C91" -> R.style.datepicker
                    "#515151" -> R.style.datepicker
                    else -> R.style.datepickerDark
                },
                onDateSetListener,
                calender!!.get(Calendar.YEAR),
                calender.get(Calendar.MONTH),
                calender.get(Calendar.DAY_OF_MONTH)
            )
            var calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -3)
            datePickerDialog.datePicker.minDate = calendar.timeInMillis
            calendar = Calendar.getInstance()
            datePickerDialog.datePicker.maxDate = calendar.timeInMillis
            datePickerDialog.show()
            datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let { positiveButton ->
                positiveButton.setTextColor(currentColor)
            }
            datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.let { negativeButton ->
                negativeButton.setTextColor(currentColor)
            }
            datePickerDialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.let { neutralButton ->
                neutralButton.setTextColor(currentColor)
            }
        }
    }

    /**
     * The selection may not go earlier than the moment of the call and has no upper limit.
     * currentActivity!! throws when no activity is current.
     */
    fun showDatePickerMinDate(
        currentColor: Int,
        onDateSetListener: DatePickerDialog.OnDateSetListener,
        themeColor: String,
        calender: Calendar
    ) {
        val calendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            IxriLix.instance.currentActivity!!,
            when (themeColor) {
                "#702C91" -> R.style.datepicker
                "#515151" -> R.style.datepicker
                else -> R.style.datepickerDark
            },
            onDateSetListener,
            calender.get(Calendar.YEAR),
            calender.get(Calendar.MONTH),
            calender.get(Calendar.DAY_OF_MONTH)
        )
        // calendar holds the time of the call, so the earliest selectable day is the day of the
        // call.
        datePickerDialog.datePicker.minDate = calendar.timeInMillis
        datePickerDialog.show()
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let { positiveButton ->
            positiveButton.setTextColor(currentColor)
        }
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.let { negativeButton ->
            negativeButton.setTextColor(currentColor)
        }
        datePickerDialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.let { neutralButton ->
            neutralButton.setTextColor(currentColor)
        }
    }

    /**
     * With a null context every string is null, so showAlertDialog finds title and message blank
     * and shows nothing. The positive button opens this app's details page in system settings.
     * FLAG_ACTIVITY_NEW_TASK lets that start work from a context that is not an activity.
     */
    fun showLocationDeniedDialog(
        context: Context?,
        titleRes: Int = R.string.location_access_denied,
        messageRes: Int = R.string.location_access_denied_descripiton,
    ) {
        showAlertDialog(
            title = context?.getString(titleRes),
            message = context?.getString(messageRes),
            positiveButton = context?.getString(R.string.settings),
            positiveListener = { _, _ ->
                Intent().run {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.parse("package:" + context?.packageName)
                    addCategory(Intent.CATEGORY_DEFAULT)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context?.startActivity(this)
                }
            }, negativeListener = { dialog,
                                    _ ->
                dialog.dismiss()
            }

        )
    }

    /**
     * The microphone's rationale, as showLocationDeniedDialog: the positive button opens this app's
     * system settings page, where the permission can be given.
     */
    fun showAudioRecordPermissionRationaleDialog(context: Context?) {
        showLocationDeniedDialog(context, R.string.microphone_access_denied, R.string.microphone_access_denied_description)
    }

    /**
     * Lists statesList in a wide dialog. Picking a state writes its name into editText, stores its
     * abbreviation as the field's tag, closes the dialog and then calls stateSelectListener with
     * the dialog's root view. Nothing happens for a null context.
     */
    fun showStatesDialog(
        context: Context?,
        editText: IxriLixTextInputEditText,
        statesList: List<StatesModel>,
        stateSelectListener: View.OnClickListener?
    ) {
        if (context != null) {
            val dialog = Dialog(context, R.style.IxriLixWideDialog)
            // Inflated without a parent; the Dialog provides one at setContentView.
            val view =
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.states_dialog,
                    null
                )

            var rvStates: RecyclerView
            rvStates = view.findViewById<RecyclerView>(R.id.rv_states)
            val statesAdapter =
                MultiLayoutAdapter(statesList)

            rvStates.layoutManager = LinearLayoutManager(context)
            rvStates.itemAnimator = DefaultItemAnimator()
            rvStates.adapter = statesAdapter
            // The dismiss comes before the listener, so the listener runs with the dialog already
            // closed and editText already filled.
            statesAdapter.onItemClickListener = { _, item, _ ->
                editText.setText(item.name)
                editText.tag = item.abbreviation
                dialog.dismiss()
                stateSelectListener?.onClick(view)
            }
            dialog.setContentView(view)
            dialog.show()
        }
    }

    // Callers' other names for hideProgress and showDefaultError.
    fun hideLoader(tag: String? = null) = hideProgress(tag)

    /** The alert with only a message, as the reimbursement form's submit (SuspendTaskLambda 17) calls it. */
    fun showAlert(message: String?) = showAlertDialog(message = message)

    /**
     * Same as hideProgress, for callers using this name.
     */
    fun dismissDialog(tag: String? = null) = hideProgress(tag)

    /** The instance form the interaction check calls: the tag, a container, a message (null for the default), full screen. */
    fun showProgress(tag: String?, view: ViewGroup?, message: String?, fullScreen: Boolean) =
        Companion.showProgress(this, tag, view, message, fullScreen, 0)

    /**
     * Same as showDefaultError.
     */
    fun showDefaultErrorDialog() = showDefaultError()

    /**
     * Shows the tag's overlay over the whole content frame with the default text.
     */
    fun showLoader(tag: String? = null) = showProgress(tag = tag)

    /**
     * With a tag (a failed job's), that job's progress is taken down; without one, the default
     * error is shown.
     */
    fun showErrorDialog(tag: String? = null) {
        if (tag != null) hideProgress(tag) else showDefaultError()
    }

    /**
     * An alert with only a message: its title is "" and it has the default OK button, which
     * dismisses.
     */
    fun showDefaultError() {
        showAlertDialog(
            message = IxriLix.instance.applicationContext.getString(
                R.string.default_error_message
            )
        )
    }

    /**
     * Tells that a document was saved (the letters screen) and offers to open it: the positive
     * button runs onOpen, the negative one only closes the alert.
     */
    fun showFileDownloadedDialog(onOpen: () -> Unit, docName: String?, context: Context?) {
        // Falls back to the application context's resources when no context is given.
        val resources = (context ?: IxriLix.instance.applicationContext).resources
        showAlertDialog(
            title = docName,
            message = resources.getString(R.string.file_downloaded_message, docName ?: ""),
            positiveButton = resources.getString(R.string.file_downloaded_open),
            positiveListener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // The alert is dismissed before onOpen runs.
                onOpen()
            },
            negativeButton = resources.getString(R.string.cancel)
        )
    }

    /**
     * A confirm-before-leaving alert: confirmClickListener runs on the confirm button, and the
     * cancel button only dismisses.
     */
    fun showLeaveSiteDialog(
        confirmClickListener: DialogInterface.OnClickListener,
        externalUrl: String?,
        context: Context?,
    ) {
        // Sets the shared theme for this alert and for every later one.
        dialogTheme = R.style.ExitNavigationPopupTheme
        var msg = context?.getString(R.string.want_leave_another_website)
        val title = context?.getString(R.string.leaving_app)
        // A stored message, when present, replaces the default text
        val storedMessage = session.preferences.attributes.getOrNull(ProfileFields.redirectPopupText)
        // Only a non-blank stored redirect text replaces the default message; null or blank keeps
        // the default.
        if (!(storedMessage ?: "").isBlank()) {
            msg = session.preferences.attributes.getOrNull(ProfileFields.redirectPopupText) ?: ""
        }
        val exitAlertDialog = showAlertDialog(
            title = title,
            message = msg,
            positiveButton = context?.getString(R.string.confirm),
            positiveListener = confirmClickListener,
            negativeButton = context?.getString(R.string.cancel),
            negativeListener = { dialog, _ ->
                dialog.run { dismiss() }
            }
        )
        // Runs only when the alert was actually shown, and gives its window a plain white
        // background.
        exitAlertDialog?.window?.setBackgroundDrawableResource(android.R.color.white)
    }

    /**
     * Asks for a number in an alert with an input field. The positive button hands the binding,
     * the callback and all the original arguments to PillAmountClickListener.
     */
    fun showPillAmountDialog(
        context: Context,
        header: String,
        currentRx: String,
        positiveBtnText: String,
        negativeBtnText: String,
        preFillData: String,
        type: Int,
        callback: (String) -> Any?,
    ) {
        val Builder =
            AlertDialog.Builder(ContextThemeWrapper(context, R.style.AlertDialogCustomTheme))
        val binding =
            DataBindingUtil.inflate<DialogGetPillAmountBinding>(
                LayoutInflater.from(context),
                R.layout.dialog_get_pill_amount,
                null,
                false
            )
        val inputField = binding.inputField
        val headerView = binding.titleView
        // The keyboard allows signed decimal numbers.
        inputField.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or
                InputType.TYPE_NUMBER_FLAG_SIGNED

        binding.valueView.text = header
        val instructionText = binding.subtitleView
        instructionText.text = currentRx
        // Type 2 shows currentRx as the title and a remaining-quantity prompt, and leaves the
        // field empty without reading preFillData. Other types parse preFillData: zero, such as
        // "0" or "0.0", gives an empty field; anything else, such as "2.5", is filled in with the
        // cursor after its 3 characters. A preFillData that is not a number throws
        // NumberFormatException.
        if (type == 2) {
            headerView.text = currentRx
            headerView.visibility = View.VISIBLE
            instructionText.text = context.getString(R.string.enter_quantity_remaining)
        } else if (preFillData.toDouble() == 0.0) {
            inputField.setText("")
        } else {
            inputField.setText(preFillData)
            inputField.setSelection(preFillData.length)
        }
        // Type 0 sets button type 5 on the binding, and every other type sets 4.
        if (type == 0) {
            binding.setButtonType(5)
        } else {
            binding.setButtonType(4)
        }
        // Posted so that focus and the soft keyboard are requested once the field is attached to a
        // window.
        inputField.post {
            binding.inputField.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(binding.inputField, InputMethodManager.SHOW_IMPLICIT)
        }
        val dialogView = binding.root
        Builder.run {
            setView(dialogView)
            // Not cancelable, so only the two buttons close it.
            setCancelable(false)
            setNegativeButton(negativeBtnText, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            setPositiveButton(
                positiveBtnText,
                PillAmountClickListener(
                    binding,
                    context,
                    callback,
                    type,
                    this@DialogUtils,
                    header,
                    currentRx,
                    positiveBtnText,
                    negativeBtnText,
                    preFillData
                )
            )
        }
        val dialog = Builder.create()
        dialog.show()
        // Colours are applied after show, once the buttons exist.
        with(ViewHelper) { dialog.setTextColors(session.getPrimaryColor()) }
    }
}
