package garteto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrilix.common.models.StatesModel
import com.ixrilix.cpp.R

/**
 * Bottom sheet with a title, a detail line (hidden when empty) and the given options, shown by
 * their abbreviation. A tap hands the list and the row's position to onItemSelected, then closes
 * the sheet. Rebuilt by the system (a rotation, a restore), it has no callback and closes.
 */
class BottomSelectFragment(
    private val title: String = "",
    private val detail: String = "",
    private val activity: FragmentActivity? = null,
    private val options: List<StatesModel> = emptyList(),
    private val onItemSelected: ((List<StatesModel>, Int) -> Unit)? = null
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onItemSelected == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_select_sheet, container, false)
        view.findViewById<TextView>(R.id.tv_bottom_select_title).text = title
        val tvDetail = view.findViewById<TextView>(R.id.tv_bottom_select_detail)
        tvDetail.text = detail
        tvDetail.visibility = if (detail.isEmpty()) View.GONE else View.VISIBLE
        val optionsAdapter = MultiLayoutAdapter(options)
        val rvOptions = view.findViewById<RecyclerView>(R.id.rv_states)
        rvOptions.layoutManager = LinearLayoutManager(activity)
        rvOptions.adapter = optionsAdapter
        optionsAdapter.onItemClickListener = { _, _, position ->
            onItemSelected?.invoke(options, position)
            dismiss()
        }
        return view
    }
}
