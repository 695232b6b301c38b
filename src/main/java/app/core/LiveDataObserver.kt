/*
 * Routes LiveData changes by kind; a null value does nothing in every kind. Kind 0 attaches a
 * ViewReleaseObserver to each new view lifecycle owner, kind 1 forwards destinations to
 * InviteListFragment's view model, and any other kind forwards a notification intent to
 * HomeFragment's view model.
 */
package app.core

import androidx.lifecycle.Observer

class LiveDataObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val it = value as androidx.lifecycle.LifecycleOwner?
                val binding = target as app.core4.FragmentViewBindingDelegate<*>
                if (it != null) {
                    it.lifecycle.addObserver(ViewReleaseObserver(binding))
                }
            }
            1 -> {
                val it = value as app.navigation2.Destination?
                val fragment = target as app.intents.InviteListFragment
                if (it != null) {
                    // A scoped destination sends the scoped action first and then also the general
                    // one, so it yields two events.
                    if (it is app.navigation2.ScopedDestination) {
                        fragment.viewModel.onEvent(app.intents.InviteListScopedDestinationAction)
                    }
                    fragment.viewModel.onEvent(app.intents.InviteListDestinationAction)
                }
            }
            else -> {
                val it = value as app.navigation2.Destination?
                val fragment = target as com.mireno.app.ui.screens.home.HomeFragment
                if (it != null) {
                    // requireActivity throws if the fragment is detached, and the cast throws if
                    // the activity is not EnvoyActivity.
                    val host = fragment.requireActivity() as com.mireno.app.ui.screens.envoy.EnvoyActivity
                    // The intent is sent only while the activity reports a valid user.
                    if (host.isUserValid()) {
                        fragment.homeViewModel.onIntent(
                            app.home.support.HandleNotificationIntent(it)
                        )
                    }
                }
            }
        }
    }
}
