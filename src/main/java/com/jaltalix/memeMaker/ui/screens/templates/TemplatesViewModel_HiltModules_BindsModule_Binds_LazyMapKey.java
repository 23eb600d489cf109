package com.jaltalix.memeMaker.ui.screens.templates;

public final class TemplatesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // The value assigned becomes the key in the map.
  public static String lazyClassKeyName = "com.jaltalix.memeMaker.ui.screens.templates.TemplatesViewModel";

  /**
   * The string above must name this field's type exactly.
   */
  static TemplatesViewModel keepFieldType;
}
