/*
 * Holds the schema object type named "EmployeeInvite", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class EmployeeInvite {
	public static final ObjectType type =
			new ObjectType("EmployeeInvite", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
