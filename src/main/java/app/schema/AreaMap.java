/*
 * Holds the schema object type named "AreaMap", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AreaMap {
	public static final ObjectType type =
			new ObjectType("AreaMap", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
