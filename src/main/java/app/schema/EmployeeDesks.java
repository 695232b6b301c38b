/*
 * Holds the schema object type named "EmployeeDesks", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class EmployeeDesks {
	public static final ObjectType type =
			new ObjectType("EmployeeDesks", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
