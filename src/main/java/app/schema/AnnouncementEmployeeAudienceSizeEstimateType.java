/*
 * Holds the shared GraphQL object type descriptor AnnouncementEmployeeAudienceSizeEstimate,
 * created once at class initialization, with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementEmployeeAudienceSizeEstimateType {
   public static final ObjectType type = new ObjectType("AnnouncementEmployeeAudienceSizeEstimate", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
