/*
 * Holds the schema object type named "Carrier", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Carrier {
	public static final ObjectType type =
			new ObjectType("Carrier", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
