/*
 * Fills two fields of an existing BasketViewModel: a preferences helper and an API service.
 * injectMembers asks each provider for a value and writes the preferences helper first, then the
 * API service; the static setters let a caller assign either field alone with a value it already
 * has.
 */
package ru.torviza.app.ui.fragments.basket;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class BasketViewModel_MembersInjector implements MembersInjector<BasketViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public BasketViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BasketViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new BasketViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(BasketViewModel instance) {
    // Each call re-queries the providers, so whether instances are shared depends on how the
    // providers are bound.
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectShPrefs(BasketViewModel instance, SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(BasketViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
