package app.schema;

import D.T_2;
import U5.k6_2;

public abstract class EditUserProfileProductFeatureType {
   /**
    * productFeature is assigned before use, since reading it initializes BuiltinTypes.
    */
   public static final T_2 type = new T_2("EditUserProfileProductFeature", k6_2.c(BuiltinTypes.productFeature));
}
