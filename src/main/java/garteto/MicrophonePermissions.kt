package garteto

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The microphone permission checks of the voice search (SearchFragment's microphone icon).
 */

/** True when the app may record audio. */
fun Context.isMicrophoneAccessGranted(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

/**
 * True when the system advises explaining the microphone request first (the member declined it
 * before); a context that is no activity gives false.
 */
fun Context.shouldShowAudioRecorderPermissionRationale(): Boolean =
    this is Activity && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)
