/*
 * Supplies APIInterface by taking a Retrofit from its provider and handing it to
 * AppModule.provideMemeApi. create is the same as calling the constructor. The static
 * provideMemeApi lets a caller that already has a Retrofit skip the provider.
 */
package com.jaltalix.memeMaker.di;

import com.jaltalix.memeMaker.api.APIInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideMemeApiFactory implements Factory<APIInterface> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideMemeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    // Each get calls the module again, so whether instances are shared depends on the scope around
    // this factory.
    return provideMemeApi(retrofitProvider.get());
  }

  public static AppModule_ProvideMemeApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideMemeApiFactory(retrofitProvider);
  }

  public static APIInterface provideMemeApi(Retrofit retrofit) {
    // A null returned by the module becomes an exception here instead of a null APIInterface.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMemeApi(retrofit));
  }
}
