package app.core

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.base.BaseTrackedActivity

/** The screen's host activity; throws when the fragment is detached or hosted elsewhere. */
val Fragment.baseActivity: BaseTrackedActivity
    get() = requireActivity() as BaseTrackedActivity

/**
 * Shows a cancellable alert with [title] and [message] (DialogHelper.showAlertDialog); the
 * negative button shows only with [showNegativeButton].
 */
fun BaseTrackedActivity.showAlertDialog(
    title: Int,
    message: Int,
    positiveButton: DialogButton,
    negativeButton: DialogButton?,
    showNegativeButton: Boolean = negativeButton != null,
): AlertDialog? = DialogHelper.showAlertDialog(
    this, title, message, positiveButton, if (showNegativeButton) negativeButton else null, true
)
