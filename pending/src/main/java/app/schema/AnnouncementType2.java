package app.schema;

import D.T_2;
import di.C_2;

public abstract class AnnouncementType2 {
   /**
    * Named "Announcement", not the class name; built once on first class use.
    */
   public static final T_2 type = new T_2("Announcement", C_2.s);
}
