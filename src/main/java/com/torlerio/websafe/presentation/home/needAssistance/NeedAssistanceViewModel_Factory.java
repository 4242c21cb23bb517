/*
 * Supplies NeedAssistanceViewModel objects to Dagger: each get() call pulls a
 * GetNeedAssistanceUseCase from the held provider and hands it to newInstance, which invokes the
 * constructor.
 */
package com.torlerio.websafe.presentation.home.needAssistance;

import com.torlerio.websafe.domain.use_case.GetNeedAssistanceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NeedAssistanceViewModel_Factory implements Factory<NeedAssistanceViewModel> {
  /**
   * A provider is kept instead of a resolved use case, so resolution waits until get() runs.
   */
  private final Provider<GetNeedAssistanceUseCase> useCaseProvider;

  public NeedAssistanceViewModel_Factory(Provider<GetNeedAssistanceUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public NeedAssistanceViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  /**
   * Only wraps the given provider; nothing is resolved until get() is called.
   */
  public static NeedAssistanceViewModel_Factory create(
      Provider<GetNeedAssistanceUseCase> useCaseProvider) {
    return new NeedAssistanceViewModel_Factory(useCaseProvider);
  }

  public static NeedAssistanceViewModel newInstance(GetNeedAssistanceUseCase useCase) {
    return new NeedAssistanceViewModel(useCase);
  }
}
