package app.bridera

/**
 * What the call end screen shows.
 */
enum class ZalreRoEndType {
    BASE
}
