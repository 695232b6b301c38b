package app.schema;

import D.T_2;
import di.C_2;

public abstract class DeliveryLinksType {
   /**
    * Single instance per program, assigned during static initialization.
    */
   public static final T_2 type = new T_2("DeliveryLinks", C_2.s);
}
