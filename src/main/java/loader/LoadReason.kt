package loader

/** Why the signed-in user's data is loaded (the splash loads it at app start). */
enum class LoadReason {
    SPLASH,
}
