package com.jaltalix.memeMaker.ui.screens.templates;

public final class TemplatesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // The value assigned becomes the key in the map.
  public static String lazyClassKeyName = "com.jaltalix.memeMaker.ui.screens.templates.TemplatesViewModel";

  /**
   * Must equal the fully qualified name of this field's type.
   */
  static TemplatesViewModel keepFieldType;
}
