package app.recycler

import androidx.annotation.LayoutRes
import com.mireno.app.R

/**
 * The row kinds of a CardAdapter; the ordinal is the view type (0 a card page, 1 the loading
 * placeholder), and [layoutRes] the layout inflated for it.
 */
enum class CardType(@LayoutRes val layoutRes: Int) {
    PAGE(R.layout.item_invite_page),
    LOADING(R.layout.item_card),
}
