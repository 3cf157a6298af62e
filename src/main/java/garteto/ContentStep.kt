package garteto

import com.ixrilix.modules.home.models.UploadPageConfigurationModel
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * The CMS requests SuspendBlock runs as child asyncs; [kind] selects the call and the service
 * result is returned for the caller to await, as LetterStep does for the letters. Both go through
 * the CMS client (the member repository's token service, which loads the content headers too).
 * Kind 0: the drawer's documents and logos (SuspendBlock kind 25) for the member's
 * key and the logo ids collected. Kind 2: the web content of a help center page (SuspendBlock
 * kind 27): the selected page configuration's text entry, the page type, in the stored profile's
 * locale (the device language when none is stored).
 */
class ContentStep(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val logoIds = second as Set<String>
                cmsClient().getContentUrls(logoIds, third as String?)
            }
            2 -> {
                val page = (first as ValueBox).value as UploadPageConfigurationModel?
                val viewModel = second as HelpCenterViewModel
                val locale = (viewModel.configRepository as SettingsRepository).preferences.attributes
                    .getOrNull(ProfileFields.locale) ?: Locale.getDefault().language
                cmsClient().getWebContent(locale, page?.pageTextId, third as Int?)
            }
            else -> throw IllegalStateException("ContentStep kind $kind is created by no code")
        }
    }

    // AuthRefreshTokenService is a Koin single (the member repository's token client); Koin must
    // be started.
    private fun cmsClient(): AuthRefreshTokenService =
        GlobalContext.get().get(AuthRefreshTokenService::class)
}
