/*
 * Wraps a WorkplaceGroup, imported under that alias from WorkplaceGroup2, as Query.Data so a
 * query's parsed result is this object. Equality and hashing defer wholly to the group.
 */
package app.graphql

import com.apollographql.apollo3.api.Query
import app.graphql.WorkplaceGroup2 as WorkplaceGroup

class WorkplaceGroupData(
    val workplaceGroup: WorkplaceGroup,
) : Query.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkplaceGroupData) return false
        if (workplaceGroup != other.workplaceGroup) return false
        return true
    }

    override fun hashCode(): Int = workplaceGroup.hashCode()

    override fun toString(): String = "Data(workplaceGroup=$workplaceGroup)"

}
