/*
 * Members-injection method that SingletonC implements to fill the application object's injected
 * members.
 */
package com.jaltalix.memeMaker;

public interface MemeMakerApplication_GeneratedInjector {
  void injectMemeMakerApplication(MemeMakerApplication memeMakerApplication);
}
