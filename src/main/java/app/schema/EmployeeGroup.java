/*
 * Holds the schema object type named "EmployeeGroup", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class EmployeeGroup {
	public static final ObjectType type =
			new ObjectType("EmployeeGroup", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
