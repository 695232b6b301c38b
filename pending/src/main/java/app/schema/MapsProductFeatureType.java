package app.schema;

import D.T_2;
import U5.k6_2;

public abstract class MapsProductFeatureType {
   /**
    * BuiltinTypes must finish initializing before this line completes, so productFeature is set.
    */
   public static final T_2 type = new T_2("MapsProductFeature", k6_2.c(BuiltinTypes.productFeature));
}
