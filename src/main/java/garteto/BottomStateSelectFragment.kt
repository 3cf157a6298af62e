package garteto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrilix.common.models.StatesModel
import com.ixrilix.cpp.R

/**
 * Bottom sheet listing the states of CommonUtils.loadStates. A tap hands the list and the row's
 * position to onStateSelected, then closes the sheet. Rebuilt by the system (a rotation, a
 * restore), it has no callback and closes.
 */
class BottomStateSelectFragment(
    private val onStateSelected: ((List<StatesModel>, Int) -> Unit)? = null
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onStateSelected == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.states_dialog, container, false)
        val states = CommonUtils.loadStates().filterNotNull()
        val statesAdapter = MultiLayoutAdapter(states)
        val rvStates = view.findViewById<RecyclerView>(R.id.rv_states)
        rvStates.layoutManager = LinearLayoutManager(requireContext())
        rvStates.adapter = statesAdapter
        statesAdapter.onItemClickListener = { _, _, position ->
            onStateSelected?.invoke(states, position)
            dismiss()
        }
        return view
    }
}
