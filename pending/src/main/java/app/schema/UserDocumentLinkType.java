package app.schema;

import D.T_2;
import di.C_2;

public abstract class UserDocumentLinkType {
   /**
    * Static final; assigned once at class initialization.
    */
   public static final T_2 type = new T_2("UserDocumentLink", C_2.s);
}
