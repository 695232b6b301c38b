/*
 * Routes clicks on one card row to the adapter's callbacks. Each instance is tied to one holder
 * and a mode number chosen when PageViewHolder wires its views. It reads the holder's bound
 * position at click time, so the item passed is the one shown now. The start and end buttons also
 * turn on their progress spinner when the holder's retryShown flag is set.
 */
package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * mode picks the callback: 0 for the row, 1 for the action text, 2 for the start button, 3 for the
 * end button. Any other value falls to onActionClick; PageViewHolder passes 4 for the close
 * button.
 */
class ClickHandler(
    val adapter: CardAdapter,
    val holder: PageViewHolder,
    val mode: Int
) : View.OnClickListener {

    // listener for the start button
    constructor(holder: PageViewHolder, adapter: CardAdapter) : this(adapter, holder, 2)

    override fun onClick(view: View) {

        // Gives null when the list is empty or RecyclerView reports NO_POSITION for the holder, so
        // every branch returns early instead of indexing the list.
        fun safePosition(): Int? {
            val position = holder.bindingAdapterPosition
            if (adapter.currentList.isEmpty()) return null
            if (position == RecyclerView.NO_POSITION) return null
            return position
        }

        when (mode) {

            // primary action (entire row)
            0 -> {
                val position = safePosition() ?: return
                adapter.onPrimaryClick.invoke(
                    adapter.currentList[position],
                    position,
                    adapter.currentList.size
                )
            }

            // action text on card
            1 -> {
                val position = safePosition() ?: return
                adapter.onCheckInClick.invoke(
                    adapter.currentList[position]
                )
            }

            // start button
            2 -> {
                val position = safePosition() ?: return

                // actionsShown is true after a single start or end button was shown and false
                // after bindActions stacked two buttons. The same button therefore fires
                // onSecondaryClick in the first case and onDetailsClick in the second.
                if (holder.actionsShown) {
                    if (position < adapter.currentList.size) {
                        adapter.onSecondaryClick.invoke(
                            adapter.currentList[position],
                            position,
                            adapter.currentList.size
                        )

                        // retryShown means bindActions saw the retry label, so the button shows a
                        // spinner right after the callback has run.
                        if (holder.retryShown) {
                            holder.startButton.showProgressSpinner = true
                        }
                    }
                } else {
                    adapter.onDetailsClick.invoke(
                        adapter.currentList[position],
                        position,
                        adapter.currentList.size
                    )

                    if (holder.retryShown) {
                        holder.startButton.showProgressSpinner = true
                    }
                }
            }

            // end button
            3 -> {
                val position = safePosition() ?: return
                adapter.onDismissClick.invoke(
                    adapter.currentList[position],
                    position,
                    adapter.currentList.size
                )

                if (holder.retryShown) {
                    holder.endButton.showProgressSpinner = true
                }
            }

            // close button
            else -> {
                val position = safePosition() ?: return
                adapter.onActionClick.invoke(
                    adapter.currentList[position]
                )
            }
        }
    }
}
