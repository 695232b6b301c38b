package app.schema;

import D.T_2;
import di.C_2;

public abstract class UserRoleType {
   /**
    * Created during class initialization and shared by every caller.
    */
   public static final T_2 type = new T_2("UserRole", C_2.s);
}
