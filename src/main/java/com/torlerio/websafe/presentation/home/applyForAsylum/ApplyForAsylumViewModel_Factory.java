/*
 * Builds ApplyForAsylumViewModel instances for Dagger; get fetches a GetApplyForAsylumUseCase from
 * the stored provider and passes it to the view model constructor through newInstance.
 */
package com.torlerio.websafe.presentation.home.applyForAsylum;

import com.torlerio.websafe.domain.use_case.GetApplyForAsylumUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyForAsylumViewModel_Factory implements Factory<ApplyForAsylumViewModel> {
  private final Provider<GetApplyForAsylumUseCase> useCaseProvider;

  public ApplyForAsylumViewModel_Factory(Provider<GetApplyForAsylumUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ApplyForAsylumViewModel get() {
    // A fresh view model is created on every call; this factory keeps no instance between calls.
    return newInstance(useCaseProvider.get());
  }

  public static ApplyForAsylumViewModel_Factory create(
      Provider<GetApplyForAsylumUseCase> useCaseProvider) {
    return new ApplyForAsylumViewModel_Factory(useCaseProvider);
  }

  public static ApplyForAsylumViewModel newInstance(GetApplyForAsylumUseCase useCase) {
    return new ApplyForAsylumViewModel(useCase);
  }
}
