/*
 * Holds the schema object type named "ApprovalStatus", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class ApprovalStatus {
	public static final ObjectType type =
			new ObjectType("ApprovalStatus", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
