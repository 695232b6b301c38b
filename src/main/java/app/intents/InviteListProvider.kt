/*
 * Supplies work that is run on demand, chosen by kind. Kind 0 builds the invites CardAdapter with
 * its four click handlers, no-op card callback and text-button handler. Kinds 1 and 2 send the
 * error dialog's retry and cancel events. Any other kind returns the fragment itself, which is
 * used as the view model owner.
 */
package app.intents

import app.recycler.CardAdapter
import app.recycler.CardMode

class InviteListProvider(
    private val fragment: InviteListFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> CardAdapter(
                CardMode.INVITES,
                CardActionHandler(fragment, 0),
                CardActionHandler(fragment, 1),
                CardActionHandler(fragment, 2),
                CardActionHandler(fragment, 3),
                { InviteStateMapper.NO_OP_CARD(it) },
                InviteStateHandler(fragment, 0)
            )

            1 -> {
                fragment.viewModel.onEvent(InviteListActionV.INSTANCE)
            }

            2 -> {
                fragment.viewModel.onEvent(InviteListActionM.INSTANCE)
            }

            else -> fragment
        }
    }
}
