/*
 * Holds the schema object type named "EmployeeRegistrationPartialDay", created once at class
 * initialisation with two empty lists.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class EmployeeRegistrationPartialDay {
	public static final ObjectType type =
			new ObjectType("EmployeeRegistrationPartialDay", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
