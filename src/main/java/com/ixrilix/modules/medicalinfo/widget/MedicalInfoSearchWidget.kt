/*
 * A search field widget that inflates its own layout and keeps a selected item and a mode flag,
 * which decides whether an item's allergy or disease description is shown. Its label and border
 * change with focus through the static onFocusChange, which reads the primary color from the
 * injected config. showSearchResults puts either the sorted lookup results or one message item
 * into the suggestion adapter, then opens the dropdown. That message is built from the items
 * already held by medicalInfoWidget. Every binding-based call needs the widget built outside edit
 * mode.
 */
package com.ixrilix.modules.medicalinfo.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem
import com.ixrilix.modules.medicalinfo.api.MedicalInfoSuggestionResponse
import java.util.Timer
import garteto.BaseFragment
import garteto.ItemClickCallback
import garteto.MedicalInfoBinding2
import garteto.MedicalInfoState
import garteto.StateHolder2
import garteto.SubmissionErrorViewModel
import garteto.KoinComponent
import org.koin.core.component.inject

class MedicalInfoSearchWidget(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs), KoinComponent {

    /**
     * Assigned only when not in edit mode, so in a layout preview any method that reads it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MedicalInfoBinding2
    /**
     * Resolved lazily through Koin on first access.
     */
    private val config: StateHolder2 by inject()
    // A field, as SearchClickListener reads it (null until setRefreshListener), like clearListener.
    @JvmField
    var refreshListener: View.OnClickListener? = null
    // A field, as FieldTextWatcher reads it (null until setClearListener); a property's own setter
    // would clash with setClearListener on the JVM.
    @JvmField
    var clearListener: View.OnClickListener? = null
    var viewModel: SubmissionErrorViewModel? = null
    var fragment: BaseFragment<*>? = null
    var label: String? = null
    var hint: String? = null
    var medicalInfoWidget: MedicalInfoWidget? = null
    /**
     * False by default; getItemText reads diseaseDesc until setMedicalAllergy(true).
     */
    private var medicalAllergy = false
    var selectedItem: MedicalInfoItem? = null
    var onItemClickCallback: ItemClickCallback? = null
    var suggestionAdapter: MedicalInfoState? = null
    @JvmField
    var timer: Timer? = null

