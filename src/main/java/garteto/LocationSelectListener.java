/*
 * Single-method callback that receives a selected location as a LatLng.
 */
package garteto;

import com.google.android.gms.maps.model.LatLng;

public interface LocationSelectListener
{
    void onLocationSelected(LatLng location);
}
