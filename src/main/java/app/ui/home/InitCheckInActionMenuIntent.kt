/*
 * An intent carrying the mode and card that start the check-in menu.
 */
package app.ui.home

import app.card.CheckedInCard

data class InitCheckInActionMenuIntent(
    val mode: Mode,
    val card: CheckedInCard
) : MapSearchResultList()
