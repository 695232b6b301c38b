/*
 * Holds the schema object type named "ScheduledEmployee", created once when this class
 * initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class ScheduledEmployee {
	public static final ObjectType type =
			new ObjectType("ScheduledEmployee", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
