/*
 * Holds the schema object type named "CalendarInfoForDate", created once at class initialisation
 * with empty lists.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class CalendarInfoForDate {
	public static final ObjectType type =
			new ObjectType("CalendarInfoForDate", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
