/*
 * Supplies GetFeelScaredPageUseCase instances to Dagger; get resolves the repository through the
 * stored provider, then hands it to newInstance, which calls the constructor.
 */
package com.torlerio.websafe.domain.use_case;

import com.torlerio.websafe.domain.repository.WebSafeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFeelScaredPageUseCase_Factory implements Factory<GetFeelScaredPageUseCase> {
  private final Provider<WebSafeRepository> repositoryProvider;

  public GetFeelScaredPageUseCase_Factory(Provider<WebSafeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetFeelScaredPageUseCase get() {
    // The repository is looked up here rather than in the constructor, so the provider is not
    // touched until a use case is first requested.
    return newInstance(repositoryProvider.get());
  }

  public static GetFeelScaredPageUseCase_Factory create(
      Provider<WebSafeRepository> repositoryProvider) {
    return new GetFeelScaredPageUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case directly, skipping the
   * provider.
   */
  public static GetFeelScaredPageUseCase newInstance(WebSafeRepository repository) {
    return new GetFeelScaredPageUseCase(repository);
  }
}
