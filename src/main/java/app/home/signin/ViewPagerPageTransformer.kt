/*
 * Shifts each pager page sideways by one card slot, the card width plus a margin on both sides,
 * for every unit of page position, and mirrors the shift in right-to-left layouts.
 */
package app.home.signin

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.mireno.app.R

class ViewPagerPageTransformer(private val viewPager: ViewPager2) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val cardWidth = viewPager.resources.getDimensionPixelOffset(R.dimen.viewpager_card_width)
        val cardMargin = viewPager.resources.getDimensionPixelOffset(R.dimen.card_margin)
        val totalWidth = cardWidth + (2 * cardMargin)
        // For example, a card width of 300px and a margin of 10px give 320px, so position 1 moves
        // the page by -320px and position -0.5 moves it by +160px.
        val translationX = -totalWidth * position
        // In RTL the sign is flipped so the offset follows the reversed reading direction.
        if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            page.translationX = -translationX
        } else {
            page.translationX = translationX
        }
    }
}
