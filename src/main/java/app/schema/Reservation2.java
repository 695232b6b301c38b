/*
 * Holds the schema object type named "Reservation", without the 2 that ends this class name.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Reservation2 {
	public static final ObjectType type =
			new ObjectType("Reservation", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
