/*
 * Sets the SharedPreferencesHelper and ApiService of a NewPassViewModel. injectMembers takes one
 * value from each stored provider and assigns it to the view model's field of the same name.
 */
package ru.torviza.app.ui.fragments.newPass;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class NewPassViewModel_MembersInjector implements MembersInjector<NewPassViewModel> {
  private final Provider<SharedPreferencesHelper> shPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Both providers are kept for the life of this injector, so one injector can fill any number of
   * NewPassViewModel instances.
   */
  public NewPassViewModel_MembersInjector(Provider<SharedPreferencesHelper> shPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.shPrefsProvider = shPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<NewPassViewModel> create(
      Provider<SharedPreferencesHelper> shPrefsProvider, Provider<ApiService> apiServiceProvider) {
    return new NewPassViewModel_MembersInjector(shPrefsProvider, apiServiceProvider);
  }

  /**
   * shPrefs is filled before apiService; an exception from a provider stops the sequence and
   * leaves the later field as it was.
   */
  @Override
  public void injectMembers(NewPassViewModel instance) {
    injectShPrefs(instance, shPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Overwrites whatever shPrefs held, without checking for null.
   */
  public static void injectShPrefs(NewPassViewModel instance, SharedPreferencesHelper shPrefs) {
    instance.shPrefs = shPrefs;
  }

  public static void injectApiService(NewPassViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
