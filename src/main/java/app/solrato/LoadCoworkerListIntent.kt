/*
 * Coworker list request; every field has a default, so an empty call sets no location or desk.
 */
package app.solrato

import com.mireno.data.core.models.Interval

data class LoadCoworkerListIntent(
    val locationId: String? = null,
    val interval: Interval = Interval(),
    val deskId: String? = null,
    val isMapTab: Boolean = false,
) : CoworkerIntent()
