package app.schema;

import D.T_2;
import di.C_2;

public abstract class AnnouncementTemplateType {
   /**
    * Built once when this class initializes and shared thereafter.
    */
   public static final T_2 type = new T_2("AnnouncementTemplate", C_2.s);
}
