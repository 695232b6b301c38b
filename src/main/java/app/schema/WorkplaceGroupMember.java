/*
 * Holds the schema object type named "WorkplaceGroupMember", created once at class initialisation
 * with empty lists.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class WorkplaceGroupMember {
	public static final ObjectType type =
			new ObjectType("WorkplaceGroupMember", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
