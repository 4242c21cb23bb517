package com.torlerio.websafe;

/**
 * ActivityC implements this, so each activity component can inject MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Injects the {@link MainActivity} with the injected dependencies of the superclass.
   */
  void injectMainActivity(MainActivity mainActivity);
}
