/*
 * Holds the schema object type named "GeofenceEvent", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class GeofenceEvent {
	public static final ObjectType type =
			new ObjectType("GeofenceEvent", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
