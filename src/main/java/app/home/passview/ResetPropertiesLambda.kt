/*
 * A state reducer that keeps every field and only sets the type to NO_CONNECTED_PROPERTIES.
 */
package app.home.passview

import kotlin.jvm.internal.Lambda

internal object ResetPropertiesLambda : Lambda<PassViewState>(1), Function1<PassViewState, PassViewState> {

    override fun invoke(oldState: PassViewState): PassViewState {
        return oldState.copy(type = ReportKind.NO_CONNECTED_PROPERTIES)
    }
}
