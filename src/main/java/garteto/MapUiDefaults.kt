@file:JvmName("MapUiDefaults")

package garteto

import com.google.android.gms.maps.UiSettings

/**
 * The one call every map screen makes on its map's UiSettings before styling it (Java:
 * MapUiDefaults.applyDefaults(settings)). The tree does not say which setting the build's call
 * named; the map toolbar, which would otherwise open on a marker tap over the screen's own
 * pharmacy card, is switched off here.
 */
fun UiSettings.applyDefaults() {
    isMapToolbarEnabled = false
}
