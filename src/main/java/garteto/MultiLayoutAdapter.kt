/*
 * Backs five different RecyclerView lists with one adapter class; the constructor that is called
 * fixes kind and fills primary and secondary. For address lists, secondary holds the list and
 * primary holds the activity; the other kinds keep the list in primary and their context, activity
 * or fragment in secondary. getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder
 * each switch on kind, so one instance only ever creates and binds one kind of row. Image, address
 * and state rows get a PositionClickAction built from the adapter and the row's position, and
 * onRowClick acts on a tapped position according to kind.
 */
package garteto

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixrilix.common.models.StatesModel
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.network.response.AddressItem
import com.ixrilix.modules.claimhistory.models.ClaimInformation
import com.ixrilix.modules.dpc.api.DailyHour
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity
import java.util.ArrayList

/**
 * One adapter class for several lists; [kind] selects the layout and binding:
 * 0 claim history, 1 pharmacy hours, 2 prescription images, 3 shipping addresses, 4 states.
 */
class MultiLayoutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction; every switch sends any value outside 0..3 to the states branch, which
     * only the states constructor sets up.
     */
    private val kind: Int
    /**
     * A val, so an address list is changed in place (see selectAddress) and never swapped for
     * another list.
     */
    private val secondary: Any?
    private var primary: Any?

    /** The prescription images list's urls (kind 2): the detail screen replaces them, then calls refresh. */
    @Suppress("UNCHECKED_CAST")
    var items: List<String?>?
        get() = primary as List<String?>?
        set(value) {
            // Assigning new urls does not redraw the list; call refresh afterwards.
            primary = value
        }

    /** Redraws the list after its items changed. */
    fun refresh() = notifyDataSetChanged()

    /** Told of a tap on a state row (states kind): the row's view, its state and position. */
    var onItemClickListener: ((View?, StatesModel, Int) -> Unit)? = null

    /** The list the adapter shows: secondary for addresses (kind 3), primary for the others. */
    val source: Any?
        get() = if (kind == 3) secondary else primary

    /**
     * Roles are reversed from the other constructors, and source, getItemCount and
     * onBindViewHolder all read the address list from secondary.
     */
    constructor(activity: BaseActivity, addressList: ArrayList<AddressItem>?) : super() {
        kind = 3
        primary = activity
        secondary = addressList
    }

    constructor(statesList: List<StatesModel?>?) : super() {
        kind = 4
        primary = statesList
        secondary = null
    }

    /**
     * The hours list is non-null, so getItemCount can cast it without a null check.
     */
    constructor(context: Context, dailyHoursList: List<DailyHour>) : super() {
        kind = 1
        secondary = context
        primary = dailyHoursList
    }

    constructor(activity: PrescriptionDetailActivity, imageUrlList: List<String?>?) : super() {
        kind = 2
        secondary = activity
        primary = imageUrlList
    }

    constructor(fragment: ClaimHistoryFragment, claimInformationList: List<ClaimInformation?>) : super() {
        kind = 0
        secondary = fragment
        primary = claimInformationList
    }

    /**
     * Kinds 0 and 1 cast without null checks because their constructors take non-null lists; the
     * other kinds count a null list as zero rows.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> (primary as List<*>).size
            1 -> (primary as List<*>).size
            2 -> (primary as List<*>?)?.size ?: 0
            3 -> (secondary as ArrayList<*>?)?.size ?: 0
            else -> (primary as List<*>?)?.size ?: 0
        }
    }

    /**
     * Address rows use their position as the id; every other kind keeps the RecyclerView default.
     */
    override fun getItemId(position: Int): Long {
        return when (kind) {
            3 -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    /**
     * The type decides the layout in onCreateViewHolder: claim rows use type 0, and any other type
     * gets the loading layout. Every other kind always returns the default type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            // A null entry stands for the loading row
            0 -> if ((primary as List<*>)[position] == null) 99 else 0
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val fragment = secondary as ClaimHistoryFragment
                // A loading row's holder is not a ClaimViewHolder, so nothing is bound for it.
                if (holder is ClaimViewHolder) {
                    val information = (primary as List<ClaimInformation?>)[position]
                    if (information?.productInfo != null) {
                        holder.titleView.text = ClaimHistoryFragment.formatDrugName(fragment, information.productInfo)
                    }
                    if (information?.transaction != null) {
                        // An empty date shows the N/A string, and a date that reformatUsDate
                        // throws on also falls back to N/A, so a bad date cannot break the bind.
                        if (CommonUtils.isEmptyValue(information.transaction!!.dateOfService)) {
                            holder.dateView.text = fragment.getString(R.string.na_only)
                        } else {
                            try {
                                holder.dateView.text =
                                    CommonUtils.reformatUsDate(information.transaction!!.dateOfService)
                            } catch (e: Exception) {
                                holder.dateView.text = fragment.getString(R.string.na_only)
                            }
                        }
                    }
                    // The click listener is set even when the claim entry is null.
                    holder.itemLayout.setOnClickListener(ActionClickListener4(5, fragment, information))
                }
            }
            1 -> {
                val hoursHolder = holder as PharmacyHoursViewHolder
                val context = secondary as Context
                val hoursView = hoursHolder.subtitleView
                val hour = (primary as List<DailyHour>)[position]
                val open = hour.open
                // With open "" and close "", the row shows closed; with open "9:00" and close
                // "17:00", it shows "9:00 - 17:00"; with open null or "", it shows closed whatever
                // close holds.
                if (open != null && open.isBlank() && hour.close?.isBlank() == true) {
                    hoursView.text = context.getString(R.string.pharmacy_closed)
                } else {
                    if (!hour.open.isNullOrEmpty()) {
                        hoursView.text = hour.open + " - " + hour.close
                    } else {
                        hoursView.text = context.getString(R.string.pharmacy_closed)
                    }
                }
                // The day may come in as a number or a string; an int 3 is shown as "3", and a
                // null or empty day leaves the title unchanged.
                val displayText: String? = when (hour.dayOfWeek) {
                    is StringOrInt.IntValue -> (hour.dayOfWeek as StringOrInt.IntValue).value.toString()
                    is StringOrInt.StringValue -> (hour.dayOfWeek as StringOrInt.StringValue).value
                    null -> null
                }
                if (!displayText.isNullOrEmpty()) {
                    hoursHolder.titleView.text = displayText
                }
            }
            2 -> {
                val binding = (holder as ImageViewHolder).binding
                val imageUrlList = primary as List<String?>?
                if (imageUrlList != null) {
                    // A null url skips loading the image, but the click listener below is still
                    // attached.
                    val url = imageUrlList[position]
                    if (url != null) {
                        // The same placeholder drawable is shown while the image loads and if
                        // loading fails.
                        val requestOptions = RequestOptions()
                            .error(R.drawable.ic_placeholder_image)
                            .placeholder(R.drawable.ic_placeholder_image)
                        Glide.with(binding.imageView.context)
                            .load(CommonUtils.normalizeImageUrl(url))
                            .apply(requestOptions)
                            .into(binding.imageView)
                    }
                }
                binding.imageView.setOnClickListener(PositionClickAction(position, 3, this))
            }
            3 -> {
                val addressHolder = holder as AddressItemViewHolder
                // getItemCount reports zero rows for a null address list, so bind is only reached
                // when the list exists.
                val addressList = secondary as ArrayList<AddressItem>?
                val address = addressList!![position]
                addressHolder.binding.item = address
                addressHolder.binding.addressContainer.setOnClickListener(PositionClickAction(this, position, 0))
                addressHolder.binding.edit.setOnClickListener(PositionClickAction(this, position, 1))
            }
            else -> {
                val textView = (holder as StateViewHolder).textView
                val statesList = primary as List<StatesModel?>?
                val abbreviation = statesList?.get(position)?.abbreviation
                // A missing state or abbreviation goes through valueOrNotAvailable.
                textView.text = CommonUtils.valueOrNotAvailable(abbreviation)
                textView.setOnClickListener(PositionClickAction(this, position, 5))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                // View type 0 comes from a non-null claim entry; type 99 comes from a null entry
                // and gets the loading layout.
                if (viewType == 0) {
                    val view: View = LayoutInflater.from(parent.context)
                        .inflate(R.layout.claim_history_list_item, parent, false)
                    return ClaimViewHolder(view)
                } else {
                    val view: View = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_loading, parent, false)
                    val viewHolder = LoadingViewHolder(view)
                    val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
                    return viewHolder
                }
            }
            1 -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pharmacy_hours_list_item, parent, false)
                val viewHolder = PharmacyHoursViewHolder(view)
                // The title and hours views are looked up once, when the holder is created, and
                // then reused on every bind.
                viewHolder.titleView = view.findViewById<TextView>(R.id.date)
                viewHolder.subtitleView = view.findViewById<TextView>(R.id.hours)
                return viewHolder
            }
            2 -> {
                // The inflater comes from the prescription activity rather than from the parent's
                // context.
                val binding: ImageViewBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(secondary as PrescriptionDetailActivity), R.layout.image_view, parent, false
                )
                return ImageViewHolder(binding)
            }
            3 -> {
                // Here primary is the activity, because the address constructor stores the list in
                // secondary.
                val binding: ShippingAddressListItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(primary as BaseActivity),
                    R.layout.shipping_address_list_item, parent, false
                )
                return AddressItemViewHolder(binding)
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.textview_item, parent, false)
                val holder = StateViewHolder(view)
                holder.textView = view.findViewById<TextView>(R.id.row_item)
                return holder
            }
        }
    }

    /**
     * Compares every address by addressGuid, so each item with a matching guid is marked selected
     * and all others are cleared; the whole list is then redrawn.
     */
    fun selectAddress(address: AddressItem) {
        val addressList = secondary as ArrayList<AddressItem>?
        for (item in addressList!!) {
            item.setSelected(item.addressGuid == address.addressGuid)
        }
        notifyDataSetChanged()
    }

    /**
     * A row tap (PositionClickAction): an image opens the gallery, an address row or its edit
     * tap selects that address, a state goes to the listener.
     */
    fun onRowClick(view: View?, position: Int) {
        // Kinds 0 and 1 ignore taps here; the gallery gets a new mutable copy of the url list, not
        // the adapter's own list.
        when (kind) {
            3 -> selectAddress((secondary as ArrayList<AddressItem>?)!![position])
            2 -> CommonUtils.openGallery(position, secondary as Context, (primary as List<String?>?)?.toMutableList())
            4 -> {
                // A null state at this position returns early, so the listener is not called.
                val state = (primary as List<StatesModel?>?)?.get(position) ?: return
                onItemClickListener?.invoke(view, state, position)
            }
        }
    }
}
