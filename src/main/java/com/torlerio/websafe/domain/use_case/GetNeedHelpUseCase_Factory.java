/*
 * Produces GetNeedHelpUseCase objects for Dagger; get pulls a WebSafeRepository from the stored
 * provider and passes it straight to the constructor via newInstance.
 */
package com.torlerio.websafe.domain.use_case;

import com.torlerio.websafe.domain.repository.WebSafeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNeedHelpUseCase_Factory implements Factory<GetNeedHelpUseCase> {
  private final Provider<WebSafeRepository> repositoryProvider;

  public GetNeedHelpUseCase_Factory(Provider<WebSafeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNeedHelpUseCase get() {
    // No instance is kept here, so each call yields a distinct use case object.
    return newInstance(repositoryProvider.get());
  }

  public static GetNeedHelpUseCase_Factory create(Provider<WebSafeRepository> repositoryProvider) {
    return new GetNeedHelpUseCase_Factory(repositoryProvider);
  }

  public static GetNeedHelpUseCase newInstance(WebSafeRepository repository) {
    return new GetNeedHelpUseCase(repository);
  }
}
