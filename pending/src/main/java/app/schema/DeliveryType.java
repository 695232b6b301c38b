package app.schema;

import D.T_2;
import di.C_2;

public abstract class DeliveryType {
   /**
    * Static final; built once and never reassigned afterward.
    */
   public static final T_2 type = new T_2("Delivery", C_2.s);
}