    init {
        // Edit mode inflates the same layout without data binding, so the preview still renders.
        if (isInEditMode.not()) {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.medical_info_search_widget,
                this,
                true
            )
        } else {
            LayoutInflater.from(context)
                .inflate(R.layout.medical_info_search_widget, this, true)
        }
    }

    /**
     * New items come before old ones; the result is empty when medicalInfoWidget is null.
     */
    private fun getAllMedicalInfoList(): List<MedicalInfoItem> {
        val allItems = mutableListOf<MedicalInfoItem>()
        medicalInfoWidget?.newMedicalList?.let {
            allItems.addAll(it)
        }
        medicalInfoWidget?.oldMedicalList?.let {
            allItems.addAll(it)
        }
        return allItems;
    }

    /**
     * Null when the item is null or lacks the description for the current mode.
     */
    fun getItemText(item: MedicalInfoItem?) = if (medicalAllergy) item?.allergyDesc else item?.diseaseDesc

    val acSelectedItem get() = selectedItem

    /**
     * Clearing the text also returns the label to its unfocused hint.
     */
    fun clearSelection() {
        selectedItem = null
        binding.input.setText("")
        applyUnfocusedStyle()
    }

    /**
     * Shows the label text in bold as the hint; applyUnfocusedStyle shows the hint text in
     * regular.
     */
    fun applyFocusedStyle() {
        binding.label.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        binding.label.hint = label
    }

    fun applyUnfocusedStyle() {
        binding.label.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        binding.label.hint = hint
    }

    var selectedMedicalInfoItem: MedicalInfoItem?
        get() = selectedItem
        set(value) {
            selectedItem = value
        }

    fun setMedicalAllergy(isAllergy: Boolean) {
        medicalAllergy = isAllergy
    }

    /** Whether the widget searches allergies (else conditions); its delayed search reads it. */
    fun isMedicalAllergy(): Boolean = medicalAllergy

    fun setRefreshListener(onClick: View.OnClickListener) {
        refreshListener = onClick
    }

    fun setClearListener(onClick: View.OnClickListener) {
        clearListener = onClick
    }

    fun setRootVisibility(visible: Boolean?) {
        // Null counts as false, and hiding uses GONE, so the widget gives up its layout space.
        visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    fun setStrokeColor(color: Int) {
        // For a state list, only the drawable of the current state gets the 4 px stroke, and it
        // must be a GradientDrawable. Other background types are left unchanged.
        if (binding.root.background is StateListDrawable) {
            val stateListDrawable = binding.root.background as StateListDrawable
            val drawable = stateListDrawable.current as GradientDrawable
            drawable.setStroke(4, color)
        } else if (binding.root.background is GradientDrawable) {
            val drawable = binding.root.background as GradientDrawable
            drawable.setStroke(4, color)
        }
    }

    companion object {
        @JvmStatic
        fun onFocusChange(widget: MedicalInfoSearchWidget, hasFocus: Boolean) {
            // Both branches set the same stroke color. The label turns regular only when focus is
            // lost with empty text; otherwise it stays bold.
            if (hasFocus) {
                widget.setStrokeColor(widget.config.getPrimaryColor())
                widget.applyFocusedStyle()
            } else {
                widget.setStrokeColor(widget.config.getPrimaryColor())
                if (widget.binding.input.text.toString().isEmpty()) {
                    widget.applyUnfocusedStyle()
                } else {
                    widget.applyFocusedStyle()
                }
            }
        }

        fun showSearchResults(
            widget: MedicalInfoSearchWidget,
            response: MedicalInfoSuggestionResponse?
        ) {
            // A blank query hides the divider text and returns early, leaving the adapter contents
            // and dropdown untouched.
            if (widget.binding.input.text.toString().isBlank()) {
                widget.binding.divderTxt.visibility = View.GONE
                return
            }

            widget.binding.separator.visibility = View.GONE
            widget.binding.divderTxt.visibility = View.VISIBLE

            // Results count as found only when status2.code is 200 and the lookup list is
            // non-empty; anything else falls through to the message item.
            if (response != null &&
                response.status2?.code != null &&
                response.status2?.code == 200 &&
                response.data?.allergyLookupResult.isNullOrEmpty().not()
            ) {
                // Results are ordered by their displayed text, items without text first
                val results = response.data!!.allergyLookupResult
                    ?.sortedWith(compareBy<MedicalInfoItem?, String?>(nullsFirst<String>()) { widget.getItemText(it) })
                    ?.toMutableList()
                // The adapter's list is replaced in place and searchText is set after the refresh.
                // If no adapter is set, the dropdown still opens.
                widget.suggestionAdapter?.let { adapter ->
                    val query = widget.binding.input.text.toString()
                    adapter.items?.clear()
                    adapter.items?.addAll(results ?: ArrayList())
                    adapter.notifyDataSetChanged()
                    adapter.searchText = query
                }
                widget.binding.input.showDropDown()
            } else {
                //Show no result Found Value
                val list = ArrayList<MedicalInfoItem>()

                // Case-insensitive exact match on the displayed text: input "peanut" matches a
                // held "Peanut" and gives "peanut is already added".
                val isAlreadyExist = widget.getAllMedicalInfoList().any { widget.getItemText(it).equals(widget.binding.input.text.toString(), ignoreCase = true) }
                val message = if(isAlreadyExist){
                    widget.binding.input.text.toString() + " is already added"
                } else {
                    // With no exact match, a prefix match picks a generic message: input "Pea"
                    // with a held "Peanut" gives "No Results Found", while input "Kiwi" gives
                    // "Kiwi is not found".
                    if(widget.getAllMedicalInfoList().any{widget.getItemText(it)?.startsWith(widget.binding.input.text.toString(), ignoreCase = true) == true})
                    {
                        "No Results Found"
                    } else {
                        widget.binding.input.text.toString() + " is not found"
                    }
                }

                // One placeholder item that carries the message, the input text twice and the
                // fixed tag "no_medical_info_found", so the dropdown shows the message as its only
                // row; "-1".toIntOrNull() gives -1.
                val errorItem = MedicalInfoItem(
                    true,
                    null,
                    "-1".toIntOrNull(),
                    message,
                    "",
                    "-1".toIntOrNull(),
                    widget.binding.input.text.toString(),
                    widget.binding.input.text.toString(),
                    null,
                    "-1",
                    "no_medical_info_found"
                )
                list.add(errorItem)
                widget.suggestionAdapter?.let { adapter ->
                    val query = widget.binding.input.text.toString()
                    adapter.items?.clear()
                    adapter.items?.addAll(list)
                    adapter.notifyDataSetChanged()
                    adapter.searchText = query
                }
                // The dropdown opens in both branches, so the user always sees either results or
                // the message.
                widget.binding.input.showDropDown()
            }
        }
    }
}
