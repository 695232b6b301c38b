package app.schema;

import D.T_2;
import di.C_2;

public abstract class DirectUploadType {
   /**
    * Created on first use of DirectUploadType and shared afterward.
    */
   public static final T_2 type = new T_2("DirectUpload", C_2.s);
}
