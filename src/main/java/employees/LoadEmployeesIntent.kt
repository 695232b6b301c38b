package employees

import employeelist.EmployeeAction

/** Load today's scheduled employees (HomeFragment sends it on every refresh). */
object LoadEmployeesIntent : EmployeeAction()
