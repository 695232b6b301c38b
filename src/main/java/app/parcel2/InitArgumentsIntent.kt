/*
 * A sent-log intent carrying the recipient the dialog was opened with.
 */
package app.parcel2

import com.mireno.app.ui.models.RecipientListModel

data class InitArgumentsIntent(
    val recipient: RecipientListModel,
) : RecipientSentLogIntent()
