package garteto

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.pillidentifier.api.PillAttributesItem
import com.ixrilix.modules.pillidentifier.api.PillIdentifierResponse
import com.ixrilix.modules.pillidentifier.ui.result.PIResultActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The pill identifier page of the drug information screen (DrugInteractionInfoActivity): the
 * member picks the pill's colour and shape (PISelectColorActivity, PISelectShapeActivity, which
 * answer under request codes 1002 and 1003) and types its imprint; submit posts them to the
 * shared DpcViewModel's searchState and reset clears them (PillIdentifierClickListener). Each
 * search posted there is sent to identifyPill; pills found open PIResultActivity (213).
 */
class PillIdentifierFragment : BaseFragment<AddressFormBinding3>() {

    @JvmField
    var selectedShape: PillAttributesItem? = null

    @JvmField
    var selectedColor: PillAttributesItem? = null

    /** The search's colour, shape and imprint, as the submit listener fills them. */
    @JvmField
    val searchParams = HashMap<String, String>()

    /** The drug price screens' DpcViewModel, shared with the host activity. */
    @JvmField
    val viewModelLazy: Any = LazyKt.lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyFactory<DpcViewModel>(this, { requireActivity() }, 23)
    )

    private val apiService: ApiService by inject()

    override fun getLayoutId(): Int = R.layout.fragment_pill_identifier

    override fun setupViews() {
        // The colour field opens the colour picker, the shape field the shape picker.
        binding.firstInput.setTextInputClickListener(PillIdentifierClickListener(this, 0))
        binding.thirdInput.setTextInputClickListener(PillIdentifierClickListener(this, 2))
        binding.viewModelHolder.checkButton.setOnClickListener(PillIdentifierClickListener(this, 5))
        binding.viewModelHolder.dismissButton.setOnClickListener(PillIdentifierClickListener(this, 4))
    }

    override fun observeViewModel() {
        @Suppress("UNCHECKED_CAST")
        val viewModel = (viewModelLazy as Lazy<DpcViewModel>).value
        viewModel.searchState.observe(viewLifecycleOwner, Observer<Any?> { params ->
            @Suppress("UNCHECKED_CAST")
            (params as? Map<String, Any?>)?.let { search(HashMap(it)) }
        })
    }

    /** Sends the search and shows its answer; the progress view is hidden once it is in. */
    fun search(params: Map<String, Any?>) {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = apiService.identifyPill(params)
            binding.container.visibility = View.GONE
            val response = result.response as? PillIdentifierResponse
            val code = response?.status2?.code
            // Only 200 and 204 count as an answer; any other code shows the server's message.
            if (result.isSuccess && (code == 200 || code == 204)) {
                if (!response?.data?.pillIdentifier.isNullOrEmpty()) {
                    IxriLix.getInstance().pillIdentifierResult = response
                    startActivityForResult(Intent(activity, PIResultActivity::class.java), 213)
                } else {
                    Toast.makeText(activity, getString(R.string.pi_no_result_found), Toast.LENGTH_LONG).show()
                }
            } else {
                val message = result.response?.status2?.message
                if (message != null) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.showMessage(DialogUtils.instance as DialogUtils, null, message, null, null, null, null, null, 509)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; the picked item comes back under the key it was sent with.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        val item = data.getParcelableExtra<PillAttributesItem>("pi shape item") ?: return
        if (requestCode == 1002) {
            selectedColor = item
            binding.firstInput.setText(item.name)
        } else if (requestCode == 1003) {
            selectedShape = item
            binding.thirdInput.setText(item.name)
        }
    }
}
