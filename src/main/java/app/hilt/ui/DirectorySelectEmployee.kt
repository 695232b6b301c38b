package app.hilt.ui

import com.mireno.data.legacy.models.Employee

/**
 * An employee was chosen while the directory picks employees.
 */
data class DirectorySelectEmployee(val employee: Employee) : HiltSupportBase()
