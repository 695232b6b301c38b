/*
 * Handles values emitted for SelectGroupActivity. With kind 0 the value is a SelectGroupState and
 * is acted on by its type; otherwise it is a clicked EmployeeGroup and is forwarded as a
 * GroupClickIntent. A value of the other type throws at the cast.
 */
package app.selectgroup

import android.content.Intent
import app.card.EmployeeGroup
import app.core.SnackbarAction
import app.core.showErrorSnackbarForActivity
import com.mireno.app.R
import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupActivity
import kotlin.jvm.internal.Lambda

internal class GroupSelectionHandler(
    private val activity: SelectGroupActivity,
    private val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as SelectGroupState
                // Reacts to the state's type by its position in the enum
                when (state.type.ordinal) {
                    // Ordinal 1 shows an error snackbar whose button runs the error's action; a
                    // null error leaves that action null.
                    1 -> {
                        activity.showErrorSnackbarForActivity(
                            error = state.error,
                            action = SnackbarAction(
                                labelResId = R.string.room_activity_callback_action,
                                onClicked = state.error?.action
                            )
                        )
                    }

                    // Ordinal 2 returns the selected groups as an array extra under result code
                    // 99983, then closes the screen.
                    2 -> {
                        val intent = Intent()
                        intent.putExtra(
                            "selected_groups_list",
                            state.selectedGroups.toTypedArray()
                        )
                        activity.setResult(99983, intent)
                        activity.finish()
                    }

                    // Ordinal 3 requests select-all before rebuilding the content. Ordinals not
                    // listed here do nothing.
                    3 -> {
                        activity.viewModel.onAction(app.selectgroup.SelectAllIntent.instance)
                        activity.setupContent()
                    }

                    8 -> {
                        activity.setupContent()
                    }
                }
            }

            else -> {
                val demographic = value as EmployeeGroup
                activity.viewModel.onAction(app.selectgroup.GroupClickIntent(demographic))
            }
        }
    }

}
