/*
 * Pairs a __typename with an employee fragment for a delegated booker, and compares, hashes and
 * prints both; the printed name is DelegatedBooker, without the trailing 2.
 */
package app.graphql

import app.graphql.fragment.EmployeeFragment

class DelegatedBooker2(val typename: String, val employeeFragment: EmployeeFragment) {
    override fun toString(): String {
        return "DelegatedBooker(__typename=$typename, employeeFragment=$employeeFragment)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DelegatedBooker2) return false
        if (typename != other.typename) return false
        if (employeeFragment != other.employeeFragment) return false
        return true
    }

    /**
     * The hash is the typename hash times 31 plus the fragment hash, in the same order equals
     * checks the fields.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = result * 31 + employeeFragment.hashCode()
        return result
    }
}
