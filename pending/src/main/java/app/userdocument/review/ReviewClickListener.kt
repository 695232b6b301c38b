/*
 * Dispatches a view click to one of several unrelated actions, chosen by the kind number fixed at
 * construction. The two objects passed in are cast to the types that action needs, so a listener
 * built with mismatched objects throws ClassCastException only when the view is clicked. The kinds
 * cover: an input field tap, a visitor row, a picker row, ending an emergency takeover, toggling a
 * coworker checkbox, and, for any other kind, stopping a running recording session and delivering
 * its file.
 */
package app.userdocument.review

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.autosignin.adapter.ItemListener
import app.core.state.IoPool
import app.core5.KeyboardUtils
import app.solrato.CoworkerPickerDialogCallback
import app.solrato.SelectedCoworkerIntent
import app.delivery.dialog.ListItemHolder
import app.info.EndEmergencyTakeOverIntent
import app.instabug.session.RecordingSession
import app.picker.result.PickerResult
import app.ui.picker.ItemViewHolder
import app.ui.picker.PickerAdapter
import app.visitor.list.VisitorListAdapter
import app.visitor.list.VisitorViewHolder
import com.mireno.app.ui.models.EmergencyNotificationTakeOver
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.UserDocumentInputField
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailFragment
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListFragment
import com.mireno.app.ui.screens.info.DefaultInfoActivity
import com.instabug.library.util.TimeUtils

/**
 * Click listener shared by several screens; [kind] selects the action and
 * [first] and [second] hold the objects that action works on.
 */
class ReviewClickListener(
  val kind: Int,
  val first: Any?,
  val second: Any?
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      // The input field adapter decides what tapping the field does.
      0 -> {
        val adapter = first as InputFieldAdapter
        val field = second as UserDocumentInputField
        adapter.onInputFieldClick(field)
      }
      1 -> {
        val adapter = first as VisitorListAdapter
        val holder = second as VisitorViewHolder
        // Passes the adapter's whole current list with the row's position, so the listener looks
        // up the item itself.
        adapter.listener(adapter.currentList, holder.bindingAdapterPosition)
      }
      2 -> {
        val adapter = first as PickerAdapter<*>
        val holder = second as ItemViewHolder
        // The item is read at click time through bindingAdapterPosition, so it matches the row as
        // currently bound rather than as first created.
        val item = adapter.items[holder.bindingAdapterPosition]
        // The adapter's element type is erased to *, so the callback is cast to accept Any? before
        // the item is passed in.
        @Suppress("UNCHECKED_CAST")
        (adapter.onSelect as (Any?) -> Unit).invoke(item)
      }
      3 -> {
        val activity = first as DefaultInfoActivity
        val takeOver = second as EmergencyNotificationTakeOver
        activity.viewModel.process(EndEmergencyTakeOverIntent(takeOver.id))
      }
      // If the holder's actionView is not an employee, or is null, the click does nothing.
      4 -> {
        val holder = first as ListItemHolder
        val itemListener = second as ItemListener
        (holder.actionView as EmployeeListModel?)?.let { employee ->
          val checkBox = holder.primaryView.value as AppCompatCheckBox
          // The checkbox is toggled first so that isChecked read below is the new state sent with
          // the intent.
          checkBox.performClick()
          val dialog = (itemListener as CoworkerPickerDialogCallback).dialog
          val checked = checkBox.isChecked
          // The picker's host fragment tags where the selection came from; any other host sends
          // null.
          val source = when (dialog.parentFragment) {
            is EmployeeListFragment -> "directory"
            is EmployeeGroupDetailFragment -> "group_details"
            else -> null
          }
          dialog.viewModel.process(SelectedCoworkerIntent(employee, checked, source))
        }
      }
      else -> {
        val session = first as RecordingSession
        if (session.isRecording) {
          // hide the keyboard
          KeyboardUtils.hideKeyboard(
            second as Activity
          )

          // With no cleaner the session is still marked stopped below, but no result is delivered.
          session.attachmentCleaner?.let { cleaner ->
            TimeUtils.millisToSeconds(System.currentTimeMillis() - session.recordingStartTime)
            // Delivers the recording's file Uri, or null when there is no recording file, only
            // once the cleaner reports ready.
            if (cleaner.isReady) {
              IoPool.secondInstance.deliver(
                PickerResult(
                  cleaner.recording?.file?.let { Uri.fromFile(it) },
                  1
                )
              )
              // Clearing after delivery means a repeat click will not deliver the same recording
              // twice.
              cleaner.clear()
            }
          }
          session.isRecording = false
          // Removes any pending posts of stopRunnable so it will not run again for a session
          // already stopped here.
          session.handler.removeCallbacks(session.stopRunnable)
        }
      }
    }
  }
}
