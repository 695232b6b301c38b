/*
 * Holds the shared GraphQL object type descriptor AnnouncementLocationWarnings, created once and
 * declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementLocationWarningsType {
   public static final ObjectType type = new ObjectType("AnnouncementLocationWarnings", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
