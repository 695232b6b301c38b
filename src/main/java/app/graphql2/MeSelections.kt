/*
 * Describes the me query. It walks from the current user to that user's employee record, then to
 * the employee's basic attendance performance over a date window, and reads only
 * averageWeeklyAttendance. The nesting runs from meFields to employeeFields to
 * basicAttendanceFields to averageWeeklyAttendanceFields.
 */
package app.graphql2

import app.schema.BuiltinTypes
import app.schema.EmployeeAttendancePerformanceBasicType
import app.schema.EmployeeType
import app.schema.UserType
import app.core4.TypeAdapters
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * CompiledSelection for the current user's basic attendance performance
 */
object MeSelections {

	private val averageWeeklyAttendanceFields: List<CompiledField> = listOf(
		CompiledField.Builder("averageWeeklyAttendance", TypeAdapters.fieldType(BuiltinTypes.floatScalar)).build()
	)

	/**
	 * The window's startDateTime and endDateTime arguments read the startDate and endDate
	 * variables. This id uses the int scalar, unlike the id one level up in employeeFields, which
	 * uses the id scalar.
	 */
	private val basicAttendanceFields: List<CompiledField> = listOf(
		CompiledField.Builder("id", TypeAdapters.fieldType(BuiltinTypes.intScalar)).build(),
		CompiledField.Builder("basicAttendancePerformance", EmployeeAttendancePerformanceBasicType.type).arguments(listOf(
				CompiledArgument.Builder("endDateTime", CompiledVariable("endDate")).build(),
				CompiledArgument.Builder("startDateTime", CompiledVariable("startDate")).build()
			)).selections(averageWeeklyAttendanceFields).build()
	)

	private val employeeFields: List<CompiledField> = listOf(
		CompiledField.Builder("id", TypeAdapters.fieldType(BuiltinTypes.idScalar)).build(),
		CompiledField.Builder("employee", EmployeeType.type).selections(basicAttendanceFields).build()
	)

	val meFields: List<CompiledField> = listOf(
		CompiledField.Builder("me", TypeAdapters.fieldType(UserType.type)).selections(employeeFields).build()
	)
}
