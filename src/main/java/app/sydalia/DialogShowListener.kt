/*
 * Relays a dialog being shown to the bundle's show callback, whichever dialog fired it.
 */
package app.sydalia

import android.content.DialogInterface

public class DialogShowListener(
    private val dialogConfig: PickSingleOptionBundle
) : DialogInterface.OnShowListener {
    public override fun onShow(it: DialogInterface): Unit {
        dialogConfig.showListener()
    }
}
