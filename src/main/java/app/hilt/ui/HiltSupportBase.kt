package app.hilt.ui

/**
 * Base of the events the directory screen sends to its view model (DirectoryHiltSupport is the back
 * button).
 */
abstract class HiltSupportBase
