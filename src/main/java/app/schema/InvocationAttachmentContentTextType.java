package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class InvocationAttachmentContentTextType {
   public static final int index;

   static {
      // Assigned in the block, so a read of index triggers this initializer.
      index = 0;
      // Built only for its side effects; the instance is not kept.
      new ObjectType("InvocationAttachmentContentText", CollectionsKt.emptyList(), EmptyList.INSTANCE);
   }
}
