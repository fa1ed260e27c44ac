/*
 * Injects the preferences helper and API service into a ScheduleFilterViewModel's shPrefs and
 * apiService fields. Values come from two Providers kept in final fields. Each injectMembers call
 * queries both, in that order, and writes the results with public static setters that simply
 * assign the argument.
 */
package ru.torviza.app.ui.fragments.scheduleFilter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class ScheduleFilterViewModel_MembersInjector implements MembersInjector<ScheduleFilterViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ScheduleFilterViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ScheduleFilterViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ScheduleFilterViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  /**
   * Expects a non-null instance, since both setters dereference it to write the field.
   */
  @Override
  public void injectMembers(ScheduleFilterViewModel instance) {
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectShPrefs(ScheduleFilterViewModel instance,
      SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(ScheduleFilterViewModel instance, ApiService apiService) {
    // A null apiService argument is stored as null.
    instance.apiService = apiService;
  }
}
