package app.schema;

import D.T_2;
import di.C_2;

public abstract class UserDocumentAttachmentType {
   /**
    * Built once at class initialization and reused by all callers.
    */
   public static final T_2 type = new T_2("UserDocumentAttachment", C_2.s);
}
