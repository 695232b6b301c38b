/*
 * Holds the shared GraphQL object type descriptor AnnouncementRecipientChannel, created once and
 * declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementRecipientChannelType {
   public static final ObjectType type = new ObjectType("AnnouncementRecipientChannel", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
