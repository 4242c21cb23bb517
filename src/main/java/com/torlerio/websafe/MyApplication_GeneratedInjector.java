package com.torlerio.websafe;

/**
 * SingletonC implements this, so the root component can inject MyApplication.
 */
public interface MyApplication_GeneratedInjector {
  /**
   * Injects the {@link MyApplication} with the injected dependencies of the superclass.
   */
  void injectMyApplication(MyApplication myApplication);
}
