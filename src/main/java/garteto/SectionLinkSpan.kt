package garteto

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import com.ixrilix.IxriLix
import com.ixrilix.modules.myletter.ui.MyLetterActivity
import org.koin.java.KoinJavaComponent

/**
 * The link at the end of a prior authorization list section's description (PriorAuthAdapter).
 * Kind 0, the prior authorizations section, opens the member's letters with the denial letters,
 * as the drawer's letters entry does; kind 1, the appeals section, opens the appeals and
 * grievances page the member's settings name, as the drawer's entry does.
 */
class SectionLinkSpan(
    private val context: Context,
    private val kind: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                val intent = Intent(context, MyLetterActivity::class.java)
                intent.putExtras(Bundle().apply {
                    putParcelable("PADenialLetterList", IxriLix.instance.paDenialLetter)
                })
                context.startActivity(intent)
            }
            else -> {
                val settings = KoinJavaComponent.get<StateHolder2>(StateHolder2::class.java) as SettingsRepository
                val grievancesUrl = settings.preferenceStore.preferences.get(ProfileFields.grievances) as String?
                // Without a page in the settings the link does nothing.
                if (!grievancesUrl.isNullOrBlank()) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(grievancesUrl)))
                }
            }
        }
    }
}
