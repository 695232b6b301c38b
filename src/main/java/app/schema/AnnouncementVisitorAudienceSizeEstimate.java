/*
 * Holds the schema object type named "AnnouncementVisitorAudienceSizeEstimate", created once at
 * class initialisation with two empty lists.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementVisitorAudienceSizeEstimate {
	public static final ObjectType type =
			new ObjectType("AnnouncementVisitorAudienceSizeEstimate", CollectionsKt.emptyList(),
					EmptyList.INSTANCE
			);
}
