/*
 * Completes a HomeViewModel by setting its preferences helper and API service fields from two
 * providers. injectMembers gets a value from each provider and assigns the preferences helper
 * before the API service; each static setter performs one plain field write and can be called
 * directly.
 */
package ru.torviza.app.ui.fragments.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public HomeViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<HomeViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new HomeViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectShPrefs(HomeViewModel instance, SharedPreferencesHelper shPrefs) {
    // The field must be reachable from this class, so in HomeViewModel it is package-visible or
    // wider.
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(HomeViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
