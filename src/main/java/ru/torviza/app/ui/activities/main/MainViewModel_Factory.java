/*
 * Creates MainViewModel objects, passing in an API service and a preferences helper taken from two
 * stored providers. get() pulls fresh values from both providers on every call and hands them to
 * newInstance, so each call returns a new view model; create is a static shortcut for the
 * constructor.
 */
package ru.torviza.app.ui.activities.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  public MainViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferencesHelper> shPrefsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.shPrefsProvider = shPrefsProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(apiServiceProvider.get(), shPrefsProvider.get());
  }

  public static MainViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferencesHelper> shPrefsProvider) {
    return new MainViewModel_Factory(apiServiceProvider, shPrefsProvider);
  }

  /**
   * Usable without providers, for example when the caller already holds both dependencies.
   */
  public static MainViewModel newInstance(ApiService apiService, SharedPreferencesHelper shPrefs) {
    return new MainViewModel(apiService, shPrefs);
  }
}
