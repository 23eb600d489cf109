package com.jaltalix.memeMaker.ui.screens.memeEditor;

public final class MemeEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // The value assigned becomes the key in the map.
  public static String lazyClassKeyName = "com.jaltalix.memeMaker.ui.screens.memeEditor.MemeEditorViewModel";

  /**
   * The string above must name this field's type exactly.
   */
  static MemeEditorViewModel keepFieldType;
}
