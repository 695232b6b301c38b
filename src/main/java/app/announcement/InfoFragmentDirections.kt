package app.announcement

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mireno.app.R

/**
 * Navigation from the announcement info screen (the safe-args directions the menu uses).
 */
object InfoFragmentDirections {

    /**
     * To the delete-account walkthrough, which the menu reuses to confirm archiving an
     * announcement: [page] is the walkthrough page to open, the flags are handed on as arguments.
     */
    fun infoToDeleteAccountWalkthrough(
        page: Int,
        fromSettings: Boolean,
        showBack: Boolean,
        archiveAnnouncement: Boolean
    ): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.DeleteAccountWalkthrough
        override val arguments: Bundle = Bundle().apply {
            putInt("page", page)
            putBoolean("fromSettings", fromSettings)
            putBoolean("showBack", showBack)
            putBoolean("archiveAnnouncement", archiveAnnouncement)
        }
    }
}
