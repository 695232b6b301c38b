package app.schema;

import D.T_2;
import U5.k6_2;

public abstract class VirtualFrontDeskCreatableType {
   /**
    * Passes productFeature, as the types named ProductFeature do; BuiltinTypes initializes first.
    */
   public static final T_2 type = new T_2("VirtualFrontDeskCreatable", k6_2.c(BuiltinTypes.productFeature));
}
