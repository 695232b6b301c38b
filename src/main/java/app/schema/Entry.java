/*
 * Holds the schema object type named "Entry", created once at class initialisation.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Entry {
	public static final ObjectType type =
			new ObjectType("Entry", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
