package app.user.model

import environment.LifeCycleStage
import kotlinx.coroutines.flow.MutableStateFlow
import user.AuthState

/**
 * The process-wide state the application and screens share: whether the app is in the foreground
 * (set by the application on ProcessLifecycleOwner start/stop), whether the splash is resumed, and
 * the session [stage].
 */
class LifeCycleState {

    /** True between the process lifecycle's ON_START and ON_STOP. */
    var isForeground: Boolean = false

    /** Raised by the splash while it is resumed. */
    var isResumed: Boolean = false

    val stage: MutableStateFlow<LifeCycleStage> = MutableStateFlow(LifeCycleStage.BASE)

    /** The token refresh's progress, published by AuthTokenManager. */
    val state: MutableStateFlow<AuthState> = MutableStateFlow(AuthState.BASE)

    val isInForeground: Boolean get() = isForeground

    val isActive: Boolean get() = isForeground

    val isBackground: Boolean get() = !isForeground

    val isVisible: Boolean get() = isResumed

    val authenticationInProgress: Boolean get() = stage.value == LifeCycleStage.AUTHENTICATING

    val isSignedIn: Boolean get() = stage.value == LifeCycleStage.SIGNED_IN

    val isLoggedIn: Boolean get() = isSignedIn
}
