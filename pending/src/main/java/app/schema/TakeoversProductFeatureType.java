package app.schema;

import D.T_2;
import U5.k6_2;

public abstract class TakeoversProductFeatureType {
   /**
    * Reading productFeature forces BuiltinTypes to initialize before this call runs.
    */
   public static final T_2 type = new T_2("TakeoversProductFeature", k6_2.c(BuiltinTypes.productFeature));
}
