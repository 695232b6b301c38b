/*
 * Intent carrying the floor the user tapped, handled in collectEvents.
 */
package app.floors

import com.mireno.data.legacy.models.Floor

data class FloorTappedIntent(val floor: Floor) : FloorIntent()
