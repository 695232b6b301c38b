/*
 * Holds the schema object type named "Amenity", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Amenity {
	public static final ObjectType type =
			new ObjectType("Amenity", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
