/*
 * Builds WebSafeImpl objects for Dagger, taking the WebSafeApi from a provider at call time.
 */
package com.torlerio.websafe.data.repository;

import com.torlerio.websafe.data.remote.WebSafeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebSafeImpl_Factory implements Factory<WebSafeImpl> {
  private final Provider<WebSafeApi> apiProvider;

  public WebSafeImpl_Factory(Provider<WebSafeApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WebSafeImpl get() {
    // There is no caching: each get() asks the provider for an api and returns a new WebSafeImpl.
    return newInstance(apiProvider.get());
  }

  public static WebSafeImpl_Factory create(Provider<WebSafeApi> apiProvider) {
    return new WebSafeImpl_Factory(apiProvider);
  }

  public static WebSafeImpl newInstance(WebSafeApi api) {
    return new WebSafeImpl(api);
  }
}
