/*
 * Builds and shows the app's date pickers, alert dialogs and single-choice lists, and returns the
 * shown dialog so callers can keep or dismiss it. The alert path runs through
 * showAlertDialogWithText; the resource-id and flag variants only translate their inputs before
 * delegating. Buttons with an action get a DialogButtonHandler. Buttons that must stay open get
 * their click listener replaced after show(), because the dialog's button views only exist from
 * then on.
 */
package app.core

import android.app.Activity
import android.content.DialogInterface
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import app.base.BaseTrackedActivity
import app.storage.DatabaseHelper
import app.util2.toCalendar
import com.mireno.app.R
import java.util.Calendar
import java.util.Date

object DialogHelper {

    fun showDatePicker(activity: BaseTrackedActivity, callback: DateSelectionListener, curr: Date?, includeTime: Boolean, allowPast: Boolean): GestureDatePickerDialog {
        // A null date starts both pickers at the current moment; this Calendar is passed down the
        // listener chain and written into when the user confirms.
        val calendar = if (curr != null) curr.toCalendar() else Calendar.getInstance()
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        val hourOfDay = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val month = calendar[Calendar.MONTH]
        val year = calendar[Calendar.YEAR]
        val gestureHelper = DatabaseHelper(activity, activity.getContentRoot(), activity.analytics)
        val datePickerListener = DatePickerListener(includeTime, activity, hourOfDay, minute, calendar, callback)
        val gestureDatePickerDialog = GestureDatePickerDialog(activity, year, month, dayOfMonth, gestureHelper, datePickerListener)
        gestureDatePickerDialog.setOnDismissListener(NoOpDismissListener())
        // Gives the gesture helper the dialog's decor view, the root of the dialog's view tree.
        gestureHelper.primary = gestureDatePickerDialog.window?.decorView as ViewGroup
        if (!allowPast) {
            // Uses the current time as the picker's lower bound, so days before today cannot be
            // picked.
            gestureDatePickerDialog.datePicker.minDate = System.currentTimeMillis()
        }
        gestureDatePickerDialog.show()
        return gestureDatePickerDialog
    }

    // called with static text representations
    fun showAlertDialog(activity: BaseTrackedActivity, title: Int, message: Int, pos: DialogButton, neg: DialogButton?, cancellable: Boolean): AlertDialog? {
        return showAlertDialogWithText(activity, activity.getString(title), activity.getString(message), pos, neg, cancellable)
    }

    // called with dynamic dialog text
    fun showAlertDialogWithText(activity: BaseTrackedActivity, title: String?, message: String?, pos: DialogButton, neg: DialogButton?, cancellable: Boolean): AlertDialog? {
        if (activity.isFinishing || activity.isDestroyed) { // Don't try & show a dialog for a destroyed activity
            return null
        }
        val builder = AlertDialog.Builder(activity, R.style.AlertDialog).setTitle(title).setMessage(message)
        // A null listener keeps the framework default, where a click just dismisses the dialog.
        var clickHandler: DialogInterface.OnClickListener? = if (pos.onClick != null) DialogButtonHandler(pos, activity.analytics, activity.resources) else null
        builder.setPositiveButton(pos.messageResId, clickHandler)
        if (neg != null) {
            clickHandler =     if (neg.onClick != null) DialogButtonHandler(neg, activity.analytics, activity.resources) else null
            builder.setNegativeButton(neg.messageResId, clickHandler)
        }
        builder.setCancelable(cancellable)
        val dialog = builder.create()
        // Without a title the title area is removed rather than left blank; this request has to
        // come before show().
        if (title == null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.show()

        // If any of the buttons do not have buttonPressShouldDismiss = true, then override the on click handler.
        if (neg?.onClick != null && !neg.buttonPressShouldDismiss) {
            // Replacing the button's View listener bypasses AlertDialog's automatic dismiss, so
            // DialogButtonClickListener decides whether to close; getButton only returns the
            // button once show() has built the views.
            val button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            button.setOnClickListener(DialogButtonClickListener(neg, dialog))
        }
        if (pos.onClick != null && !pos.buttonPressShouldDismiss) {
            val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            button.setOnClickListener(DialogButtonClickListener(pos, dialog))
        }
        return dialog
    }

    // flag 0x10 drops the negative button, flag 0x20 makes the dialog non-cancellable
    fun showAlertDialogWithFlags(activity: BaseTrackedActivity, title: Int, message: Int, pos: DialogButton, neg: DialogButton?, flags: Int): AlertDialog? {
        // Example: flags 0x30 drops the negative button and makes the dialog non-cancellable,
        // while flags 0 keeps the given button and allows cancelling.
        val negButton = if (flags and 0x10 != 0) null else neg
        val cancellable = flags and 0x20 == 0
        return showAlertDialog(activity, title, message, pos, negButton, cancellable)
    }

    fun showSingleChoiceDialog(activity: Activity, title: CharSequence, selectedIndex: Int?, choiceList: List<CharSequence>, listener: DialogInterface.OnClickListener?): AlertDialog? {
        if (activity.isFinishing || activity.isDestroyed) { // Don't try & show a dialog for a destroyed activity
            return null
        }
        val choicesArray = choiceList.toTypedArray<CharSequence>()
        // A null selectedIndex maps to -1, so no item starts checked. Tapping an item passes its
        // index to the listener but does not close the dialog; it stays open until dismissed or
        // cancelled.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setSingleChoiceItems(choicesArray, selectedIndex ?: -1, listener)
            .setCancelable(true)
            .create()
        dialog.show()
        return dialog
    }
}
