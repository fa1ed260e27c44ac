/*
 * Gives the rest of the app its shared objects and fills their injectable members. Three getters
 * return a Context, an ApiService and a SharedPreferencesHelper, the types that AppModule and
 * NetworkModule provide. The inject overloads take the activities, view models, fragments and
 * dialogs named in the imports. A caller holds an AppComponent and passes itself to the matching
 * inject. An injected member holds nothing until that call has run on that very instance. The
 * extension in ViewModel.kt hands a nullable AppComponent to ComponentViewModelFactory, so view
 * models also get their members through this interface.
 */
package ru.torviza.app.di

import android.content.Context

import ru.torviza.app.data.remote.ApiService
import ru.torviza.app.helpers.SharedPreferencesHelper
import ru.torviza.app.ui.activities.confirmPay.ConfirmPayActivity
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.dialoges.AddedCartDialog
import ru.torviza.app.ui.dialoges.RegisterEventDialog
import ru.torviza.app.ui.fragments.basket.BasketFragment
import ru.torviza.app.ui.fragments.basket.BasketViewModel
import ru.torviza.app.ui.fragments.employment.EmploymentFragment
import ru.torviza.app.ui.fragments.employment.EmploymentViewModel
import ru.torviza.app.ui.fragments.event.EventFragment
import ru.torviza.app.ui.fragments.event.EventViewModel
import ru.torviza.app.ui.fragments.events.EventsFragment
import ru.torviza.app.ui.fragments.events.EventsViewModel
import ru.torviza.app.ui.fragments.home.HomeFragment
import ru.torviza.app.ui.fragments.home.HomeViewModel
import ru.torviza.app.ui.fragments.login.LoginFragment
import ru.torviza.app.ui.fragments.login.LoginViewModel
import ru.torviza.app.ui.fragments.myCourse.MyCourseFragment
import ru.torviza.app.ui.fragments.myCourse.MyCourseViewModel
import ru.torviza.app.ui.fragments.myOnline.MyOnlineFragment
import ru.torviza.app.ui.fragments.myOnline.MyOnlineViewModel
import ru.torviza.app.ui.fragments.myOnlineClass.MyOnlineClassFragment
import ru.torviza.app.ui.fragments.myOnlineClass.MyOnlineClassViewModel
import ru.torviza.app.ui.fragments.mySectionwiseCourse.MySectionwiseCourseFragment
import ru.torviza.app.ui.fragments.mySectionwiseCourse.MySectionwiseCourseViewModel
import ru.torviza.app.ui.fragments.newPass.NewPassFragment
import ru.torviza.app.ui.fragments.newPass.NewPassViewModel
import ru.torviza.app.ui.fragments.onlineClass.OnlineClassFragment
import ru.torviza.app.ui.fragments.onlineClass.OnlineClassViewModel
import ru.torviza.app.ui.fragments.onlineClasses.OnlineClassesFragment
import ru.torviza.app.ui.fragments.onlineClasses.OnlineClassesViewModel
import ru.torviza.app.ui.fragments.onlineCourse.OnlineCourseFragment
import ru.torviza.app.ui.fragments.onlineCourse.OnlineCourseViewModel
import ru.torviza.app.ui.fragments.onlineCourses.OnlineCoursesFragment
import ru.torviza.app.ui.fragments.onlineCourses.OnlineCoursesViewModel
import ru.torviza.app.ui.fragments.onlineCoursesCategories.OnlineCoursesCategoriesFragment
import ru.torviza.app.ui.fragments.onlineCoursesCategories.OnlineCoursesCategoriesViewModel
import ru.torviza.app.ui.fragments.profile.ProfileFragment
import ru.torviza.app.ui.fragments.profile.ProfileViewModel
import ru.torviza.app.ui.fragments.recovery.RecoveryFragment
import ru.torviza.app.ui.fragments.recovery.RecoveryViewModel
import ru.torviza.app.ui.fragments.recoveryDone.RecoveryDoneFragment
import ru.torviza.app.ui.fragments.recoveryDone.RecoveryDoneViewModel
import ru.torviza.app.ui.fragments.reg.RegFragment
import ru.torviza.app.ui.fragments.reg.RegViewModel
import ru.torviza.app.ui.fragments.schedule.ScheduleFragment
import ru.torviza.app.ui.fragments.schedule.ScheduleViewModel
import ru.torviza.app.ui.fragments.scheduleFilter.ScheduleFilterFragment
import ru.torviza.app.ui.fragments.scheduleFilter.ScheduleFilterViewModel
import ru.torviza.app.ui.fragments.scheduleFilter.filterActivities.FilterActivitiesFragment
import ru.torviza.app.ui.fragments.scheduleFilter.filterTrainers.FilterTrainersFragment

