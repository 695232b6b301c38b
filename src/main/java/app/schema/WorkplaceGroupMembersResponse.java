/*
 * Holds the schema object type named "WorkplaceGroupMembersResponse", created once at class
 * initialisation with empty lists.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class WorkplaceGroupMembersResponse {
	public static final ObjectType type =
			new ObjectType("WorkplaceGroupMembersResponse", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
