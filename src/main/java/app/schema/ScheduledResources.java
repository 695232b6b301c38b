/*
 * Holds the schema object type named "ScheduledResources", created once when this class
 * initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class ScheduledResources {
	public static final ObjectType type =
			new ObjectType("ScheduledResources", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
