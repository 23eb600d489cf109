/*
 * Builds MemeEditorViewModel objects from a MemeRepository provider. create or the constructor
 * stores the provider, and get fetches a repository from it and passes it to newInstance, which
 * calls the view model constructor.
 */
package com.jaltalix.memeMaker.ui.screens.memeEditor;

import com.jaltalix.memeMaker.data.MemeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MemeEditorViewModel_Factory implements Factory<MemeEditorViewModel> {
  private final Provider<MemeRepository> repositoryProvider;

  public MemeEditorViewModel_Factory(Provider<MemeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MemeEditorViewModel get() {
    // A new view model is made on each get call.
    return newInstance(repositoryProvider.get());
  }

  public static MemeEditorViewModel_Factory create(Provider<MemeRepository> repositoryProvider) {
    return new MemeEditorViewModel_Factory(repositoryProvider);
  }

  public static MemeEditorViewModel newInstance(MemeRepository repository) {
    return new MemeEditorViewModel(repository);
  }
}
