/*
 * Holds a visit card together with an index and a size.
 */
package app.home.signin

import app.card.VisitCard

data class CardClickIntent(val card: VisitCard, val index: Int, val size: Int) : ComponentIntent()
