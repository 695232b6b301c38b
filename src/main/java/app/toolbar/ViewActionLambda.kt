/*
 * Keeps three shared do-nothing View callbacks on an interface that is itself a View-to-Unit
 * function.
 */
package app.toolbar

import android.view.View

interface ViewActionLambda : Function1<View, Unit> {
    companion object {
        val DEFAULT_ACTION = { _: View -> }

        val ALT_ACTION_ONE = { _: View -> }

        val ALT_ACTION_TWO = { _: View -> }
    }
}
