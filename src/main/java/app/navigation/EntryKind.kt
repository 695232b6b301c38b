package app.navigation

/**
 * What the map presents once it has loaded ([MapState.pendingPresentationOnMapLoad]).
 */
enum class EntryKind {
    ENTRY,
}
