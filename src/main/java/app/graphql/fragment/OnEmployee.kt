/*
 * Pairs a __typename with an EmployeeFragment, and compares, hashes and prints instances by both
 * fields.
 */
package app.graphql.fragment

class OnEmployee(
    val typename: kotlin.String,
    val employeeFragment: EmployeeFragment,
) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is OnEmployee) return false
        if (this.typename != other.typename) return false
        if (this.employeeFragment != other.employeeFragment) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        var __result = typename.hashCode()
        // For example, a typename hash of 2 and a fragment hash of 3 give 31 * 2 + 3 = 65.
        __result = 31 * __result + (employeeFragment.hashCode())
        return __result
    }

    override fun toString(): kotlin.String {
        return "OnEmployee(__typename=$typename, employeeFragment=$employeeFragment)"
    }
} // End of OnEmployee class
