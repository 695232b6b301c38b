/*
 * Holds the shared GraphQL object type descriptor LocationTheme, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class LocationThemeType {
   public static final ObjectType type = new ObjectType("LocationTheme", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
