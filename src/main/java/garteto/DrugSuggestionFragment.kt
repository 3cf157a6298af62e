package garteto

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.DrugSuggestionsResponse
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Timer

class DrugSuggestionFragment : BaseFragment2<DropdownBinding>() {
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must not race between
     * threads.
     */
    private val dpcViewModel: Lazy<Any> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelLazyLoader(this, FragmentOwnerProducer(this, 0), 29))
    var suggestionAdapter: DrugNameAdapter? = null
    private var debounceTimer: Timer? = null

    private val suggestionViewModelLazy: Lazy<DrugPriceViewModel> =
        lazy(LazyThreadSafetyMode.NONE, LazyInitializer2(this, FragmentOwnerProducer(this, 1), 0))
    lateinit var voiceSearchManager: VoiceSearchManager

    val suggestionViewModel: DrugPriceViewModel
        get() {
            return (this.suggestionViewModelLazy.value) as DrugPriceViewModel
        }

    override fun getLayoutId(): Int = R.layout.drug_suggestion_fragment

    override fun setupViews() {
        binding.apply {
            isEmpty = false
            searchEnabled = false
            loading = false
            searchLayout.searchField.requestFocusFromTouch()
            // Throws if the fragment has no context, because the null result is cast to a non-null
            // type.
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Forces the keyboard open right after the search field requests focus.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            searchLayout.clearButton.setOnClickListener( SearchClickListener(this@DrugSuggestionFragment, 0))
            searchLayout.voiceButton.setOnClickListener( SearchClickListener(this@DrugSuggestionFragment, 1))
            searchLayout.searchField.addTextChangedListener(SearchTextWatcher(0, searchLayout.searchField, this@DrugSuggestionFragment))
            suggestionAdapter = DrugNameAdapter(context, ArrayList<DrugRequestModel>())
            searchLayout.searchField.setAdapter(suggestionAdapter)
            voiceSearchManager = VoiceSearchManager(4)
            val speechToTextManager = voiceSearchManager
            val analyticsOrigin = arguments?.getString("AnalyticsOrigin")
            // A missing argument leaves secondary unset. A present but blank one falls back to
            // "DRUG PRICE CHECK".
            if (analyticsOrigin != null) {
                val source = if (CommonUtils.isBlankOrNull(analyticsOrigin)) "DRUG PRICE CHECK" else analyticsOrigin
                speechToTextManager.secondary = source
            }
            voiceSearchManager.primary = ActionRouter(7, this@DrugSuggestionFragment)
            searchLayout.searchField.setOnItemClickListener( DrugSearchItemClickListener(0, searchLayout.searchField, this@DrugSuggestionFragment))
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in the view lifecycle scope, so it is cancelled with the view. Each onStart
        // launches a new collector.
        viewLifecycleOwner.lifecycleScope.launch(block = SuggestionObserver(this, null, 1))
    }

    /**
     * Only status code 200 updates the empty state. A null response or any other code just ends
     * loading and re-enables search.
     */
    override fun onSuggestionsReceived(response: DrugSuggestionsResponse?) {
        // Listening is cleared on every response, including failures.
        voiceSearchManager.isListening = false
        binding.apply {
            loading = false
            searchEnabled = true
            if (response?.status2?.code == 200) {
                val suggestions = response.suggestions
                if (suggestions != null) {
                    if (suggestions.isNotEmpty()) {
                        // The current field text goes to the adapter together with the
                        // suggestions.
                        val query = binding.searchLayout.searchField.text.toString()
                        suggestionAdapter?.updateItems(query, suggestions)
                        binding.searchLayout.searchField.showDropDown()
                        isEmpty = false
                    } else {
                        isEmpty = true
                        binding.emptyText.text = getString(R.string.no_drug_found)
                    }
                } else {
                    isEmpty = true
                    binding.emptyText.text = getString(R.string.no_drug_found)
                }
            }
        }
    }

    fun clearSearch() {
        binding.apply {
            isEmpty = false
            searchEnabled = false
            loading = false
            // setText goes through the registered SearchTextWatcher just like typed input.
            searchLayout.searchField.setText("")
        }
    }
}
