/*
 * Dagger factory that produces a MemeDatabase by passing the Application from its provider to
 * AppModule.provideDatabase. get resolves the application on every call and caches nothing, so any
 * reuse depends on the scope that the component wraps around this factory.
 */
package com.jaltalix.memeMaker.di;

import android.app.Application;

import com.jaltalix.memeMaker.data.MemeDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideDatabaseFactory implements Factory<MemeDatabase> {
  private final Provider<Application> appProvider;

  public AppModule_ProvideDatabaseFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MemeDatabase get() {
    return provideDatabase(appProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(Provider<Application> appProvider) {
    return new AppModule_ProvideDatabaseFactory(appProvider);
  }

  public static MemeDatabase provideDatabase(Application app) {
    // checkNotNullFromProvides throws if provideDatabase returns null, so a caller never receives
    // a null database.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDatabase(app));
  }
}
