package app.graphql2

import app.schema.BuiltinTypes
import app.schema.EmployeeAttendancePerformanceBasicType
import app.schema.EmployeeType
import app.schema.UserType
import app.core4.TypeAdapters

/**
 * Selection for the current user's basic attendance performance
 */
object MeSelections {

	private val averageWeeklyAttendanceFields: List<RootField> = listOf(
		RootField(
			name = "averageWeeklyAttendance",
			type = TypeAdapters.fieldType(BuiltinTypes.floatScalar)
		)
	)

	/**
	 * The id here is typed as intScalar, while other ids in this file use idScalar. The variables
	 * startDate and endDate feed startDateTime and endDateTime.
	 */
	private val basicAttendanceFields: List<RootField> = listOf(
		RootField(
			name = "id",
			type = TypeAdapters.fieldType(BuiltinTypes.intScalar)
		),
		RootField(
			name = "basicAttendancePerformance",
			type = EmployeeAttendancePerformanceBasicType.type,
			args = listOf(
				Argument("endDateTime", ArgumentVariable("endDate")),
				Argument("startDateTime", ArgumentVariable("startDate"))
			),
			_selections = averageWeeklyAttendanceFields
		)
	)

	private val employeeFields: List<RootField> = listOf(
		RootField(
			name = "id",
			type = TypeAdapters.fieldType(BuiltinTypes.idScalar)
		),
		RootField(
			name = "employee",
			type = EmployeeType.type,
			_selections = basicAttendanceFields
		)
	)

	/**
	 * This follows the path me → employee → basicAttendancePerformance → averageWeeklyAttendance,
	 * so the operation must declare startDate and endDate.
	 */
	val meFields: List<RootField> = listOf(
		RootField(
			name = "me",
			type = TypeAdapters.fieldType(UserType.type),
			_selections = employeeFields
		)
	)
}
