/*
 * Injects a preferences helper and an API service into an EmploymentViewModel after it has been
 * constructed. The two providers are held for the injector's lifetime; injectMembers pulls one
 * value from each and passes them to the static setters, preferences first.
 */
package ru.torviza.app.ui.fragments.employment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class EmploymentViewModel_MembersInjector implements MembersInjector<EmploymentViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public EmploymentViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<EmploymentViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new EmploymentViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(EmploymentViewModel instance) {
    // No null checks occur here, so a provider returning null leaves the matching field null.
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectShPrefs(EmploymentViewModel instance, SharedPreferencesHelper shPrefs) {
    // Direct assignment from this class means the field must not be private.
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(EmploymentViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
