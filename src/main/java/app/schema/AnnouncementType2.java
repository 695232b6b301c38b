/*
 * Holds the shared GraphQL object type descriptor named Announcement, with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementType2 {
   public static final ObjectType type = new ObjectType("Announcement", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