/**
 * Each inject overload takes one concrete class, and Kotlin picks the overload from the argument's
 * static type at compile time. A caller that holds only a base type such as ViewModel or Fragment
 * cannot reach these methods without first casting to the concrete class.
 */
interface AppComponent {

    /**
     * AppModule.provideAppContext supplies a Context from the one AppModule was built with.
     * NetworkModule reads AppModule.appContext directly for the API base URL, so both read the
     * same object.
     */
    fun getAppContext(): Context

    fun getApiService(): ApiService

    /**
     * AppModule builds this helper over the private preferences file "app_prefs", so every holder
     * reads and writes the same stored values.
     */
    fun getSharedPreferencesHelper(): SharedPreferencesHelper

    /**
     * Activities pass themselves here. MainActivity's injectable member is its viewModelFactory
     * field, the one MainActivity_MembersInjector writes.
     */
    fun inject(activity: MainActivity)
    fun inject(activity: ConfirmPayActivity)

    /**
     * Each view model class listed here can have its members filled after it has been created.
     * ComponentViewModelFactory receives this component, possibly null, from the ViewModel.kt
     * extension. A new view model class can be injected this way only once it has an overload of
     * its own here.
     */
    fun inject(homeViewModel: HomeViewModel)
    fun inject(onlineCoursesViewModel: OnlineCoursesViewModel)
    fun inject(basketViewModel: BasketViewModel)
    fun inject(onlineCourseViewModel: OnlineCourseViewModel)
    fun inject(onlineCoursesCategoriesViewModel: OnlineCoursesCategoriesViewModel)
    fun inject(onlineClassesViewModel: OnlineClassesViewModel)
    fun inject(onlineClassViewModel: OnlineClassViewModel)
    fun inject(myCourseViewModel: MyCourseViewModel)
    fun inject(eventsViewModel: EventsViewModel)
    fun inject(scheduleViewModel: ScheduleViewModel)
    fun inject(employmentViewModel: EmploymentViewModel)
    fun inject(scheduleFilterViewModel: ScheduleFilterViewModel)
    fun inject(myOnlineViewModel: MyOnlineViewModel)
    fun inject(mySectionwiseCourseViewModel: MySectionwiseCourseViewModel)
    fun inject(eventViewModel: EventViewModel)
    fun inject(loginViewModel: LoginViewModel)
    fun inject(regViewModel: RegViewModel)
    fun inject(profileViewModel: ProfileViewModel)
    fun inject(recoveryViewModel: RecoveryViewModel)
    fun inject(newPassViewModel: NewPassViewModel)
    fun inject(recoveryDoneViewModel: RecoveryDoneViewModel)
    fun inject(myOnlineClassViewModel: MyOnlineClassViewModel)

    /**
     * Fragments and dialogs are injected on their own instances, apart from their view models. A
     * screen with members in both, such as HomeFragment and HomeViewModel, therefore has two
     * overloads: one in this group and one in the view model group above.
     */
    fun inject(homeFragment: HomeFragment)
    fun inject(loginFragment: LoginFragment)
    fun inject(regFragment: RegFragment)
    fun inject(profileFragment: ProfileFragment)
    fun inject(recoveryFragment: RecoveryFragment)
    fun inject(basketFragment: BasketFragment)
    fun inject(newPassFragment: NewPassFragment)
    fun inject(myCourseFragment: MyCourseFragment)
    fun inject(myOnlineFragment: MyOnlineFragment)
    fun inject(addedCartDialog: AddedCartDialog)
    fun inject(onlineCoursesCategoriesFragment: OnlineCoursesCategoriesFragment)
    fun inject(onlineCoursesFragment: OnlineCoursesFragment)
    fun inject(onlineCourseFragment: OnlineCourseFragment)
    fun inject(onlineClassesFragment: OnlineClassesFragment)
    fun inject(onlineClassFragment: OnlineClassFragment)
    fun inject(eventsFragment: EventsFragment)
    fun inject(scheduleFragment: ScheduleFragment)
    fun inject(employmentFragment: EmploymentFragment)
    fun inject(scheduleFilterFragment: ScheduleFilterFragment)
    fun inject(filterActivitiesFragment: FilterActivitiesFragment)
    fun inject(filterTrainersFragment: FilterTrainersFragment)
    fun inject(myOnlineClassFragment: MyOnlineClassFragment)
    fun inject(mySectionwiseCourseFragment: MySectionwiseCourseFragment)
    fun inject(registerEventDialog: RegisterEventDialog)
    fun inject(recoveryDoneFragment: RecoveryDoneFragment)
    fun inject(eventFragment: EventFragment)
}
