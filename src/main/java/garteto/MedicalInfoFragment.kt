package garteto

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicalinfo.api.MedicalInfoResponse
import com.ixrilix.modules.medicalinfo.ui.overview.MedicalInfoOverviewActivity
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoWidget
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The account screen's medical info tab (UserAccountPagerAdapter page 1). The member's allergies
 * and health conditions on file (the patient conditions, MedicalInfoSuggestionFetcher
 * .fetchMedicalInfo through the submission view model's repository) are the old lists of the two
 * MedicalInfoWidgets, where new ones are searched and added. Submit opens the overview with the
 * added ones of both lists under the R.string.allergy and R.string.health_condition keys (request
 * 210), where they are saved; back from it the lists load again.
 */
class MedicalInfoFragment : BaseFragment<ViewDataBinding>() {

    val viewModel: SubmissionErrorViewModel by viewModel()

    private val allergyWidget: MedicalInfoWidget get() = binding.root.findViewById(R.id.widget_allergy)
    private val healthConditionWidget: MedicalInfoWidget get() = binding.root.findViewById(R.id.widget_health_condition)
    private val progressBar: ProgressBar get() = binding.root.findViewById(R.id.progress_bar)

    override fun getLayoutId(): Int = R.layout.fragment_medical_info

    override fun setupViews() {
        for ((widget, allergy) in listOf(allergyWidget to true, healthConditionWidget to false)) {
            widget.setMedicalAllergy(allergy)
            widget.setFragment(this)
            widget.setViewModel(viewModel)
            widget.initialize()
        }
    }

    override fun setupListeners() {
        binding.root.findViewById<View>(R.id.btn_submit).setOnClickListener { openOverview() }
    }

    override fun loadData() {
        progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val result = ((viewModel.repository as ForwardingHolder).source as MedicalInfoSuggestionFetcher).fetchMedicalInfo()
            progressBar.visibility = View.GONE
            if (result.isSuccess) {
                val items = (result.response as MedicalInfoResponse?)?.data.orEmpty()
                allergyWidget.setOldMedicalList(items.filter { it.allergyDesc != null })
                healthConditionWidget.setOldMedicalList(items.filter { it.diseaseDesc != null })
            } else {
                (activity as? BaseActivity)?.showErrorDialog(result.response)
            }
        }
    }

    private fun openOverview() {
        val intent = Intent(context, MedicalInfoOverviewActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable(getString(R.string.allergy), MedicalInfoResponse(allergyWidget.getNewMedicalList()))
        bundle.putParcelable(getString(R.string.health_condition), MedicalInfoResponse(healthConditionWidget.getNewMedicalList()))
        intent.putExtras(bundle)
        startActivityForResult(intent, 210)
        activity?.overridePendingTransition(0, 0)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 210) {
            loadData()
        }
    }
}
