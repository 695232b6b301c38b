/*
 * Holds the shared GraphQL object type descriptor AnnouncementRecipient, declared with no
 * interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementRecipientType {
   public static final ObjectType type = new ObjectType("AnnouncementRecipient", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
