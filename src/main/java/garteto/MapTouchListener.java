package garteto;

/**
 * Told by PharmacyDetailsFragment's map on each press and release: the details scroll view stops
 * intercepting, so a drag on the map moves the map instead of the page.
 */
public final class MapTouchListener implements Runnable {
    public final PharmacyDetailsFragment fragment;

    public MapTouchListener(PharmacyDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getBinding().scrollView.requestDisallowInterceptTouchEvent(true);
    }
}
