package app.core

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.base.BaseTrackedActivity

/** The activity hosting this fragment, which every screen of the app extends; throws when detached. */
fun Fragment.getBaseActivity(): BaseTrackedActivity = requireActivity() as BaseTrackedActivity

/**
 * [DialogHelper.showAlertDialogWithFlags] with named parts: flag 0x10 drops the negative button,
 * 0x20 makes the dialog non-cancellable.
 */
fun showAlertDialogWithFlags(
    baseActivity: BaseTrackedActivity,
    titleResId: Int,
    messageResId: Int,
    positiveButton: DialogButton,
    negativeButton: DialogButton? = null,
    flags: Int = 0,
): AlertDialog? = DialogHelper.showAlertDialogWithFlags(baseActivity, titleResId, messageResId, positiveButton, negativeButton, flags)
