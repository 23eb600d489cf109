/*
 * Builds TemplatesViewModel objects from a MemeRepository provider. create or the constructor
 * stores the provider, and get fetches a repository from it and passes it to newInstance, which
 * calls the view model constructor.
 */
package com.jaltalix.memeMaker.ui.screens.templates;

import com.jaltalix.memeMaker.data.MemeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TemplatesViewModel_Factory implements Factory<TemplatesViewModel> {
  private final Provider<MemeRepository> repositoryProvider;

  public TemplatesViewModel_Factory(Provider<MemeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TemplatesViewModel get() {
    // A new view model is made on each get call.
    return newInstance(repositoryProvider.get());
  }

  public static TemplatesViewModel_Factory create(Provider<MemeRepository> repositoryProvider) {
    return new TemplatesViewModel_Factory(repositoryProvider);
  }

  public static TemplatesViewModel newInstance(MemeRepository repository) {
    return new TemplatesViewModel(repository);
  }
}
