/*
 * Toolbar intent that the filter effect branch sends with the required interval.
 */
package app.maps.filter

import com.mireno.data.core.models.Interval

public data class InitArguments(val interval: Interval) : MapToolbarIntent()
