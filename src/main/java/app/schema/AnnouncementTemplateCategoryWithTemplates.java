/*
 * Holds the schema object type named "AnnouncementTemplateCategoryWithTemplates", created once at
 * class initialisation with two empty lists.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementTemplateCategoryWithTemplates {
	public static final ObjectType type =
			new ObjectType("AnnouncementTemplateCategoryWithTemplates", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
