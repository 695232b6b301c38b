package app.graphql

import com.apollographql.apollo3.api.Query

data class EmployeeRegistrationPartialDay(val employeeRegistrationPartialDay: PartialDayRegistrationDates) :
    Query.Data {
    override fun toString(): String {
        // The label is "Data" rather than the class name, like CreateDirectUploadData.
        val sb = StringBuilder("Data(employeeRegistrationPartialDay=")
        sb.append(this.employeeRegistrationPartialDay)
        sb.append(')')
        return sb.toString()
    }
}
