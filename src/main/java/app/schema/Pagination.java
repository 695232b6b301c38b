/*
 * Holds the schema object type named "Pagination", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Pagination {
	public static final ObjectType type =
			new ObjectType("Pagination", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
