/*
 * Holds the shared GraphQL object type descriptor AnnouncementLocationAudienceSizeEstimate,
 * created once at class initialization, with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementLocationAudienceSizeEstimateType {
   public static final ObjectType type = new ObjectType("AnnouncementLocationAudienceSizeEstimate", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
