/*
 * Holds the schema object type named "SearchEmployeeGroups", created once at class initialisation
 * with empty lists.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class SearchEmployeeGroups {
	public static final ObjectType type =
			new ObjectType("SearchEmployeeGroups", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
