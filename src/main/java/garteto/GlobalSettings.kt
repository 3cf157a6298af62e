package garteto

import android.content.Context
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R

/**
 * The settings' global section as the self-service form reads it: the tooltips of its address and
 * personal info fields (CommonUtils.settingsLazy.global.validations...). The texts are the app's
 * string resources; the address ones are those the registration address step shows.
 */
val Lazy<SettingsRepository>.global: GlobalSettings
    get() = GlobalSettings(IxriLix.getInstance())

class GlobalSettings(context: Context) {
    val validations = Validations(context)

    class Validations(context: Context) {
        val address = Address(context)
        val personalInfo = PersonalInfo(context)
    }

    class Address(context: Context) {
        val indicateAptStreet: String = context.getString(R.string.address1_tool_hint)
        val indicateApartment: String = context.getString(R.string.address2_tool_hint)
        val indicateZipCode: String = context.getString(R.string.zip_tool_hint)
        val abbreviateState: String = context.getString(R.string.state_tool_hint)
    }

    class PersonalInfo(context: Context) {
        val indicateRelationShipToSubscriber: String = context.getString(R.string.relationship_tool_hint)
        val indicateSubscriberName: String = context.getString(R.string.subscriber_name_tool_hint)
    }
}
