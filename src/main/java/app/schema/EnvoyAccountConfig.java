/*
 * Holds the schema object type named "EnvoyAccountConfig", created once when this class
 * initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class EnvoyAccountConfig {
	public static final ObjectType type =
			new ObjectType("EnvoyAccountConfig", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
