package com.dorrador.bigbang.ocr;

import java.util.HashMap;

public abstract class LayoutIdMap {
   /**
    * Keys have the form "layout/<name>_0", and any other key returns null. Values are R.layout
    * fields boxed when the class is initialized.
    */
   public static final HashMap layoutIds = new HashMap(3);

   static {
      layoutIds.put("layout/activity_main_0", R.layout.activity_main);
      layoutIds.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutIds.put("layout/fragment_main_0", R.layout.fragment_main);
   }
}
