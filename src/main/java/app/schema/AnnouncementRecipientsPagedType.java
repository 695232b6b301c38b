/*
 * Holds the shared GraphQL object type descriptor AnnouncementRecipientsPaged, declared with no
 * interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementRecipientsPagedType {
   public static final ObjectType type = new ObjectType("AnnouncementRecipientsPaged", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
