package directory

import app.hilt.ui.DirectoryInitialized

/** Starts the directory in a mode; the same event as [DirectoryInitialized]. */
typealias LoadDirectory = DirectoryInitialized
