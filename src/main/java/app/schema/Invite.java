/*
 * Holds the schema object type named "Invite", created once at class initialisation.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Invite {
	public static final ObjectType type =
			new ObjectType("Invite", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
