package app.schema;

import D.T_2;
import di.C_2;

public abstract class UserDocumentTemplateType {
   /**
    * Built once when this class initializes and never reassigned.
    */
   public static final T_2 type = new T_2("UserDocumentTemplate", C_2.s);
}
