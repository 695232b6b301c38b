/*
 * Holds the schema object type named "CalendarEvent", without the 2 that ends this class name.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class CalendarEvent2 {
	public static final ObjectType type =
			new ObjectType("CalendarEvent", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
