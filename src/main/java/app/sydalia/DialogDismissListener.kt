/*
 * Relays a dialog's dismissal to the dismiss callback held in the given PickSingleOptionBundle.
 */
package app.sydalia

import android.content.DialogInterface

public class DialogDismissListener(
    private val dialogConfig: PickSingleOptionBundle
) : DialogInterface.OnDismissListener {
    public override fun onDismiss(it: DialogInterface): Unit {
        dialogConfig.dismissListener()
    }
}
