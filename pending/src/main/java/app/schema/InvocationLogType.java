package app.schema;

import D.T_2;
import di.C_2;

public abstract class InvocationLogType {
   /**
    * Created when this class initializes; all readers share the same instance.
    */
   public static final T_2 type = new T_2("InvocationLog", C_2.s);
}
