package app.permission

/** Base of the intents sent to the view model of this screen; each intent is a subclass, with no members of its own here. */
abstract class PermissionIntent {

    /** Hands this intent to [viewModel]'s event data, which its collector handles. */
    fun sendUsing(viewModel: com.mireno.app.ui.screens.permission.permission.fragments.PermissionViewModel) {
        viewModel.eventData.value = this
    }
}
