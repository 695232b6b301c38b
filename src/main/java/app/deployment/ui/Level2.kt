package app.deployment.ui

/**
 * Load state of the deployment screen.
 */
enum class Level2 {
    BASE,
    LOADED
}
