/*
 * Holds the shared GraphQL object type descriptor AnnouncementTemplate, declared with no
 * interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementTemplateType {
   public static final ObjectType type = new ObjectType("AnnouncementTemplate", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
