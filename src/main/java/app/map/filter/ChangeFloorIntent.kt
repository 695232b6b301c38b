/*
 * Intent carrying the floor to show in the map filter, possibly null.
 */
package app.map.filter

import com.mireno.data.legacy.models.Floor

data class ChangeFloorIntent(val floor: Floor?): MapFilterIntent()
