package app.schema;

import D.T_2;
import di.C_2;

public abstract class NewUserType {
   /**
    * Created once on first use and reused by all readers.
    */
   public static final T_2 type = new T_2("NewUser", C_2.s);
}
