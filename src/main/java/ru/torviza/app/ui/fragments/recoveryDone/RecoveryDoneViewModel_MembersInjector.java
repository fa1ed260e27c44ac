/*
 * Completes a RecoveryDoneViewModel by assigning its shPrefs and apiService fields from two
 * Providers given at construction. injectMembers resolves both Providers only when called and
 * passes the results to the static setters. Calling it again on the same object replaces both
 * fields with whatever the Providers return at that time.
 */
package ru.torviza.app.ui.fragments.recoveryDone;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class RecoveryDoneViewModel_MembersInjector implements MembersInjector<RecoveryDoneViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public RecoveryDoneViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RecoveryDoneViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new RecoveryDoneViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(RecoveryDoneViewModel instance) {
    // If a Provider's get throws, injection stops there and the later field stays unset.
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectShPrefs(RecoveryDoneViewModel instance, SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(RecoveryDoneViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
