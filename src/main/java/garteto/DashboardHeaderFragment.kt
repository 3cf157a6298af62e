package garteto

import androidx.lifecycle.lifecycleScope
import com.ixrilix.cpp.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The dashboard's top header (DashboardFragment adds it to container_dheader): the title, the
 * health account card, the payment-due block and the drug search card. The header states come
 * from ConfigRepository and are drawn by DashboardStateCollector.
 */
class DashboardHeaderFragment : BaseFragment<DashboardSearchBinding>() {

    val viewModel: ConfigRepository by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.dashboard_header
    }

    override fun setupViews() {
        // A tap on the search card is handed back here (ClickHandler2 case 12).
        binding.searchWidget.setRootClickListener(DashboardSearchClickListener(this))
    }

    override fun observeViewModel() {
        val loader = DataLoadCoroutine(this)
        viewLifecycleOwner.lifecycleScope.launch { loader.collectStatesWhenStarted() }
        viewLifecycleOwner.lifecycleScope.launch { loader.collectEventsWhenStarted() }
        viewLifecycleOwner.lifecycleScope.launch { loader.collectErrorsWhenStarted() }
    }

    override fun loadData() {
        viewModel.loadHeader()
    }
}
