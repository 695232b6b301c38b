package app.schema;

import D.T_2;
import di.C_2;

public abstract class UserType {
   /**
    * Built once when UserType initializes; all callers get this instance.
    */
   public static final T_2 type = new T_2("User", C_2.s);
}
