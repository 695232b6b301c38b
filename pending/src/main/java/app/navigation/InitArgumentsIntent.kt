/*
 * Carries a map entry type as a HomeUiState value whose equality, hash and text depend only on
 * entryType.
 */
package app.navigation

import com.mireno.app.ui.screens.maps.MapEntryType

class InitArgumentsIntent(val entryType: MapEntryType) : HomeUiState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The match must be on the exact class, so subclass instances never compare equal.
        if (javaClass != other?.javaClass) return false

        other as InitArgumentsIntent

        return entryType == other.entryType
    }

    override fun hashCode(): Int {
        return entryType.hashCode()
    }

    override fun toString(): String {
        return "InitArgumentsIntent(entryType=$entryType)"
    }
}
