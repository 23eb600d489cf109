/*
 * Supplies Retrofit from AppModule.provideRetrofit, which takes no inputs. The factory therefore
 * keeps no state, and one instance serves every caller.
 */
package com.jaltalix.memeMaker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  public static AppModule_ProvideRetrofitFactory create() {
    // Returns the same factory on every call. InstanceHolder creates it the first time it is
    // accessed.
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideRetrofit() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit());
  }

  /**
   * The JVM initializes INSTANCE only when create first reads it, and class initialization is
   * thread-safe, so no lock is needed.
   */
  private static final class InstanceHolder {
    static final AppModule_ProvideRetrofitFactory INSTANCE = new AppModule_ProvideRetrofitFactory();
  }
}
