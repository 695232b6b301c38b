package app.schema;

import D.T_2;
import di.C_2;

public abstract class InviteUserDocumentDataType {
   /**
    * Built once when this class initializes and shared by every reader of type.
    */
   public static final T_2 type = new T_2("InviteUserDocumentData", C_2.s);
}
