package garteto

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Opens the activity T from this context (the benefit highlights' plan detail links). */
inline fun <reified T : Activity> Context.launchActivity() {
    startActivity(Intent(this, T::class.java))
}
