/*
 * Adapts a Boolean-returning function into AppBarConfiguration's navigate-up listener and returns
 * that function's result.
 */
package app.envoy.ui

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpListenerAdapter(private val function: () -> Boolean) :
    AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp() = function()
}
