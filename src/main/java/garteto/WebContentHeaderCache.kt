package garteto

import com.ixrilix.modules.home.models.WebContentV2HeaderResponseModel

/** The web-content headers kept from the last fetch (stored in the app's preferences by SavingsDataHolder). */
class WebContentHeaderCache private constructor() {

    /** The stored header response, or null when none is stored or it cannot be read. */
    fun getHeaderResponse(): WebContentV2HeaderResponseModel? = SavingsDataHolder.getWebContentHeaders()

    companion object {
        private val instance = WebContentHeaderCache()

        @JvmStatic
        fun getInstance(): WebContentHeaderCache = instance
    }
}
