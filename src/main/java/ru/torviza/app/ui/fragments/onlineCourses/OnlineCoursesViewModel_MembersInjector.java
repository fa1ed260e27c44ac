/*
 * Fills the two injectable fields of an OnlineCoursesViewModel, shPrefs and apiService, from a
 * pair of javax.inject Providers held since construction. injectMembers asks each Provider for a
 * value at call time and hands it to the matching static setter, preferences first, then the API
 * service.
 */
package ru.torviza.app.ui.fragments.onlineCourses;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class OnlineCoursesViewModel_MembersInjector implements MembersInjector<OnlineCoursesViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public OnlineCoursesViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static factory that returns the same injector as the constructor, typed as the Dagger
   * MembersInjector interface.
   */
  public static MembersInjector<OnlineCoursesViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new OnlineCoursesViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(OnlineCoursesViewModel instance) {
    // Provider.get() runs on each call, so whether two injections share one instance depends on
    // the Provider's scope.
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectShPrefs(OnlineCoursesViewModel instance,
      SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(OnlineCoursesViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
