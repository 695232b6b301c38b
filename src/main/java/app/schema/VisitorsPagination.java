/*
 * Holds the schema object type named "VisitorsPagination", created once when this class
 * initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class VisitorsPagination {
	public static final ObjectType type =
			new ObjectType("VisitorsPagination", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
