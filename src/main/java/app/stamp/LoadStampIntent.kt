/*
 * A StampIntent that carries a Stamp to load, which may be null.
 */
package app.stamp

import app.card.Stamp

data class LoadStampIntent(val stamp : Stamp?) : StampIntent()
