/*
 * Holds the schema object type named "Flow", created once at class initialisation.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Flow {
	public static final ObjectType type =
			new ObjectType("Flow", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
