/*
 * Holds the schema object type named "EmployeeFavorite", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class EmployeeFavorite {
	public static final ObjectType type =
			new ObjectType("EmployeeFavorite", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
