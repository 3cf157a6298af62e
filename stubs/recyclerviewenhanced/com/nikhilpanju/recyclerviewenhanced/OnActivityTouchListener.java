// Stand-in for RecyclerViewEnhanced's OnActivityTouchListener (the activity hands it touches outside the list), which no registry serves here.
package com.nikhilpanju.recyclerviewenhanced;

import android.view.MotionEvent;

public interface OnActivityTouchListener {
    void getTouchCoordinates(MotionEvent ev);
}
