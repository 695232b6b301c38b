package app.schema;

import D.T_2;
import di.C_2;

public abstract class UserDocumentCardType {
   public static final int index;

   static {
      // Assigned in the block, so reads of index elsewhere trigger this initializer.
      index = 0;
      // Built only for its side effects; the instance is not kept.
      new T_2("UserDocumentCard", C_2.s);
   }
}
