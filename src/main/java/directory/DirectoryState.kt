package directory

import android.os.Parcelable
import app.hilt.ui.DirectoryKind
import com.mireno.app.ui.screens.directory.activities.DirectoryMode
import com.mireno.data.legacy.models.Employee
import kotlinx.parcelize.Parcelize

/**
 * State of the directory activity: its mode (browse, or pick an employee), the employee picked,
 * and the last failure, which the activity logs.
 */
@Parcelize
data class DirectoryState(
    val kind: DirectoryKind = DirectoryKind.BASE,
    val mode: DirectoryMode = DirectoryMode.DIRECTORY,
    val employee: Employee? = null,
    val failure: Throwable? = null,
) : Parcelable
