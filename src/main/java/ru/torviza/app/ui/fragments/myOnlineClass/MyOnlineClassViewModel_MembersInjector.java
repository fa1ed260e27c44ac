/*
 * Supplies a MyOnlineClassViewModel with its SharedPreferencesHelper and ApiService by field
 * injection rather than through its constructor, using the providers kept in the two final fields.
 */
package ru.torviza.app.ui.fragments.myOnlineClass;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class MyOnlineClassViewModel_MembersInjector implements MembersInjector<MyOnlineClassViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Stores the providers without calling them, so nothing is fetched until injectMembers runs and
   * a failing provider only fails at injection time.
   */
  public MyOnlineClassViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MyOnlineClassViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider, Provider<ApiService> apiServiceProvider) {
    return new MyOnlineClassViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  /**
   * Runs two steps in sequence, preferences and then the API client. An exception from the first
   * provider leaves both fields untouched; one from the second leaves only shPrefs set.
   */
  @Override
  public void injectMembers(MyOnlineClassViewModel instance) {
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * A plain field write with no check, so passing null clears shPrefs on the view model.
   */
  public static void injectShPrefs(MyOnlineClassViewModel instance,
      SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(MyOnlineClassViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
