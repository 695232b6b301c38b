package app.schema;

import com.apollographql.apollo3.api.UnionType;

public abstract class InvocationAttachmentContentType {
   public static final UnionType type;

   static {
      // Reading these initializes the member type classes first.
      int textIndex = InvocationAttachmentContentTextType.index;
      int linkIndex = InvocationAttachmentContentLinkType.index;
      // Built last, after both member classes have finished their static initializers.
      type = new UnionType("InvocationAttachmentContent");
   }
}
