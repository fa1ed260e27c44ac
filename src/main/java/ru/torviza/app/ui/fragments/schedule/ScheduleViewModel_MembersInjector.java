/*
 * Assigns the shPrefs and apiService fields of a ScheduleViewModel from Providers supplied to
 * create or the constructor. injectMembers obtains one value per Provider at call time,
 * preferences first, and stores each through its static setter without checks.
 */
package ru.torviza.app.ui.fragments.schedule;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class ScheduleViewModel_MembersInjector implements MembersInjector<ScheduleViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ScheduleViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Gives the same result as calling the constructor directly, with the return type exposing only
   * the MembersInjector interface rather than the concrete class.
   */
  public static MembersInjector<ScheduleViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ScheduleViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ScheduleViewModel instance) {
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectShPrefs(ScheduleViewModel instance, SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(ScheduleViewModel instance, ApiService apiService) {
    // Overwrites any value the field already held.
    instance.apiService = apiService;
  }
}
