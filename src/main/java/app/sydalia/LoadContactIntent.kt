package app.sydalia

import android.net.Uri

/**
 * Loads a contact's information
 *
 * @param contactUri uri used to lookup contact details.
 */
public data class LoadContactIntent(val contactUri: Uri) : InviteVisitorEvent()
