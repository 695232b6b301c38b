package app.schema;

import D.T_2;
import di.C_2;

public abstract class UserDocumentType {
   /**
    * Static final; created at class initialization and never replaced.
    */
   public static final T_2 type = new T_2("UserDocument", C_2.s);
}
