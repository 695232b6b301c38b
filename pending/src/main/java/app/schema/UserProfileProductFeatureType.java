package app.schema;

import D.T_2;
import U5.k6_2;

public abstract class UserProfileProductFeatureType {
   /**
    * Reading BuiltinTypes.productFeature initializes BuiltinTypes before this argument is passed.
    */
   public static final T_2 type = new T_2("UserProfileProductFeature", k6_2.c(BuiltinTypes.productFeature));
}
