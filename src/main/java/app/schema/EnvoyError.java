/*
 * Holds the schema object type named "EnvoyError", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class EnvoyError {
	public static final ObjectType type =
			new ObjectType("EnvoyError", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
