package app.hilt.ui

/** What the directory screen sends to its view model. */
typealias DirectoryEvent = HiltSupportBase
