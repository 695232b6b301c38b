/*
 * Holds the schema object type named "AnnouncementWarningsVisitorFlowsWithoutPhoneNumberRequired",
 * created once at class initialisation with two empty lists.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementWarningsVisitorFlowsWithoutPhoneNumberRequired {
	public static final ObjectType type =
			new ObjectType("AnnouncementWarningsVisitorFlowsWithoutPhoneNumberRequired", CollectionsKt.emptyList(),
					EmptyList.INSTANCE
			);
}
