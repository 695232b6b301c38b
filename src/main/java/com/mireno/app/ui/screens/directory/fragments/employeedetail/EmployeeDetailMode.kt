/*
 * Lists the three modes of the employee detail screen; @Keep stops code shrinking from removing or
 * renaming them.
 */
package com.mireno.app.ui.screens.directory.fragments.employeedetail

import androidx.annotation.Keep

@Keep
enum class EmployeeDetailMode {
    HOME, DIRECTORY, SCHEDULE
}
