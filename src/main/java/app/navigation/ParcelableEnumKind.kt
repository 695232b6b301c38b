package app.navigation

/**
 * Kind of a [MapState]; BASE is the resting state.
 */
enum class ParcelableEnumKind {
    BASE,
}
