package app.schema;

import D.M_2;
import D.T_2;
import di.v_2;

public abstract class CreatableEditableProductFeatureType {
   /**
    * All three BuiltinTypes fields are set before the array is built.
    */
   public static final T_2 type = new T_2("CreatableEditableProductFeature", v_2.i(new M_2[]{BuiltinTypes.creatable, BuiltinTypes.editable, BuiltinTypes.productFeature}));
}
