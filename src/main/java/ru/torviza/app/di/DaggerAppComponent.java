/*
 * Builds the app's object graph. The Builder takes a required AppModule and an optional
 * NetworkModule, and the constructor wires every provider once in initialize. The Context, the
 * network objects, the SharedPreferencesHelper and the ViewModelFactory are each created lazily
 * once and then reused. MainViewModel and ConfirmPayViewModel are built fresh on every request,
 * through a class-keyed map handed to the ViewModelFactory. Callers either read shared objects
 * through the getters or pass an activity or view model to an inject overload, which fills its
 * fields from those single instances.
 */
package ru.torviza.app.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.torviza.app.data.remote.ApiService;
import ru.torviza.app.di.viewmodel.ViewModelFactory;
import ru.torviza.app.di.viewmodel.ViewModelFactory_Factory;
import ru.torviza.app.helpers.SharedPreferencesHelper;
import ru.torviza.app.ui.activities.confirmPay.ConfirmPayActivity;
import ru.torviza.app.ui.activities.confirmPay.ConfirmPayActivity_MembersInjector;
import ru.torviza.app.ui.activities.confirmPay.ConfirmPayViewModel;
import ru.torviza.app.ui.activities.confirmPay.ConfirmPayViewModel_Factory;
import ru.torviza.app.ui.activities.main.MainActivity;
import ru.torviza.app.ui.activities.main.MainActivity_MembersInjector;
import ru.torviza.app.ui.activities.main.MainViewModel;
import ru.torviza.app.ui.activities.main.MainViewModel_Factory;
import ru.torviza.app.ui.dialoges.AddedCartDialog;
import ru.torviza.app.ui.dialoges.RegisterEventDialog;
import ru.torviza.app.ui.fragments.basket.BasketFragment;
import ru.torviza.app.ui.fragments.basket.BasketViewModel;
import ru.torviza.app.ui.fragments.basket.BasketViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.employment.EmploymentFragment;
import ru.torviza.app.ui.fragments.employment.EmploymentViewModel;
import ru.torviza.app.ui.fragments.employment.EmploymentViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.event.EventFragment;
import ru.torviza.app.ui.fragments.event.EventViewModel;
import ru.torviza.app.ui.fragments.event.EventViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.events.EventsFragment;
import ru.torviza.app.ui.fragments.events.EventsViewModel;
import ru.torviza.app.ui.fragments.events.EventsViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.home.HomeFragment;
import ru.torviza.app.ui.fragments.home.HomeViewModel;
import ru.torviza.app.ui.fragments.home.HomeViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.login.LoginFragment;
import ru.torviza.app.ui.fragments.login.LoginViewModel;
import ru.torviza.app.ui.fragments.login.LoginViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.myCourse.MyCourseFragment;
import ru.torviza.app.ui.fragments.myCourse.MyCourseViewModel;
import ru.torviza.app.ui.fragments.myCourse.MyCourseViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.myOnline.MyOnlineFragment;
import ru.torviza.app.ui.fragments.myOnline.MyOnlineViewModel;
import ru.torviza.app.ui.fragments.myOnline.MyOnlineViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.myOnlineClass.MyOnlineClassFragment;
import ru.torviza.app.ui.fragments.myOnlineClass.MyOnlineClassViewModel;
import ru.torviza.app.ui.fragments.myOnlineClass.MyOnlineClassViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.mySectionwiseCourse.MySectionwiseCourseFragment;
import ru.torviza.app.ui.fragments.mySectionwiseCourse.MySectionwiseCourseViewModel;
import ru.torviza.app.ui.fragments.mySectionwiseCourse.MySectionwiseCourseViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.newPass.NewPassFragment;
import ru.torviza.app.ui.fragments.newPass.NewPassViewModel;
import ru.torviza.app.ui.fragments.newPass.NewPassViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.onlineClass.OnlineClassFragment;
import ru.torviza.app.ui.fragments.onlineClass.OnlineClassViewModel;
import ru.torviza.app.ui.fragments.onlineClass.OnlineClassViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.onlineClasses.OnlineClassesFragment;
import ru.torviza.app.ui.fragments.onlineClasses.OnlineClassesViewModel;
import ru.torviza.app.ui.fragments.onlineClasses.OnlineClassesViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.onlineCourse.OnlineCourseFragment;
import ru.torviza.app.ui.fragments.onlineCourse.OnlineCourseViewModel;
import ru.torviza.app.ui.fragments.onlineCourse.OnlineCourseViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.onlineCourses.OnlineCoursesFragment;
import ru.torviza.app.ui.fragments.onlineCourses.OnlineCoursesViewModel;
import ru.torviza.app.ui.fragments.onlineCourses.OnlineCoursesViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.onlineCoursesCategories.OnlineCoursesCategoriesFragment;
import ru.torviza.app.ui.fragments.onlineCoursesCategories.OnlineCoursesCategoriesViewModel;
import ru.torviza.app.ui.fragments.onlineCoursesCategories.OnlineCoursesCategoriesViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.profile.ProfileFragment;
import ru.torviza.app.ui.fragments.profile.ProfileViewModel;
import ru.torviza.app.ui.fragments.profile.ProfileViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.recovery.RecoveryFragment;
import ru.torviza.app.ui.fragments.recovery.RecoveryViewModel;
import ru.torviza.app.ui.fragments.recovery.RecoveryViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.recoveryDone.RecoveryDoneFragment;
import ru.torviza.app.ui.fragments.recoveryDone.RecoveryDoneViewModel;
import ru.torviza.app.ui.fragments.recoveryDone.RecoveryDoneViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.reg.RegFragment;
import ru.torviza.app.ui.fragments.reg.RegViewModel;
import ru.torviza.app.ui.fragments.reg.RegViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.schedule.ScheduleFragment;
import ru.torviza.app.ui.fragments.schedule.ScheduleViewModel;
import ru.torviza.app.ui.fragments.schedule.ScheduleViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.scheduleFilter.ScheduleFilterFragment;
import ru.torviza.app.ui.fragments.scheduleFilter.ScheduleFilterViewModel;
import ru.torviza.app.ui.fragments.scheduleFilter.ScheduleFilterViewModel_MembersInjector;
import ru.torviza.app.ui.fragments.scheduleFilter.filterActivities.FilterActivitiesFragment;
import ru.torviza.app.ui.fragments.scheduleFilter.filterTrainers.FilterTrainersFragment;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each DoubleCheck-wrapped field calls its module method at most once and returns that same
   * object afterwards. All fields stay null until initialize runs inside the constructor.
   */
  private Provider<Context> provideAppContextProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Built from the OkHttp and Gson providers, so the single Retrofit uses the shared client and
   * Gson.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<SharedPreferencesHelper> provideSharedPreferencesHelperProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() yields a new MainViewModel. Each of those new
   * instances is given the shared ApiService and SharedPreferencesHelper providers.
   */
  private Provider<MainViewModel> mainViewModelProvider;

  /**
   * Unscoped like mainViewModelProvider: a new ConfirmPayViewModel on each get().
   */
  private Provider<ConfirmPayViewModel> confirmPayViewModelProvider;

  /**
   * Its key set is exactly MainViewModel.class and ConfirmPayViewModel.class, and it is the only
   * input to the ViewModelFactory.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * A single factory instance, given to both MainActivity and ConfirmPayActivity.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Private, so a graph can only come from Builder.build, which has already checked appModule and
   * filled in networkModule.
   */
  private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam) {

    initialize(appModuleParam, networkModuleParam);
  }

  /**
   * Each call returns a new, empty builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters, because each factory captures the provider fields passed to it at that moment.
   * Retrofit must follow OkHttp and Gson, and ApiService must follow Retrofit. The view model
   * providers must follow ApiService and SharedPreferencesHelper, and the map must precede
   * ViewModelFactory. Moving a line earlier would hand a null provider to a factory and fail only
   * when that object is first requested.
   */
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam) {
    this.provideAppContextProvider = DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(appModuleParam));
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam));
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));
    // DoubleCheck defers calling the Retrofit factory until the first get(), then caches its
    // result for every later caller.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideOkHttpClientProvider, provideGsonProvider));
    this.provideApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(networkModuleParam, provideRetrofitProvider));
    this.provideSharedPreferencesHelperProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesHelperFactory.create(appModuleParam));
    this.mainViewModelProvider = MainViewModel_Factory.create(provideApiServiceProvider, provideSharedPreferencesHelperProvider);
    this.confirmPayViewModelProvider = ConfirmPayViewModel_Factory.create(provideApiServiceProvider, provideSharedPreferencesHelperProvider);
    // builder(2) sizes the map for its two entries. The raw Provider casts are needed because Java
    // generics do not treat Provider<MainViewModel> as a Provider<ViewModel>. Since both value
    // providers are unscoped, each lookup through this map yields a new view model.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(MainViewModel.class, (Provider) mainViewModelProvider).put(ConfirmPayViewModel.class, (Provider) confirmPayViewModelProvider).build();
    // Only the factory is cached. The view model providers inside its map still create new
    // instances on every call.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public Context getAppContext() {
    // Returns the same Context on every call; the module is consulted only the first time.
    return provideAppContextProvider.get();
  }

  /**
   * Resolving ApiService the first time goes through provideRetrofitProvider, which itself is
   * built from the OkHttp and Gson providers. Later calls return the cached ApiService without
   * touching that chain.
   */
  @Override
  public ApiService getApiService() {
    return provideApiServiceProvider.get();
  }

  @Override
  public SharedPreferencesHelper getSharedPreferencesHelper() {
    // The same helper object that every view model injection below receives.
    return provideSharedPreferencesHelperProvider.get();
  }

  /**
   * Sets only the activity's ViewModelFactory field, which stays unset until this runs. It must
   * therefore be called before the activity asks for its view models.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * Gives this activity the same ViewModelFactory object that MainActivity gets.
   */
  @Override
  public void inject(ConfirmPayActivity activity) {
    injectConfirmPayActivity(activity);
  }

  /**
   * View model overloads fill fields on an already constructed instance. The view model must not
   * read shPrefs or apiService before this call, since both are still unset until then.
   */
  @Override
  public void inject(HomeViewModel homeViewModel) {
    injectHomeViewModel(homeViewModel);
  }

  @Override
  public void inject(OnlineCoursesViewModel onlineCoursesViewModel) {
    injectOnlineCoursesViewModel(onlineCoursesViewModel);
  }

  @Override
  public void inject(BasketViewModel basketViewModel) {
    injectBasketViewModel(basketViewModel);
  }

  @Override
  public void inject(OnlineCourseViewModel onlineCourseViewModel) {
    injectOnlineCourseViewModel(onlineCourseViewModel);
  }

  @Override
  public void inject(OnlineCoursesCategoriesViewModel onlineCoursesCategoriesViewModel) {
    injectOnlineCoursesCategoriesViewModel(onlineCoursesCategoriesViewModel);
  }

  @Override
  public void inject(OnlineClassesViewModel onlineClassesViewModel) {
    injectOnlineClassesViewModel(onlineClassesViewModel);
  }

  @Override
  public void inject(OnlineClassViewModel onlineClassViewModel) {
    injectOnlineClassViewModel(onlineClassViewModel);
  }

  @Override
  public void inject(MyCourseViewModel myCourseViewModel) {
    injectMyCourseViewModel(myCourseViewModel);
  }

  /**
   * Like every view model overload here, this only forwards to its private helper. Calling it
   * twice on one instance just reassigns the same two objects.
   */
  @Override
  public void inject(EventsViewModel eventsViewModel) {
    injectEventsViewModel(eventsViewModel);
  }

  @Override
  public void inject(ScheduleViewModel scheduleViewModel) {
    injectScheduleViewModel(scheduleViewModel);
  }

  @Override
  public void inject(EmploymentViewModel employmentViewModel) {
    injectEmploymentViewModel(employmentViewModel);
  }

  @Override
  public void inject(ScheduleFilterViewModel scheduleFilterViewModel) {
    injectScheduleFilterViewModel(scheduleFilterViewModel);
  }

  @Override
  public void inject(MyOnlineViewModel myOnlineViewModel) {
    injectMyOnlineViewModel(myOnlineViewModel);
  }

  @Override
  public void inject(MySectionwiseCourseViewModel mySectionwiseCourseViewModel) {
    injectMySectionwiseCourseViewModel(mySectionwiseCourseViewModel);
  }

  @Override
  public void inject(EventViewModel eventViewModel) {
    injectEventViewModel(eventViewModel);
  }

  /**
   * LoginViewModel receives the same SharedPreferencesHelper object as every other view model. Any
   * state held in that helper is therefore shared with them.
   */
  @Override
  public void inject(LoginViewModel loginViewModel) {
    injectLoginViewModel(loginViewModel);
  }

  @Override
  public void inject(RegViewModel regViewModel) {
    injectRegViewModel(regViewModel);
  }

  @Override
  public void inject(ProfileViewModel profileViewModel) {
    injectProfileViewModel(profileViewModel);
  }

  @Override
  public void inject(RecoveryViewModel recoveryViewModel) {
    injectRecoveryViewModel(recoveryViewModel);
  }

  @Override
  public void inject(NewPassViewModel newPassViewModel) {
    injectNewPassViewModel(newPassViewModel);
  }

  @Override
  public void inject(RecoveryDoneViewModel recoveryDoneViewModel) {
    injectRecoveryDoneViewModel(recoveryDoneViewModel);
  }

  /**
   * The last view model overload. Adding a new view model type needs an overload like this plus a
   * matching private helper.
   */
  @Override
  public void inject(MyOnlineClassViewModel myOnlineClassViewModel) {
    injectMyOnlineClassViewModel(myOnlineClassViewModel);
  }

  /**
   * This and every later fragment or dialog overload leaves its argument untouched, so calling it
   * has no effect on the object.
   */
  @Override
  public void inject(HomeFragment homeFragment) {
  }

  @Override
  public void inject(LoginFragment loginFragment) {
  }

  @Override
  public void inject(RegFragment regFragment) {
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
  }

  @Override
  public void inject(RecoveryFragment recoveryFragment) {
  }

  @Override
  public void inject(BasketFragment basketFragment) {
  }

  @Override
  public void inject(NewPassFragment newPassFragment) {
  }

  @Override
  public void inject(MyCourseFragment myCourseFragment) {
  }

  @Override
  public void inject(MyOnlineFragment myOnlineFragment) {
  }

  @Override
  public void inject(AddedCartDialog addedCartDialog) {
  }

  @Override
  public void inject(OnlineCoursesCategoriesFragment onlineCoursesCategoriesFragment) {
  }

  @Override
  public void inject(OnlineCoursesFragment onlineCoursesFragment) {
  }

  @Override
  public void inject(OnlineCourseFragment onlineCourseFragment) {
  }

  @Override
  public void inject(OnlineClassesFragment onlineClassesFragment) {
  }

  @Override
  public void inject(OnlineClassFragment onlineClassFragment) {
  }

  @Override
  public void inject(EventsFragment eventsFragment) {
  }

  @Override
  public void inject(ScheduleFragment scheduleFragment) {
  }

  @Override
  public void inject(EmploymentFragment employmentFragment) {
  }

  @Override
  public void inject(ScheduleFilterFragment scheduleFilterFragment) {
  }

  @Override
  public void inject(FilterActivitiesFragment filterActivitiesFragment) {
  }

  @Override
  public void inject(FilterTrainersFragment filterTrainersFragment) {
  }

  @Override
  public void inject(MyOnlineClassFragment myOnlineClassFragment) {
  }

  @Override
  public void inject(MySectionwiseCourseFragment mySectionwiseCourseFragment) {
  }

  @Override
  public void inject(RegisterEventDialog registerEventDialog) {
  }

  @Override
  public void inject(RecoveryDoneFragment recoveryDoneFragment) {
  }

  @Override
  public void inject(EventFragment eventFragment) {
  }

  /**
   * Fetches the cached ViewModelFactory; the first such call creates it. Returns the same instance
   * it was given, but inject ignores that return value.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ConfirmPayActivity injectConfirmPayActivity(ConfirmPayActivity instance) {
    ConfirmPayActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Sets shPrefs before apiService, both from DoubleCheck providers. The first helper to run
   * creates the helper object and the network chain, and later helpers reuse them.
   */
  private HomeViewModel injectHomeViewModel(HomeViewModel instance) {
    HomeViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    HomeViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private OnlineCoursesViewModel injectOnlineCoursesViewModel(OnlineCoursesViewModel instance) {
    OnlineCoursesViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    OnlineCoursesViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private BasketViewModel injectBasketViewModel(BasketViewModel instance) {
    BasketViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    BasketViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private OnlineCourseViewModel injectOnlineCourseViewModel(OnlineCourseViewModel instance) {
    OnlineCourseViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    OnlineCourseViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * Same two-step wiring as the helpers above. Only the MembersInjector class differs, and it
   * decides which fields are written.
   */
  private OnlineCoursesCategoriesViewModel injectOnlineCoursesCategoriesViewModel(OnlineCoursesCategoriesViewModel instance) {
    OnlineCoursesCategoriesViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    OnlineCoursesCategoriesViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private OnlineClassesViewModel injectOnlineClassesViewModel(OnlineClassesViewModel instance) {
    OnlineClassesViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    OnlineClassesViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private OnlineClassViewModel injectOnlineClassViewModel(OnlineClassViewModel instance) {
    OnlineClassViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    OnlineClassViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private MyCourseViewModel injectMyCourseViewModel(MyCourseViewModel instance) {
    MyCourseViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    MyCourseViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private EventsViewModel injectEventsViewModel(EventsViewModel instance) {
    EventsViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    EventsViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private ScheduleViewModel injectScheduleViewModel(ScheduleViewModel instance) {
    ScheduleViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    ScheduleViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * A view model injected later receives the objects already created. For example, injecting an
   * EmploymentViewModel after a HomeViewModel creates no new helper or ApiService.
   */
  private EmploymentViewModel injectEmploymentViewModel(EmploymentViewModel instance) {
    EmploymentViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    EmploymentViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private ScheduleFilterViewModel injectScheduleFilterViewModel(ScheduleFilterViewModel instance) {
    ScheduleFilterViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    ScheduleFilterViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private MyOnlineViewModel injectMyOnlineViewModel(MyOnlineViewModel instance) {
    MyOnlineViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    MyOnlineViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private MySectionwiseCourseViewModel injectMySectionwiseCourseViewModel(MySectionwiseCourseViewModel instance) {
    MySectionwiseCourseViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    MySectionwiseCourseViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private EventViewModel injectEventViewModel(EventViewModel instance) {
    EventViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    EventViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
    LoginViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    LoginViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * Wired identically to the login view model: the same two singletons, set in the same order.
   */
  private RegViewModel injectRegViewModel(RegViewModel instance) {
    RegViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    RegViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private ProfileViewModel injectProfileViewModel(ProfileViewModel instance) {
    ProfileViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    ProfileViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private RecoveryViewModel injectRecoveryViewModel(RecoveryViewModel instance) {
    RecoveryViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    RecoveryViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private NewPassViewModel injectNewPassViewModel(NewPassViewModel instance) {
    NewPassViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    NewPassViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  private RecoveryDoneViewModel injectRecoveryDoneViewModel(RecoveryDoneViewModel instance) {
    RecoveryDoneViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    RecoveryDoneViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * Every helper follows this pattern, so a change to the shared order or to the injected objects
   * has to be made in each of them.
   */
  private MyOnlineClassViewModel injectMyOnlineClassViewModel(MyOnlineClassViewModel instance) {
    MyOnlineClassViewModel_MembersInjector.injectShPrefs(instance, provideSharedPreferencesHelperProvider.get());
    MyOnlineClassViewModel_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * Collects modules for build(). Each setter rejects null with a NullPointerException and returns
   * the builder for chaining, and a later call replaces an earlier value.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * appModule is mandatory: checkBuilderRequirement throws IllegalStateException when it was
     * never set. networkModule falls back to a NetworkModule made by its no-arg constructor, so
     * builder().appModule(m).build() wires the network objects from that default.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Each build() makes a separate graph with its own single instances. Two components built
      // from one builder share the module objects but not the Context, ApiService or helper they
      // produce.
      return new DaggerAppComponent(appModule, networkModule);
    }
  }
}
