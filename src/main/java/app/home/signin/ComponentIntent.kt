package app.home.signin

/**
 * What the office card component is asked to do; its view model handles each kind.
 */
sealed class ComponentIntent
