/*
 * Injects a RecoveryViewModel's shPrefs and apiService fields, following Dagger's MembersInjector
 * interface. A caller builds it with create or the constructor, passing one Provider per
 * dependency. Each later injectMembers call fetches a value from both Providers and assigns them
 * through the static setters, which write the fields as given.
 */
package ru.torviza.app.ui.fragments.recovery;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class RecoveryViewModel_MembersInjector implements MembersInjector<RecoveryViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public RecoveryViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RecoveryViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new RecoveryViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(RecoveryViewModel instance) {
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance.
   */
  public static void injectShPrefs(RecoveryViewModel instance, SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(RecoveryViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
