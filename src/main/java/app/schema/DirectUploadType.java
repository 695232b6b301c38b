/*
 * Holds the shared GraphQL object type descriptor DirectUpload, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class DirectUploadType {
   public static final ObjectType type = new ObjectType("DirectUpload", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
