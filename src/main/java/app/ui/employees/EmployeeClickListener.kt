/*
 * Routes a tap to the adapter's callbacks by action code. Code 0 passes the employee and binding
 * position to onItemClick. Any other code plays haptic feedback on the favorite button and passes
 * the absolute position to onFavoriteClick. A null callback makes the tap do nothing.
 */
package app.ui.employees

import android.view.HapticFeedbackConstants
import android.view.View
import com.mireno.app.ui.models.EmployeeListModel

class EmployeeClickListener(
    val holder: EmployeeViewHolder3,
    val adapter: EmployeeAdapter,
    val employee: EmployeeListModel,
    val action: Int
) : View.OnClickListener {

    /**
     * This constructor always builds action 0, which bindEmployee uses for the selection checkbox.
     */
    constructor(
        adapter: EmployeeAdapter,
        employee: EmployeeListModel,
        holder: EmployeeViewHolder3
    ) : this(holder, adapter, employee, 0)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                adapter.onItemClick?.invoke(Pair(employee, holder.bindingAdapterPosition))
            }

            1 -> {
                holder.favoriteButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                adapter.onFavoriteClick?.invoke(employee, holder.absoluteAdapterPosition)
            }

            else -> {
                holder.favoriteButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                adapter.onFavoriteClick?.invoke(employee, holder.absoluteAdapterPosition)
            }
        }
    }
}
