/*
 * Holds the schema object type named "AnnouncementWarningsEmployeesWithoutPhoneNumbers", created
 * once at class initialisation with two empty lists.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AnnouncementWarningsEmployeesWithoutPhoneNumbers {
	public static final ObjectType type =
			new ObjectType("AnnouncementWarningsEmployeesWithoutPhoneNumbers", CollectionsKt.emptyList(),
					EmptyList.INSTANCE
			);
}
