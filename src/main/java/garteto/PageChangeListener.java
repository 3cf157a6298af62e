/*
 * Callback contract for scroll state changes, page selection and scroll progress.
 */
package garteto;

public interface PageChangeListener {
    void onPageScrollStateChanged(int i);

    void onPageSelected(int i);

    void onPageScrolled(int i, float f);
}
