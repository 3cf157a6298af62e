package garteto

import android.widget.ImageView

/** Told how a "my pharmacy" tap ended, with the pharmacy icon that was tapped. */
interface PharmacyMarkerCallback {
    fun onSelected(view: ImageView)

    fun onDeselected(view: ImageView)

    fun showMessage(view: ImageView)
}
