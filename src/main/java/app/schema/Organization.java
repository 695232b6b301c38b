/*
 * Holds the schema object type named "Organization", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Organization {
	public static final ObjectType type =
			new ObjectType("Organization", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
