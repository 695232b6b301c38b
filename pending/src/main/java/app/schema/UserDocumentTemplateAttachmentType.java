package app.schema;

import D.T_2;
import di.C_2;

public abstract class UserDocumentTemplateAttachmentType {
   /**
    * Single shared instance built during static initialization.
    */
   public static final T_2 type = new T_2("UserDocumentTemplateAttachment", C_2.s);
}
