/*
 * Holds the schema object type named "Query", created once at class initialisation.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Query {
	public static final ObjectType type =
			new ObjectType("Query", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
