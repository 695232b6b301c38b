/*
 * Holds the schema object type named "Property", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Property {
	public static final ObjectType type =
			new ObjectType("Property", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
