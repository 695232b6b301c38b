package app.intents

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull-to-refresh on the invite list: asks the fragment's view model to load the invites again. */
class InviteRefreshListener(private val fragment: InviteListFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.onEvent(InviteListActionR.INSTANCE)
    }
}
