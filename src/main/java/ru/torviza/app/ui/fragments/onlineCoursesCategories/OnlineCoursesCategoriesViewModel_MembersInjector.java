/*
 * Sets shPrefs and apiService on an OnlineCoursesCategoriesViewModel through Dagger's
 * MembersInjector contract. The constructor stores one Provider per field; injectMembers then
 * pulls a value from each and writes it via the static helpers, which can also be called directly
 * with values already in hand.
 */
package ru.torviza.app.ui.fragments.onlineCoursesCategories;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class OnlineCoursesCategoriesViewModel_MembersInjector implements MembersInjector<OnlineCoursesCategoriesViewModel> {
  /**
   * Read on every injectMembers call and never replaced after construction.
   */
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public OnlineCoursesCategoriesViewModel_MembersInjector(
      Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<OnlineCoursesCategoriesViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new OnlineCoursesCategoriesViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(OnlineCoursesCategoriesViewModel instance) {
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectShPrefs(OnlineCoursesCategoriesViewModel instance,
      SharedPreferencesHelper shPrefs) {
    // Plain assignment with no check, so a null argument leaves the field null.
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(OnlineCoursesCategoriesViewModel instance,
      ApiService apiService) {
    instance.apiService = apiService;
  }
}
