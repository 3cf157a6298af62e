package garteto

import com.ixrilix.modules.home.models.LogoConfigurationV2Model
import garteto.KoinComponent
import org.koin.core.component.inject

/**
 * Resolves header and ID card logo images from the logo configuration.
 * Each configured logo name is used as a key into the content images map.
 */
object LogoResolver : KoinComponent {

    val session: SettingsRepository by inject()

    /**
     * Image for the header primary logo, or null if it is not configured or not in the map.
     */
    fun getHeaderPrimaryLogo(contentImagesMap: HashMap<String, String>): String? {
        val config = getLogoConfig()
        var logo: String? = null
        if (config != null) {
            val headerPrimaryLogo = config.headerPrimaryLogo
            // Config values are used as keys through toString(). A missing key gives null instead
            // of the exception getValue would throw.
            if (headerPrimaryLogo != null && contentImagesMap.containsKey(headerPrimaryLogo.toString())) {
                logo = contentImagesMap.getValue(headerPrimaryLogo.toString())
            }
        }
        return logo
    }

    /**
     * Image for the header secondary logo, or null if it is missing, equal to the primary
     * logo or not in the map.
     */
    fun getHeaderSecondaryLogo(contentImagesMap: HashMap<String, String>): String? {
        val config = getLogoConfig()
        val headerSecondaryLogo = config?.headerSecondaryLogo
        // A secondary logo equal to the primary gives null, so the same image is not shown twice.
        return if (headerSecondaryLogo != null && headerSecondaryLogo != config?.headerPrimaryLogo &&
            contentImagesMap.containsKey(headerSecondaryLogo.toString())
        ) {
            contentImagesMap.getValue(headerSecondaryLogo.toString())
        } else {
            null
        }
    }

    /**
     * Image shown in the ID card primary slot; swaps with the secondary image when the ID logos are swapped.
     */
    fun getIdCardPrimaryLogo(contentImagesMap: HashMap<String, String>): String? {
        val config = getLogoConfig()
        if (config != null) {
            val idCardPrimaryLogo = config.idCardPrimaryLogo
            // A value of "0" means this slot shows no logo.
            if (idCardPrimaryLogo != null && !idCardPrimaryLogo.equals("0")) {
                val primaryImage = getIdCardPrimaryImage(contentImagesMap)
                val secondaryImage = getIdCardSecondaryImage(contentImagesMap)
                // Swapping exchanges the images, but each slot's own "0" check still decides
                // whether anything shows. Example: primary set, secondary "0" and swapped gives
                // the primary slot the secondary image and the secondary slot null.
                if (isIdLogoSwapped()) {
                    return secondaryImage
                }
                return primaryImage
            }
        }
        return null
    }

    /**
     * Image shown in the ID card secondary slot; swaps with the primary image when the ID logos are swapped.
     */
    fun getIdCardSecondaryLogo(contentImagesMap: HashMap<String, String>): String? {
        val config = getLogoConfig()
        if (config != null) {
            val idCardSecondaryLogo = config.idCardSecondaryLogo
            if (idCardSecondaryLogo != null && !idCardSecondaryLogo.equals("0")) {
                val primaryImage = getIdCardPrimaryImage(contentImagesMap)
                val secondaryImage = getIdCardSecondaryImage(contentImagesMap)
                if (isIdLogoSwapped()) {
                    return primaryImage
                }
                return secondaryImage
            }
        }
        return null
    }

    fun getIdCardPrimaryImage(contentImagesMap: HashMap<String, String>): String? {
        val config = getLogoConfig()
        var image: String? = null
        if (config != null) {
            val idCardPrimaryLogo = config.idCardPrimaryLogo
            if (idCardPrimaryLogo != null && contentImagesMap.containsKey(idCardPrimaryLogo.toString())) {
                image = contentImagesMap.getValue(idCardPrimaryLogo.toString())
            }
        }
        return image
    }

    fun getIdCardSecondaryImage(contentImagesMap: HashMap<String, String>): String? {
        val config = getLogoConfig()
        val idCardSecondaryLogo = config?.idCardSecondaryLogo
        return if (idCardSecondaryLogo != null && idCardSecondaryLogo != config?.idCardPrimaryLogo &&
            contentImagesMap.containsKey(idCardSecondaryLogo.toString())
        ) {
            contentImagesMap.getValue(idCardSecondaryLogo.toString())
        } else {
            null
        }
    }

    /**
     * The stored logo configuration, or null while the stored settings are empty.
     */
    fun getLogoConfig(): LogoConfigurationV2Model? {
        // Stored text equal to an empty JSON object is treated as nothing stored yet.
        if (session.getRawText() != "{}") {
            return session.getLogoConfiguration()
        }
        return null
    }

    fun isHeaderLogoSwapped(): Boolean {
        val headerLogoSwap = getLogoConfig()?.headerLogoSwap
        // Only an integer 1 counts as swapped; a string value, even "1", does not.
        return when (headerLogoSwap) {
            is StringOrInt.IntValue -> {
                val value = (getLogoConfig()?.headerLogoSwap as StringOrInt.IntValue).value
                value != null && value == 1
            }
            is StringOrInt.StringValue -> false
            null -> false
        }
    }

    fun isIdLogoSwapped(): Boolean {
        val idLogoSwap = getLogoConfig()?.idLogoSwap
        return when (idLogoSwap) {
            is StringOrInt.IntValue -> {
                val value = (getLogoConfig()?.idLogoSwap as StringOrInt.IntValue).value
                value != null && value == 1
            }
            is StringOrInt.StringValue -> false
            null -> false
        }
    }

}
