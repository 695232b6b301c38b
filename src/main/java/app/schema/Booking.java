/*
 * Holds the schema object type named "Booking", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Booking {
	public static final ObjectType type =
			new ObjectType("Booking", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
