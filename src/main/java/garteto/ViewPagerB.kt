package garteto

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager's addOnPageChangeListener under the name the code calls (b) for a PageChangeListener,
 * whose onPageSelected and onPageScrollStateChanged stand under each other's names.
 */
fun ViewPager.b(listener: PageChangeListener) = addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) = listener.onPageScrolled(position, offset)
    override fun onPageSelected(position: Int) = listener.onPageScrollStateChanged(position)
    override fun onPageScrollStateChanged(state: Int) = listener.onPageSelected(state)
})
