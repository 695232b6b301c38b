/*
 * Holds the shared GraphQL object type descriptor AnnouncementAttemptedSendCount, created once and
 * declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementAttemptedSendCountType {
   public static final ObjectType type = new ObjectType("AnnouncementAttemptedSendCount", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
