package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class InvocationAttachmentContentLinkType {
   public static final int index;

   static {
      // Not a compile-time constant, so reading index elsewhere runs this block.
      index = 0;
      // Built only for its side effects; the instance is not kept.
      new ObjectType("InvocationAttachmentContentLink", CollectionsKt.emptyList(), EmptyList.INSTANCE);
   }
}
