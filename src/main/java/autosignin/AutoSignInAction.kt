package autosignin

/** What the auto sign-in education screen asks its view model to do. */
abstract class AutoSignInAction

/** The answer to the background location request the screen made. */
data class BackgroundPermissionResult(val granted: Boolean) : AutoSignInAction()
