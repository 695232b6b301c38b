/*
 * Holds the schema object type named "PaginationDetails", created once when this class
 * initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class PaginationDetails {
	public static final ObjectType type =
			new ObjectType("PaginationDetails", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
