package app.graphql

import graphql.Data2

data class EmployeeRegistrationPartialDay(val employeeRegistrationPartialDay: PartialDayRegistrationDates) :
    Data2 {
    override fun toString(): String {
        // The label is "Data" rather than the class name, like CreateDirectUploadData.
        val sb = StringBuilder("Data(employeeRegistrationPartialDay=")
        sb.append(this.employeeRegistrationPartialDay)
        sb.append(')')
        return sb.toString()
    }
}
