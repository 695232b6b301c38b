/*
 * Holds the shared GraphQL object type descriptor ColorPalette, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class ColorPaletteType {
   public static final ObjectType type = new ObjectType("ColorPalette", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
