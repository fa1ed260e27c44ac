/*
 * Gives an OnlineClassViewModel its preferences helper and API client after construction. The
 * providers are captured once, through the constructor or create, and each injectMembers call
 * resolves them and writes the results into the view model's fields through two static setters.
 */
package ru.torviza.app.ui.fragments.onlineClass;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class OnlineClassViewModel_MembersInjector implements MembersInjector<OnlineClassViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public OnlineClassViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Gives the same result as the constructor but offers a static entry point typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<OnlineClassViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider, Provider<ApiService> apiServiceProvider) {
    return new OnlineClassViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  /**
   * Calls get() on each provider for every injection, so which instance arrives depends on the
   * provider's binding, not on this class.
   */
  @Override
  public void injectMembers(OnlineClassViewModel instance) {
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectShPrefs(OnlineClassViewModel instance, SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  /**
   * Writes apiService directly, so that field cannot be private in OnlineClassViewModel.
   */
  public static void injectApiService(OnlineClassViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
