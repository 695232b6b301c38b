package app.schema;

import D.T_2;
import U5.k6_2;

public abstract class DeskMapFeatureType {
   /**
    * Reading mapFeature makes BuiltinTypes initialize first, so the argument is set.
    */
   public static final T_2 type = new T_2("DeskMapFeature", k6_2.c(BuiltinTypes.mapFeature));
}
