/*
 * Writes a SharedPreferencesHelper and an ApiService into the shPrefs and apiService fields of a
 * RegViewModel. The two Providers are stored once and consulted on each injectMembers call, which
 * hands each result to a static setter. The setters are public and static, so code holding ready
 * values can use them without a Provider.
 */
package ru.torviza.app.ui.fragments.reg;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class RegViewModel_MembersInjector implements MembersInjector<RegViewModel> {
  /**
   * Final, so the injector never swaps Providers and every call draws from the same source.
   */
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public RegViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RegViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new RegViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(RegViewModel instance) {
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectShPrefs(RegViewModel instance, SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(RegViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
