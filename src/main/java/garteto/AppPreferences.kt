/*
 * Gives callers one object for stored preferences: getBoolean reads the SharedPreferences from
 * CoroutineLauncher, while the configuration, highlight and put calls hand on to
 * SavingsDataHolder.
 */
package garteto

import android.content.SharedPreferences
import com.ixrilix.modules.dashboard.bean.ConfigurationResponse
import com.ixrilix.modules.dashboard.network.response.BenefitHighlight

/** The app's stored preferences under the names its callers use; SavingsDataHolder and CoroutineLauncher do the work. */
object AppPreferences {

    /**
     * Fetched anew from CoroutineLauncher on each access; nothing is cached here.
     */
    val preferences: SharedPreferences
        get() = CoroutineLauncher.getPreferences()

    /**
     * Hands back this same object, for Java callers.
     */
    @JvmStatic
    fun getInstance(): AppPreferences = this

    @JvmStatic
    fun getConfigurationResponse(): ConfigurationResponse? = SavingsDataHolder.getConfigurationResponse()

    @JvmStatic
    fun getBenefitHighlight(): BenefitHighlight? = SavingsDataHolder.getBenefitHighlight()

    /**
     * Returns defaultValue when key is absent.
     */
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    @JvmStatic
    fun putString(key: String, value: String?) = SavingsDataHolder.saveString(key, value)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = SavingsDataHolder.saveBoolean(key, value)
}
