/*
 * Builds WhatCanYouExpectViewModel instances for Dagger. Each get call takes a
 * GetWhatCanYouExpectPageUseCase from the stored provider and passes it to newInstance, which runs
 * the view model's constructor. create wraps a given provider in a new factory.
 */
package com.torlerio.websafe.presentation.home.whatCanYouExpect;

import com.torlerio.websafe.domain.use_case.GetWhatCanYouExpectPageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhatCanYouExpectViewModel_Factory implements Factory<WhatCanYouExpectViewModel> {
  private final Provider<GetWhatCanYouExpectPageUseCase> useCaseProvider;

  public WhatCanYouExpectViewModel_Factory(Provider<GetWhatCanYouExpectPageUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public WhatCanYouExpectViewModel get() {
    // The provider is called on every get. Whether view models share one use case or each get a
    // new one depends on how that provider is scoped.
    return newInstance(useCaseProvider.get());
  }

  public static WhatCanYouExpectViewModel_Factory create(
      Provider<GetWhatCanYouExpectPageUseCase> useCaseProvider) {
    return new WhatCanYouExpectViewModel_Factory(useCaseProvider);
  }

  public static WhatCanYouExpectViewModel newInstance(GetWhatCanYouExpectPageUseCase useCase) {
    return new WhatCanYouExpectViewModel(useCase);
  }
}
