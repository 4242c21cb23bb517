/*
 * Exposes AppModule.getApi() as a Dagger factory that takes no inputs.
 */
package com.torlerio.websafe.di;

import com.torlerio.websafe.data.remote.WebSafeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetApiFactory implements Factory<WebSafeApi> {
  @Override
  public WebSafeApi get() {
    return getApi();
  }

  public static AppModule_GetApiFactory create() {
    // Returns one shared factory instance, which the holder class creates lazily on first use.
    return InstanceHolder.INSTANCE;
  }

  public static WebSafeApi getApi() {
    // A null from getApi() fails here rather than later in a consumer.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.getApi());
  }

  private static final class InstanceHolder {
    private static final AppModule_GetApiFactory INSTANCE = new AppModule_GetApiFactory();
  }
}
