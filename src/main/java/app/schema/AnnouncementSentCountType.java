/*
 * Holds the shared GraphQL object type descriptor AnnouncementSentCount, declared with no
 * interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementSentCountType {
   public static final ObjectType type = new ObjectType("AnnouncementSentCount", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
