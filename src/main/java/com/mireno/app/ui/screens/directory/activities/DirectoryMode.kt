/*
 * Chooses between browsing the directory and picking an employee.
 */
package com.mireno.app.ui.screens.directory.activities

import androidx.annotation.Keep

@Keep
enum class DirectoryMode {
    DIRECTORY, EMPLOYEE_SELECTION
}
