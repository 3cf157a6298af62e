/*
 * Runs a drug-name search dropdown. setupViews focuses the input, forces the soft keyboard open
 * and attaches text, click and voice listeners that call back into this fragment. onStart launches
 * a SuggestionObserver coroutine in the view lifecycle scope, and onSuggestionsReceived either
 * fills DrugNameAdapter with the typed query and its results or shows a not-found message. The
 * binding's show-action, show-clear and show-footer flags carry the screen state that these
 * methods and clearSearch switch. voiceSearchManager is lateinit and set only in setupViews, so it
 * must run before any response arrives.
 */
package garteto

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.DrugSuggestionsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Timer

class DrugSuggestionFragment : BaseFragment2<DropdownBinding>() {
    /**
     * Koin's activityViewModel shares this instance across fragments of the same activity, while
     * the view model at 81 is scoped to this fragment.
     */
    private val dpcViewModel: Lazy<Any> = activityViewModel<DpcViewModel>()
    var suggestionAdapter: DrugNameAdapter? = null
    @JvmField
    var debounceTimer: Timer? = null
    private var suggestionJob: Job? = null

    private val suggestionViewModelLazy: Lazy<DrugPriceViewModel> = viewModel()
    lateinit var voiceSearchManager: VoiceSearchManager

    val suggestionViewModel: DrugPriceViewModel
        get() {
            // The first read creates the view model through the lazy delegate, and later reads
            // return the same instance.
            return (this.suggestionViewModelLazy.value) as DrugPriceViewModel
        }

    override fun getLayoutId(): Int = R.layout.drug_suggestion_fragment

    override fun setupViews() {
        binding.apply {
            setShowAction(false)
            setShowClear(false)
            setShowFooter(false)
            dropdown.autoCompleteText.requestFocusFromTouch()
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            // The same listener class serves both views, with the int choosing the action: 0 for
            // the image view, 1 for voice search.
            dropdown.imageView.setOnClickListener( SearchClickListener(this@DrugSuggestionFragment, 0))
            dropdown.voiceSearchView.setOnClickListener( SearchClickListener(this@DrugSuggestionFragment, 1))
            dropdown.autoCompleteText.addTextChangedListener(SearchTextWatcher(0, dropdown.autoCompleteText, this@DrugSuggestionFragment))
            suggestionAdapter = DrugNameAdapter(context, ArrayList<DrugRequestModel>())
            dropdown.autoCompleteText.setAdapter(suggestionAdapter)
            voiceSearchManager = VoiceSearchManager(4)
            val speechToTextManager = voiceSearchManager
            val analyticsOrigin = arguments?.getString("AnalyticsOrigin")
            // When the argument is absent, the secondary source keeps its existing value. A blank
            // value such as "" becomes "DRUG PRICE CHECK", and "Home" stays "Home".
            if (analyticsOrigin != null) {
                val source = if (CommonUtils.isBlankOrNull(analyticsOrigin)) "DRUG PRICE CHECK" else analyticsOrigin
                speechToTextManager.secondary = source
            }
            voiceSearchManager.primary = ActionRouter(7, this@DrugSuggestionFragment)
            dropdown.autoCompleteText.setOnItemClickListener( DrugSearchItemClickListener(0, dropdown.autoCompleteText, this@DrugSuggestionFragment))
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in the view lifecycle scope, so it is cancelled with the view. Each onStart
        // replaces the previous collector.
        suggestionJob?.cancel()
        suggestionJob = viewLifecycleOwner.lifecycleScope.launch(block = SuggestionObserver(this, null, 1))
    }

    fun onSuggestionsReceived(response: DrugSuggestionsResponse?) {
        // The voice flag is reset for every response, including null or failed ones.
        voiceSearchManager.flag = false
        binding.apply {
            setShowFooter(false)
            setShowClear(true)
            // Only status code 200 changes the action area. For a null response or any other code,
            // only the footer is hidden and the clear control is shown.
            if (response?.status2?.code == 200) {
                val suggestions = response.suggestions
                if (suggestions != null) {
                    // An empty list and a null list both lead to the same no_drug_found message.
                    if (suggestions.isNotEmpty()) {
                        val query = binding.dropdown.autoCompleteText.text.toString()
                        suggestionAdapter?.updateItems(query, suggestions)
                        binding.dropdown.autoCompleteText.showDropDown()
                        setShowAction(false)
                    } else {
                        setShowAction(true)
                        binding.errorText.text = getString(R.string.no_drug_found)
                    }
                } else {
                    setShowAction(true)
                    binding.errorText.text = getString(R.string.no_drug_found)
                }
            }
        }
    }

    fun clearSearch() {
        binding.apply {
            setShowAction(false)
            setShowClear(false)
            setShowFooter(false)
            // setText fires the SearchTextWatcher added in setupViews.
            dropdown.autoCompleteText.setText("")
        }
    }
}
