package app.schema;

import D.T_2;
import U5.k6_2;

public abstract class DeskReservationsProductFeatureType {
   /**
    * BuiltinTypes initializes before this call, so productFeature is already assigned.
    */
   public static final T_2 type = new T_2("DeskReservationsProductFeature", k6_2.c(BuiltinTypes.productFeature));
}
