/*
 * Injects dependencies into a MyOnlineViewModel after it exists. The two providers passed to the
 * constructor or to create are kept, and injectMembers reads one value from each and stores it
 * through the matching static helper.
 */
package ru.torviza.app.ui.fragments.myOnline;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class MyOnlineViewModel_MembersInjector implements MembersInjector<MyOnlineViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MyOnlineViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MyOnlineViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider, Provider<ApiService> apiServiceProvider) {
    return new MyOnlineViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  /**
   * The order is fixed: shPrefs is written before apiService. Each injection calls get() again, so
   * repeated calls replace both fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(MyOnlineViewModel instance) {
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectShPrefs(MyOnlineViewModel instance, SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  /**
   * Callable on its own, for example to set apiService without touching shPrefs; the field must be
   * reachable from this package.
   */
  public static void injectApiService(MyOnlineViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
