package com.jaltalix.memeMaker.ui.screens.memeEditor;

public final class MemeEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // The value assigned becomes the key in the map.
  public static String lazyClassKeyName = "com.jaltalix.memeMaker.ui.screens.memeEditor.MemeEditorViewModel";

  /**
   * Must equal the fully qualified name of this field's type.
   */
  static MemeEditorViewModel keepFieldType;
}
