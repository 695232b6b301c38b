package app.schema;

import D.T_2;
import U5.k6_2;

public abstract class VirtualFrontDeskCreatableProductFeatureType {
   /**
    * Same productFeature argument as VirtualFrontDeskCreatableType; BuiltinTypes initializes
    * first.
    */
   public static final T_2 type = new T_2("VirtualFrontDeskCreatableProductFeature", k6_2.c(BuiltinTypes.productFeature));
}
