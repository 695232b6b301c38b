/*
 * Holds the schema object type named "Visitors", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Visitors {
	public static final ObjectType type =
			new ObjectType("Visitors", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
