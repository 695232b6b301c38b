package app.hilt.ui

import com.mireno.app.ui.screens.directory.activities.DirectoryMode

/**
 * The directory screen opened in [mode].
 */
data class DirectoryInitialized(val mode: DirectoryMode) : HiltSupportBase()
