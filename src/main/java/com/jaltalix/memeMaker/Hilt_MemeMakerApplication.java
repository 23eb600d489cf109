/*
 * Provides MemeMakerApplication's singleton Dagger component through an
 * ApplicationComponentManager and injects the application from it. generatedComponent and
 * hiltInternalInject both go through componentManager, and onCreate runs the injection before the
 * platform's own onCreate.
 */
package com.jaltalix.memeMaker;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * MemeMakerApplication extends this in source: with no Hilt Gradle plugin here, nothing rewrites
 * its superclass. It builds the Dagger SingletonC component on first use and injects the
 * application in onCreate.
 */
public abstract class Hilt_MemeMakerApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier builds SingletonC when the manager asks for the component.
   * ApplicationContextModule is given this application, so that application-context bindings
   * resolve to it.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMemeMakerApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MemeMakerApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection happens before super.onCreate. By the time MemeMakerApplication's call to
    // super.onCreate returns, its fields are already set.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // After the first injection, repeated calls do nothing.
      injected = true;
      ((MemeMakerApplication_GeneratedInjector) generatedComponent()).injectMemeMakerApplication(UnsafeCasts.<MemeMakerApplication>unsafeCast(this));
    }
  }
}
