package com.jaltalix.memeMaker.di;

import com.jaltalix.memeMaker.api.APIInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRestaurantApiFactory implements Factory<APIInterface> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideRestaurantApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    return provideRestaurantApi(retrofitProvider.get());
  }

  public static AppModule_ProvideRestaurantApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideRestaurantApiFactory(retrofitProvider);
  }

  public static APIInterface provideRestaurantApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRestaurantApi(retrofit));
  }
}
