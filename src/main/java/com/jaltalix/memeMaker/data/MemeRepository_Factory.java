/*
 * Builds MemeRepository objects from an API-interface provider and a database provider. create and
 * the constructor only store the providers; get asks each provider for a value and hands both to
 * newInstance, which runs the repository constructor.
 */
package com.jaltalix.memeMaker.data;

import com.jaltalix.memeMaker.api.APIInterface;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MemeRepository_Factory implements Factory<MemeRepository> {
  private final Provider<APIInterface> apiInterfaceProvider;

  private final Provider<MemeDatabase> dbProvider;

  public MemeRepository_Factory(Provider<APIInterface> apiInterfaceProvider,
      Provider<MemeDatabase> dbProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public MemeRepository get() {
    // The providers are queried on every call, so each get makes a new repository.
    return newInstance(apiInterfaceProvider.get(), dbProvider.get());
  }

  public static MemeRepository_Factory create(Provider<APIInterface> apiInterfaceProvider,
      Provider<MemeDatabase> dbProvider) {
    return new MemeRepository_Factory(apiInterfaceProvider, dbProvider);
  }

  public static MemeRepository newInstance(APIInterface apiInterface, MemeDatabase db) {
    return new MemeRepository(apiInterface, db);
  }
}
