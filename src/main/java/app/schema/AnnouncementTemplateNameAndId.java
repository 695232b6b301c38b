/*
 * Holds the schema object type named "AnnouncementTemplateNameAndId", created once when this class
 * initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementTemplateNameAndId {
	public static final ObjectType type =
			new ObjectType("AnnouncementTemplateNameAndId", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
