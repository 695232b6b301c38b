/*
 * Apollo query result holding an employee list. Equality and hashing defer to the list, and
 * toString wraps it as Data(employees=...).
 */
package app.graphql;

import java.util.ArrayList;

import app.format.CollectionFormatter;
import com.apollographql.apollo3.api.Query;

public final class EmployeeData implements Query.Data {

    /**
     * A raw ArrayList, so element types are not checked at compile time.
     */
    public final ArrayList employees;

    public EmployeeData(ArrayList arrayList) {
        this.employees = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmployeeData)) {
            return false;
        }
        EmployeeData data = (EmployeeData) obj;
        // A null list on this side throws here rather than returning false.
        return this.employees.equals(data.employees);
    }

    @Override
    public final int hashCode() {
        return this.employees.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Data(employees=");
        ArrayList arrayList = this.employees;
        return CollectionFormatter.format(builder, arrayList, ")");
    }
}
