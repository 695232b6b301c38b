/*
 * Holds the schema object type named "RoomStatus", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class RoomStatus {
	public static final ObjectType type =
			new ObjectType("RoomStatus", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
