/*
 * Holds the Employee object type descriptor, with no interfaces; it is also read as a union
 * member.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class EmployeeType {
   public static final ObjectType type = new ObjectType("Employee", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
