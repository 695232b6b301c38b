/*
 * Holds the schema object type named "ScheduledEmployeeResults", created once at class
 * initialisation with empty lists.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class ScheduledEmployeeResults {
	public static final ObjectType type =
			new ObjectType("ScheduledEmployeeResults", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
