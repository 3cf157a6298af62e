package garteto

import android.content.SharedPreferences

/**
 * The on-device store the sign-in and location repositories take (FactoryDispatcher kinds 15 and
 * 25): the app's "IxrilixPref" preferences. No caller reads a member of it yet.
 */
class LocalStore(val preferences: SharedPreferences)
