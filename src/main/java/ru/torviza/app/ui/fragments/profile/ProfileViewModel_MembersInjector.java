/*
 * Supplies a ProfileViewModel with its SharedPreferencesHelper and ApiService by writing straight
 * into its shPrefs and apiService fields. Both dependencies arrive as Providers kept in final
 * fields, and they are resolved only when injectMembers runs, which then calls the two static
 * setters in a fixed order.
 */
package ru.torviza.app.ui.fragments.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ProfileViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ProfileViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ProfileViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
    // The preferences helper is set before the API service, and nothing between the two calls
    // reads either field.
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectShPrefs(ProfileViewModel instance, SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(ProfileViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
