/*
 * Field-injects an OnlineClassesViewModel with a SharedPreferencesHelper and an ApiService. The
 * injector holds one provider per field, and injectMembers asks each for a value in turn and
 * passes it to a static helper that does the assignment. A caller that already holds a value can
 * call the helper without any provider.
 */
package ru.torviza.app.ui.fragments.onlineClasses;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class OnlineClassesViewModel_MembersInjector implements MembersInjector<OnlineClassesViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public OnlineClassesViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<OnlineClassesViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider, Provider<ApiService> apiServiceProvider) {
    return new OnlineClassesViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  /**
   * Sets shPrefs first, then apiService; if the first get() fails, apiService is left unset.
   */
  @Override
  public void injectMembers(OnlineClassesViewModel instance) {
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * The assignment needs shPrefs visible within this package, and a null value is stored
   * unchecked.
   */
  public static void injectShPrefs(OnlineClassesViewModel instance,
      SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(OnlineClassesViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
