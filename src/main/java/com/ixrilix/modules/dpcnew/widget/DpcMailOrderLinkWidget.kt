/*
 * Renders a mail-order pharmacy link as either a text label or an icon, and opens a leave-site
 * dialog with the link when it is tapped. The view inflates its layout and starts hidden; bindLink
 * then uses feature checks from DrugPriceLogic to choose the link source, whether to hide the
 * container, and which of title or icon to show. Colors come from a StateHolder2 fetched lazily
 * through the Koin instance that getKoin takes from KoinHolder.
 */
package com.ixrilix.modules.dpcnew.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrilix.cpp.R
import garteto.BindingInflater
import garteto.ClickHandler2
import garteto.DialogUtils
import garteto.DrugPriceLogic
import garteto.ItemViewHolder5
import garteto.JsonConfigAction
import garteto.KoinComponent
import garteto.KoinHolder
import garteto.StateHolder2
import garteto.StringUtils
import garteto.UrlDialogAction
import garteto.ViewModelScope
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.Koin

class DpcMailOrderLinkWidget @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet) :
        ConstraintLayout(context, attrs), KoinComponent {

    private lateinit var binding: ItemViewHolder5
    /**
     * Resolved on first access, which is the first color lookup in bindLink, so Koin must be ready
     * by then rather than at construction.
     */
    private val config: StateHolder2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<StateHolder2>() }

    // A field, as the widget's Java siblings hold it; a property's own setter would clash with
    // setRootClickListener on the JVM.
    @JvmField
    var rootClickListener: View.OnClickListener? = null

    init {
        // In the layout editor only the raw layout is inflated and binding stays unset, so
        // bindLink must not run there.
        if (!isInEditMode) {
            binding = BindingInflater.inflate(LayoutInflater.from(context), R.layout.dpc_mail_order_link_widget, this, true)
            visibility = View.GONE
            binding.container.setOnClickListener(ClickHandler2(15, this))
        } else {
            LayoutInflater.from(context).inflate(R.layout.dpc_mail_order_link_widget, this, true)
        }
    }

    override fun getKoin(): Koin = KoinHolder.get()

    /**
     * Shows the dialog for the given link.
     *
     * @param message   The link to present.
     */
    fun showAlert(message: String) {
        // DialogUtils.instance is shared and created only on first use; the theme is reassigned on
        // every call because it is shared static state as well.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        (DialogUtils.instance as DialogUtils).showLeaveSiteDialog(
                UrlDialogAction(action = message, type = 3), null, context)
    }

    fun bindLink(fetchRemote: Boolean?, isHighlighted: Boolean?, linkText: String?) {
        // When this check fails, fetchRemote is ignored and linkText is shown as a text label,
        // hidden when null or blank; a null isHighlighted counts as false.
        if (!DrugPriceLogic.isFeatureEnabled("MAIL_ORDER_PHARMACY", 6, null)) {
            if (linkText == null || linkText.isBlank()) {
                binding.container.visibility = View.GONE
            } else {
                with(binding.titleView) {
                    binding.container.visibility = View.VISIBLE
                    binding.iconView.visibility = View.GONE
                    binding.titleView.visibility = View.VISIBLE
                    text = linkText
                    setTextColor(if (isHighlighted == true) config.getLightColor() else config.getPrimaryColor())
                    setOnClickListener { showAlert(text.toString()) }
                }
            }
            return
        }

        // Hide the link when the pharmacy URL is suppressed
        if (DrugPriceLogic.isFeatureEnabled("MAIL_ORDER_PHARMACY", 4, "suppressPharmacyURL"))
        {
            binding.container.visibility = View.GONE
            return
        }

        // Remote lookup reads the "customUrl" option of the org configuration
        val mailOrderUrlOrNull =
            if (fetchRemote == true)
                // Any exception here, such as text that is not a JSON object or a customUrl that
                // is not a primitive, leaves the URL null. For example a description of
                // {"customUrl":"x"} gives x, and {} gives null because the key is absent.
                try {
                    val jsonElement = ViewModelScope.create(JsonConfigAction(3))
                        .decodeFromString(
                            JsonObject.serializer(),
                            StringUtils.normalize(DrugPriceLogic.findOrgConfiguration("MAIL_ORDER_PHARMACY")?.configurationDescription)
                        )
                    ((jsonElement as JsonObject)["customUrl"] as JsonElement?)?.run {
                        jsonPrimitive.content
                    }

                } catch (e: Exception) {
                    null
                }
            else linkText

        // The URL is the remote customUrl when fetchRemote is true, otherwise linkText as is, with
        // a null fetchRemote counting as false; a null or blank result hides the container.
        if (mailOrderUrlOrNull == null || mailOrderUrlOrNull.isBlank())
        {
            binding.container.visibility = View.GONE
            return
        }

        // This flag selects text mode, showing the URL as a colored label; without it the URL is
        // reached only by tapping the icon.
        if (DrugPriceLogic.isFeatureEnabled("MAIL_ORDER_PHARMACY", 4, "uiBehaviour"))
        {
            binding.container.visibility = View.VISIBLE
            binding.iconView.visibility = View.GONE
            with(binding.titleView) {
                visibility = View.VISIBLE
                text = mailOrderUrlOrNull
                setTextColor(if (isHighlighted == true) config.getLightColor() else config.getPrimaryColor())
                // The dialog gets the label's text at tap time, which is the URL set just above.
                setOnClickListener { showAlert(text.toString()) }
            }
            return
        }

        binding.container.visibility = View.VISIBLE
        binding.titleView.visibility = View.GONE
        with(binding.iconView)
        {
            visibility = View.VISIBLE
            setOnClickListener{ showAlert(mailOrderUrlOrNull) }
        }
    }

    fun setRootClickListener(onClickListener: View.OnClickListener) {
        this.rootClickListener = onClickListener
    }

}
