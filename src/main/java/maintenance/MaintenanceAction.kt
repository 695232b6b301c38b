package maintenance

import app.maintenance.MaintenanceMode

/**
 * Actions the maintenance screen sends to its view model.
 */
sealed class MaintenanceAction {

    /** The screen was opened for [mode], read from the launching intent. */
    data class ModeSelected(val mode: MaintenanceMode) : MaintenanceAction()
}
