package app.schema;

import D.T_2;
import di.C_2;

public abstract class DeliveryAreaType {
   /**
    * Built once at class initialization and shared by every caller.
    */
   public static final T_2 type = new T_2("DeliveryArea", C_2.s);
}
