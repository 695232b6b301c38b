package app.home.signin

import androidx.viewpager2.widget.ViewPager2

/**
 * Page callback of the office card pager: while a card is dragged sideways, pull-to-refresh is
 * turned off, so a swipe between cards does not start a reload; it is turned back on once the
 * pager is idle.
 */
class ScreenEventObject(private val handler: OfficeCardComponentHandler) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        handler.binding.swipeRefreshLayout.isEnabled = state == ViewPager2.SCROLL_STATE_IDLE
    }
}
