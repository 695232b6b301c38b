package app.sydalia

import android.content.DialogInterface

/**
 * The single-choice dialog of a [PickSingleOptionBundle] (DebugDialogClickListener's mode 5 on its
 * own): the dialog closes first, then the bundle's listener gets the tapped option.
 */
class SingleOptionClickListener(private val bundle: PickSingleOptionBundle) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        bundle.selectListener.invoke(bundle.optionList[which].toString())
    }
}
