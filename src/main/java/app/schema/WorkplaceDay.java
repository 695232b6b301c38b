/*
 * Holds the schema object type named "WorkplaceDay", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class WorkplaceDay {
	public static final ObjectType type =
			new ObjectType("WorkplaceDay", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
