package app.schema;

import D.T_2;
import di.C_2;

public abstract class InvocationAttachmentContentLinkType {
   public static final int index;

   static {
      // Not a compile-time constant, so reading index elsewhere runs this block.
      index = 0;
      // Built only for its side effects; the instance is not kept.
      new T_2("InvocationAttachmentContentLink", C_2.s);
   }
}
