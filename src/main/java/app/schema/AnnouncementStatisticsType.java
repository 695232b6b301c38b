/*
 * Holds the shared GraphQL object type descriptor AnnouncementStatistics, declared with no
 * interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementStatisticsType {
   public static final ObjectType type = new ObjectType("AnnouncementStatistics", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
