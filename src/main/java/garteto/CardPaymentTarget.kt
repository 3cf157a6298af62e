package garteto

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsResponseModel
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The account screen's payment tab (UserAccountPagerAdapter page 2): the member's active payment
 * cards (the payment methods route, PatientAccountApi.invoke), one payments_card_item row each
 * (SelectionListAdapter mode 1), the default card marked primary; a row opens its card's update
 * (expiry, FSA, default). The add button opens the add-card screen (handleAction
 * "add_new_card"); back from it the cards load again.
 */
class CardPaymentTarget : BaseFragment<ViewDataBinding>() {

    private val patientApi: MedicalInfoSuggestionFetcher by inject()

    private val progressBar: ProgressBar get() = binding.root.findViewById(R.id.progress_bar)

    override fun getLayoutId(): Int = R.layout.fragment_payment_methods

    override fun setupListeners() {
        binding.root.findViewById<View>(R.id.add_new_card).setOnClickListener { handleAction("add_new_card", null) }
    }

    override fun loadData() {
        progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val result = patientApi.invoke()
            progressBar.visibility = View.GONE
            if (result.isSuccess) {
                val cards = (result.response as PaymentMethodsResponseModel?)?.data?.paymentMethods.orEmpty()
                showCards(cards.filter { it.cardActive == true })
            } else {
                (activity as? BaseActivity)?.showErrorDialog(result.response)
            }
        }
    }

    /** The cards in the selection list adapter's card rows (mode 1); a row's click opens its update here. */
    private fun showCards(cards: List<PaymentMethodsModel>) {
        val list = binding.root.findViewById<RecyclerView>(R.id.payment_cards)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = SelectionListAdapter(requireContext(), ArrayList(cards)).also { it.listener = this }
    }

    /** Opens the add-card screen in the given state ("add_new_card", else the card's update), with the card to change if any. */
    fun handleAction(action: String, card: PaymentMethodsModel?) {
        val intent = Intent(requireContext(), AddPaymentActivity::class.java).putExtra("change_state", action)
        if (card != null) {
            intent.putExtra("payment_method_model", card)
        }
        startActivityForResult(intent, 1)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            loadData()
        }
    }
}
