/*
 * Members-injection method that ActivityC implements to fill a MainActivity's injected members.
 */
package com.jaltalix.memeMaker;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
