/*
 * Holds the shared GraphQL object type descriptor AnnouncementActionCount, declared with no
 * interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementActionCountType {
   public static final ObjectType type = new ObjectType("AnnouncementActionCount", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
