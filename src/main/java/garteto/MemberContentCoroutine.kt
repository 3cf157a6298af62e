package garteto

import com.ixrilix.modules.home.models.WebContentV2HeaderResponseModel
import kotlinx.coroutines.CoroutineScope

/**
 * The documents screen's member content load (DocumentActivity launches kind 20 on its content
 * view model): the web content headers come through the member repository's token client, as the
 * registration loads them (RequestLambda kind 22). On success they are stored as the registration
 * stores them and set as the view model's data, which the screen collects; on failure the
 * response's status is set as its error and the data stays as it was.
 */
class MemberContentCoroutine(
    private val viewModel: AppViewModel4,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            20 -> {
                val result = (viewModel.repository as PatientRepository).service.fetchWebContentHeader()
                if (result.isSuccess) {
                    val headers = result.response as? WebContentV2HeaderResponseModel
                    SavingsDataHolder.setWebContentHeaders(headers)
                    viewModel.data.value = headers
                } else {
                    viewModel.error.value = result.response
                }
            }
            else -> throw IllegalStateException("MemberContentCoroutine kind $kind is created by no code")
        }
    }
}
