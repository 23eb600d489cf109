/*
 * Supplies the boolean key-set value for MemeEditorViewModel. get boxes the result of provide,
 * which defers to KeyModule.provide, and create returns one shared factory.
 */
package com.jaltalix.memeMaker.ui.screens.memeEditor;

import dagger.internal.Factory;

public final class MemeEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MemeEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MemeEditorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first used, which happens the first time create runs.
     */
    static final MemeEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MemeEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
