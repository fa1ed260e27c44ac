/*
 * Sets the view-model factory on a ConfirmPayActivity after the activity exists. The stored
 * Provider is asked for a value on every injectMembers call, and the static setter lets a caller
 * pass a value it already holds.
 */
package ru.torviza.app.ui.activities.confirmPay;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.di.viewmodel.ViewModelFactory;

public final class ConfirmPayActivity_MembersInjector implements MembersInjector<ConfirmPayActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ConfirmPayActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConfirmPayActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ConfirmPayActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConfirmPayActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ConfirmPayActivity instance,
      ViewModelFactory viewModelFactory) {
    // Writing the field directly requires it to be non-private; a null value is stored without a
    // check.
    instance.viewModelFactory = viewModelFactory;
  }
}
