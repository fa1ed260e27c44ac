/*
 * Builds ConfirmPayViewModel instances from two providers, an API service and a preferences
 * helper. Each get() call asks both providers anew and constructs a new view model, while
 * newInstance builds one from values a caller already has.
 */
package ru.torviza.app.ui.activities.confirmPay;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class ConfirmPayViewModel_Factory implements Factory<ConfirmPayViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  public ConfirmPayViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferencesHelper> shPrefsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.shPrefsProvider = shPrefsProvider;
  }

  @Override
  public ConfirmPayViewModel get() {
    // apiService comes first and shPrefs second, matching the view model constructor's parameter
    // order.
    return newInstance(apiServiceProvider.get(), shPrefsProvider.get());
  }

  public static ConfirmPayViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferencesHelper> shPrefsProvider) {
    return new ConfirmPayViewModel_Factory(apiServiceProvider, shPrefsProvider);
  }

  public static ConfirmPayViewModel newInstance(ApiService apiService,
      SharedPreferencesHelper shPrefs) {
    return new ConfirmPayViewModel(apiService, shPrefs);
  }
}
