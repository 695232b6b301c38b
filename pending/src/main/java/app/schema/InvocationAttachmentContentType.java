package app.schema;

import D.b0_2;

public abstract class InvocationAttachmentContentType {
   public static final b0_2 type;

   static {
      // Reading these initializes the member type classes first.
      int textIndex = InvocationAttachmentContentTextType.index;
      int linkIndex = InvocationAttachmentContentLinkType.index;
      // Built last, after both member classes have finished their static initializers.
      type = new b0_2("InvocationAttachmentContent");
   }
}
