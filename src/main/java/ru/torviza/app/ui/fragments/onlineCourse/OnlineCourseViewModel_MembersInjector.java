/*
 * Injects dependencies into an OnlineCourseViewModel. The two providers kept in final fields are
 * resolved by injectMembers, and each result is stored in the view model's shPrefs or apiService
 * field through a static setter.
 */
package ru.torviza.app.ui.fragments.onlineCourse;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class OnlineCourseViewModel_MembersInjector implements MembersInjector<OnlineCourseViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Keeps the providers unresolved, because calling them here would fix one value for every view
   * model this injector later fills.
   */
  public OnlineCourseViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<OnlineCourseViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider, Provider<ApiService> apiServiceProvider) {
    return new OnlineCourseViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  /**
   * Runs after construction, so the view model's constructor cannot rely on values set here. Each
   * call asks the providers again and overwrites earlier values.
   */
  @Override
  public void injectMembers(OnlineCourseViewModel instance) {
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectShPrefs(OnlineCourseViewModel instance,
      SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  /**
   * Can be used alone to replace the API client on an existing view model; no null check is made.
   */
  public static void injectApiService(OnlineCourseViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
