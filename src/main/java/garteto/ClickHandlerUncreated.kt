/*
 * Handles three clicks chosen by kind: removing an attachment and redrawing the list, switching a
 * details text between short and full, and logging a tax-year choice. target and payload are cast
 * as each kind expects, so a mismatched type throws on the first click.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable
import com.ixrilix.cpp.R
import com.ixrilix.modules.usersettings.ui.activities.GrantAccessActivity
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import com.ixrilix.modules.usersettings.ui.activities.ViewMoreActivity
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.widget.VaccineRecommendedWidget
import java.io.File
import java.io.Serializable
import java.util.ArrayList

/*
 * Kinds 0, 2 and the tax-year branch (any other kind) of ClickHandler, moved out of it
 * unchanged. No code in the tree creates these kinds (only kinds 1, 3 and 4 are created), so this file stays
 * out of the build (README's list).
 */

class ClickHandlerUncreated(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val i = target as DocumentHost
                val wv = payload as AttachmentRow
                // When attachments reads null, the container is emptied and rebuilt only if the
                // second read returns a map.
                if (i.attachments == null) {
                    (i.binding() as AttachmentsBinding).attachmentsContainer.removeAllViews()
                    val items = i.attachments
                    if (items != null) {
                        for ((k, v) in items) {
                            // Each key becomes the item's position through toInt, and the value's
                            // name labels the item.
                            val pos = k.toInt()
                            val name = v.name
                            val x = i.createAttachmentItem(pos, name)
                            (i.binding() as AttachmentsBinding).attachmentsContainer.addView(x.root)
                        }
                    }
                } else {
                    // The entry keyed by the clicked row's keyView tag is removed before the
                    // rebuild, so the redrawn list leaves it out. A tag with no entry removes
                    // nothing.
                    val removed = (i.attachments as MutableMap<Any?, Any?>).remove(wv.keyView.tag) as File?
                    (i.binding() as AttachmentsBinding).attachmentsContainer.removeAllViews()
                    val items = i.attachments
                    if (items != null) {
                        for ((k, v) in items) {
                            val pos = k.toInt()
                            val name = v.name
                            val x = i.createAttachmentItem(pos, name)
                            (i.binding() as AttachmentsBinding).attachmentsContainer.addView(x.root)
                        }
                    }
                }
            }
            2 -> {
                val drawable = target as ThemeTextViewWithDrawable
                val m = payload as DetailsFragment
                // The current label decides the direction. If it equals m.q's result for
                // more_details, the text expands to unlimited lines with an up arrow; anything
                // else collapses it to two lines with a down arrow.
                if (drawable.text == m.q(R.string.more_details)) {
                    drawable.text = m.q(R.string.less_details)
                    (m.binding() as DetailsBinding).details.descriptionText.setMaxLines(Integer.MAX_VALUE)
                    drawable.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0)
                } else {
                    drawable.text = m.q(R.string.more_details)
                    (m.binding() as DetailsBinding).details.descriptionText.setMaxLines(2)
                    drawable.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0)
                }
            }
            else -> {
                val vs = target as EOBAdapter
                val ak = payload as TaxYearViewHolder
                // view must be a CheckBox. Only a click that leaves it checked is logged, and
                // unchecking logs nothing.
                if ((view as CheckBox).isChecked) {
                    val v = vs.host as MessagingKeys
                    // The year string is read from the adapter's source list at the index ak.c()
                    // returns.
                    val s1 = (vs.source as ArrayList<*>)[ak.c()] as String
                    val bundle = Bundle()
                    // The year goes in the bundle's year key and is logged as tax_report_year.
                    bundle.putString("year", s1)
                    (v.target as TaxReportsFragment).logEvent("tax_report_year", bundle)
                }
            }
        }
    }
}
