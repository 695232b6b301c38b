package app.schema;

import D.T_2;
import U5.k6_2;

public abstract class DesksProductFeatureType {
   /**
    * Reading productFeature first runs the BuiltinTypes initializer, so the argument is set.
    */
   public static final T_2 type = new T_2("DesksProductFeature", k6_2.c(BuiltinTypes.productFeature));
}
