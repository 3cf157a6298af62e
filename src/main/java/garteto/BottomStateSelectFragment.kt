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
 * position to onStateSelected, then closes the sheet.
 */
class BottomStateSelectFragment(
    private val onStateSelected: (List<StatesModel>, Int) -> Unit
) : BottomSheetDialogFragment() {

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
            onStateSelected(states, position)
            dismiss()
        }
        return view
    }
}
