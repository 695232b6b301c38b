package app.schema;

import D.T_2;
import U5.k6_2;

public abstract class DeliveriesProductFeatureType {
   /**
    * BuiltinTypes initializes first, so productFeature is already assigned when passed here.
    */
   public static final T_2 type = new T_2("DeliveriesProductFeature", k6_2.c(BuiltinTypes.productFeature));
}
