package app.schema;

import D.T_2;
import U5.k6_2;

public abstract class StatusReasonProductFeatureType {
   /**
    * Touching BuiltinTypes.productFeature runs the BuiltinTypes initializer first, so the argument
    * is set.
    */
   public static final T_2 type = new T_2("StatusReasonProductFeature", k6_2.c(BuiltinTypes.productFeature));
}
