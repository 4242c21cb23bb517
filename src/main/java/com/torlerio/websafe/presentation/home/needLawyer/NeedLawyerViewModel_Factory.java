/*
 * Produces NeedLawyerViewModel objects for Dagger: each get() pulls a GetLawyerUseCase from the
 * held provider and passes it to newInstance, which runs the constructor.
 */
package com.torlerio.websafe.presentation.home.needLawyer;

import com.torlerio.websafe.domain.use_case.GetLawyerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NeedLawyerViewModel_Factory implements Factory<NeedLawyerViewModel> {
  /**
   * Held as a provider so the use case is resolved per get() call rather than when the factory is
   * built.
   */
  private final Provider<GetLawyerUseCase> useCaseProvider;

  public NeedLawyerViewModel_Factory(Provider<GetLawyerUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public NeedLawyerViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  /**
   * Static constructor wrapper; the provider is stored, not called.
   */
  public static NeedLawyerViewModel_Factory create(Provider<GetLawyerUseCase> useCaseProvider) {
    return new NeedLawyerViewModel_Factory(useCaseProvider);
  }

  public static NeedLawyerViewModel newInstance(GetLawyerUseCase useCase) {
    return new NeedLawyerViewModel(useCase);
  }
}
