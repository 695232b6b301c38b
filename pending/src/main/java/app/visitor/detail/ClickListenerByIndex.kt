/*
 * Turns a click into a view-model intent chosen by the index fixed at construction: 0 sends
 * MainActionIntent, 1 EmailVisitorIntent, 2 CallVisitorIntent, and any other index, negative ones
 * included, AddToContactsIntent. The clicked view is never read.
 */
package app.visitor.detail

import android.view.View
import com.mireno.app.ui.screens.visitor.fragments.brarolix.BraroLixFragment

class ClickListenerByIndex(val fragment: BraroLixFragment, val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                fragment.viewModel.handleIntent(MainActionIntent)
                return
            }
            1 -> {
                fragment.viewModel.handleIntent(EmailVisitorIntent)
                return
            }
            2 -> {
                fragment.viewModel.handleIntent(CallVisitorIntent)
                return
            }
            else -> {
                fragment.viewModel.handleIntent(AddToContactsIntent)
                return
            }
        }
    }
}
