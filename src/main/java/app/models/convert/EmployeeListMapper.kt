package app.models.convert

import app.core5.NameColorUtils
import app.graphql.ScheduledEmployee
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Employee

internal val EmployeeListModel.nameSortKey: Int
  get() = NameColorUtils.colorForName(employee.name)

/**
 * Output keeps the input order and size; an employee with no scheduled desk gets a null desk.
 */
internal fun ArrayList<ScheduledEmployee>.toEmployeeListModels(): ArrayList<EmployeeListModel> =
  mapTo(ArrayList(size)) { scheduledEmployee ->
    val employee = Employee(scheduledEmployee)
    val desk = scheduledEmployee.scheduledEmployeeFragment.desk?.let { Desk(it.deskFragment) }
    EmployeeListModel(employee, desk)
  }

/**
 * The mappings above for callers that name them through EmployeeListMapper.
 */
object EmployeeListMapper {
  /** The colour key of [model]'s employee name, as [nameSortKey]. */
  fun nameSortKey(model: EmployeeListModel): Int = model.nameSortKey
}
