/*
 * Completes a MySectionwiseCourseViewModel by writing its shPrefs and apiService fields. The
 * create factory and the constructor only capture the providers. injectMembers resolves them and
 * routes each value through a static setter, which outside callers can also use directly to set
 * one field.
 */
package ru.torviza.app.ui.fragments.mySectionwiseCourse;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class MySectionwiseCourseViewModel_MembersInjector implements MembersInjector<MySectionwiseCourseViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MySectionwiseCourseViewModel_MembersInjector(
      Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MySectionwiseCourseViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider, Provider<ApiService> apiServiceProvider) {
    return new MySectionwiseCourseViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  /**
   * Resolution happens on each call: every invocation asks both providers again and overwrites any
   * values set earlier.
   */
  @Override
  public void injectMembers(MySectionwiseCourseViewModel instance) {
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectShPrefs(MySectionwiseCourseViewModel instance,
      SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  /**
   * Direct assignment needs apiService on the view model to be at least package-visible, because
   * this class reaches it only as a sibling in the same package.
   */
  public static void injectApiService(MySectionwiseCourseViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
