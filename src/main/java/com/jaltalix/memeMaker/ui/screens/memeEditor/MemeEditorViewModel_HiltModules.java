/*
 * Registers MemeEditorViewModel in two Hilt view model maps, both keyed by its lazy class key.
 * KeyModule adds a true entry to the key-set map, and BindsModule maps the same key to the
 * injected view model, exposed as a ViewModel.
 */
package com.jaltalix.memeMaker.ui.screens.memeEditor;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MemeEditorViewModel_HiltModules {
  private MemeEditorViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MemeEditorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MemeEditorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MemeEditorViewModel vm);
  }
}
