/*
 * Builds GetApplyForAsylumUseCase objects for Dagger by taking a WebSafeRepository from the stored
 * provider on each get call and passing it to the constructor through newInstance.
 */
package com.torlerio.websafe.domain.use_case;

import com.torlerio.websafe.domain.repository.WebSafeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetApplyForAsylumUseCase_Factory implements Factory<GetApplyForAsylumUseCase> {
  private final Provider<WebSafeRepository> repositoryProvider;

  public GetApplyForAsylumUseCase_Factory(Provider<WebSafeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetApplyForAsylumUseCase get() {
    // Each call asks the provider again and returns a new use case; whether the repository is
    // shared between calls depends on how that provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static GetApplyForAsylumUseCase_Factory create(
      Provider<WebSafeRepository> repositoryProvider) {
    return new GetApplyForAsylumUseCase_Factory(repositoryProvider);
  }

  public static GetApplyForAsylumUseCase newInstance(WebSafeRepository repository) {
    return new GetApplyForAsylumUseCase(repository);
  }
}
