/*
 * Turns AppModule.provideUserRepository into a factory for WebSafeRepository, feeding it a
 * WebSafeApi from the provider passed in.
 */
package com.torlerio.websafe.di;

import com.torlerio.websafe.data.remote.WebSafeApi;
import com.torlerio.websafe.domain.repository.WebSafeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserRepositoryFactory implements Factory<WebSafeRepository> {
  private final Provider<WebSafeApi> apiProvider;

  public AppModule_ProvideUserRepositoryFactory(Provider<WebSafeApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WebSafeRepository get() {
    // Each call gets a fresh api from the provider and calls the module again; any reuse comes
    // from the provider's scope.
    return provideUserRepository(apiProvider.get());
  }

  public static AppModule_ProvideUserRepositoryFactory create(Provider<WebSafeApi> apiProvider) {
    return new AppModule_ProvideUserRepositoryFactory(apiProvider);
  }

  public static WebSafeRepository provideUserRepository(WebSafeApi api) {
    // A null result from the module throws here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserRepository(api));
  }
}
