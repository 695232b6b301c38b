package app.autosignin.tasks

/**
 * What the auto sign-in settings screen is asked to do; its view model handles each kind.
 */
abstract class AutoSignInSettingsIntent
