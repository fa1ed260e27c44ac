/*
 * Fills the two dependency fields of an already constructed MyCourseViewModel. injectMembers pulls
 * one SharedPreferencesHelper and one ApiService from the providers held since construction, then
 * passes each to a static setter that writes the field directly.
 */
package ru.torviza.app.ui.fragments.myCourse;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class MyCourseViewModel_MembersInjector implements MembersInjector<MyCourseViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MyCourseViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MyCourseViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider, Provider<ApiService> apiServiceProvider) {
    return new MyCourseViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  /**
   * Each call asks both providers again through get(), so whether two view models share an
   * instance depends on how those providers are bound. The preferences field is set first, and if
   * that get() throws, apiService stays unset.
   */
  @Override
  public void injectMembers(MyCourseViewModel instance) {
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Assigns the field directly, so shPrefs on MyCourseViewModel must not be private.
   */
  public static void injectShPrefs(MyCourseViewModel instance, SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(MyCourseViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
