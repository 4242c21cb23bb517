/*
 * Supplies GetPageUseCase by passing a WebSafeRepository from its provider to
 * AppModule.provideGetWordInfoUseCase.
 */
package com.torlerio.websafe.di;

import com.torlerio.websafe.domain.repository.WebSafeRepository;
import com.torlerio.websafe.domain.use_case.GetPageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGetWordInfoUseCaseFactory implements Factory<GetPageUseCase> {
  private final Provider<WebSafeRepository> repositoryProvider;

  public AppModule_ProvideGetWordInfoUseCaseFactory(
      Provider<WebSafeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPageUseCase get() {
    // The repository is fetched from the provider on every get(), so whether it is shared depends
    // on that provider's scope.
    return provideGetWordInfoUseCase(repositoryProvider.get());
  }

  public static AppModule_ProvideGetWordInfoUseCaseFactory create(
      Provider<WebSafeRepository> repositoryProvider) {
    return new AppModule_ProvideGetWordInfoUseCaseFactory(repositoryProvider);
  }

  public static GetPageUseCase provideGetWordInfoUseCase(WebSafeRepository repository) {
    // checkNotNullFromProvides throws if the module returns null, which keeps null out of the
    // graph.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetWordInfoUseCase(repository));
  }
}
