/*
 * Holds the schema object type named "WorkplaceVisitRequest", created once at class initialisation
 * with empty lists.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class WorkplaceVisitRequest {
	public static final ObjectType type =
			new ObjectType("WorkplaceVisitRequest", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
