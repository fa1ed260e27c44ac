/*
 * Fills MainActivity's one injectable field. injectMembers asks the provider for a
 * ViewModelFactory and passes it to the static injectViewModelFactory. A caller that already holds
 * a factory can call that static method directly.
 */
package ru.torviza.app.ui.activities.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.di.viewmodel.ViewModelFactory;

/**
 * Writes the activity's viewModelFactory field directly, so that field must stay non-private and
 * visible from this package.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MainActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MainActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is asked on every call. Injecting the same activity again replaces the field's
    // earlier value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MainActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
