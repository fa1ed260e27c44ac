/*
 * Holds the schedule screen's network state. loadToken asks the Mobifitness API for an access
 * token and stores it in token. getSchedule and getActivities then send that token as a Bearer
 * header and publish each successful body through a private MutableLiveData, which screens read
 * through its public LiveData counterpart. The order matters: until loadToken's callback has
 * filled token, both fetch methods return without a request, so callers should start them after
 * successGetToken emits. Failed calls are only logged, and non-2xx responses or empty bodies emit
 * nothing.
 */
package ru.torviza.app.ui.fragments.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.torviza.app.data.remote.ApiService
import ru.torviza.app.data.remote.MobifitnessClientAPI
import ru.torviza.app.data.remote.MobifitnessInterface
import ru.torviza.app.data.remote.models.mobifitness.accessToken.AccessTokenResponse
import ru.torviza.app.data.remote.models.mobifitness.activityGroups.ActivityGroupsResponse
import ru.torviza.app.data.remote.models.mobifitness.activityGroups.Group
import ru.torviza.app.data.remote.models.mobifitness.schedule.Schedule
import ru.torviza.app.data.remote.models.mobifitness.schedule.ScheduleResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import timber.log.Timber

class ScheduleViewModel : ViewModel() {

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    @Inject
    lateinit var apiService: ApiService

    /**
     * Declared nullable but assigned in init with !!, so after construction it is non-null; the ?.
     * calls below never skip in practice.
     */
    private var apiMobifitness : MobifitnessInterface?

    private val _error: MutableLiveData<String> = MutableLiveData()
    var error: LiveData<String> =  _error

    /**
     * Never assigned here; onCleared disposes it if something outside sets it.
     */
    var disposable: Disposable? = null

    private val _successGetSchedule: MutableLiveData<List<Schedule>> = MutableLiveData()
    var successGetSchedule: LiveData<List<Schedule>> =  _successGetSchedule

    private val _successGetActivities: MutableLiveData<List<Group>> = MutableLiveData()
    var successGetActivities: LiveData<List<Group>> =  _successGetActivities

    private val _successGetToken: MutableLiveData<String> = MutableLiveData()
    var successGetToken: LiveData<String> =  _successGetToken


    /**
     * Written only by loadToken's success callback and read by both fetch methods; it stays null
     * if the token call fails.
     */
    var token: String? = null

    init {
        // The !! throws NullPointerException during construction if getClient() returns null, so
        // the ViewModel cannot exist without a client.
        apiMobifitness = MobifitnessClientAPI().getClient()!!.create(MobifitnessInterface::class.java)
    }

    fun loadToken() {
        // The call runs asynchronously and returns at once. Setting .value in the callback
        // requires the main thread, because LiveData.setValue throws on other threads.
        apiMobifitness?.getAccessToken("token", "2", "759037")?.enqueue(object : Callback<AccessTokenResponse> {
            override fun onResponse(call: Call<AccessTokenResponse>, response: Response<AccessTokenResponse>) {
                // On a non-2xx status or an empty body, token keeps its old value and nothing is
                // emitted.
                if (response.isSuccessful && response.body() != null) {
                    token = response.body()!!.access_token
                    _successGetToken.value = token
                }
            }

            override fun onFailure(call: Call<AccessTokenResponse>, t: Throwable) {
                Timber.e(t)
            }
        })
    }

    /**
     * year and week are passed unchanged to the API. With no token this is a silent no-op with no
     * error emitted.
     */
    fun getSchedule(year: Int, week: Int) {
        if (!token.isNullOrEmpty()){
            // For token "abc", the header sent is "Bearer abc".
            apiMobifitness?.getSchedule("Bearer $token", year, week)?.enqueue(object : Callback<ScheduleResponse> {
                override fun onResponse(call: Call<ScheduleResponse>, response: Response<ScheduleResponse>) {
                        if (response.isSuccessful && response.body() != null) {
                            _successGetSchedule.value = response.body()!!.schedule
                        }
                }

                override fun onFailure(call: Call<ScheduleResponse>, t: Throwable) {
                    Timber.e(t)
                }
            })
        }
    }

    /**
     * Has the same token precondition and silent no-op as getSchedule.
     */
    fun getActivities() {
        if (!token.isNullOrEmpty()){
            apiMobifitness?.getActivityGroups("Bearer $token")?.enqueue(object : Callback<ActivityGroupsResponse> {
                override fun onResponse(call: Call<ActivityGroupsResponse>, response: Response<ActivityGroupsResponse>) {
                    if (response.isSuccessful && response.body() != null) {
                        _successGetActivities.value = response.body()!!.groups
                    }
                }

                override fun onFailure(call: Call<ActivityGroupsResponse>, t: Throwable) {
                    Timber.e(t)
                }
            })
        }
    }

    /**
     * Overwrites three SharedPreferences entries with empty strings. It leaves the in-memory token
     * untouched, so later fetches in this ViewModel still use it.
     */
    fun clearAuthData(){
        shPrefs.putStringData("nd72mvsgg2",  "")
        shPrefs.putStringData("hd288snxwq",  "")
        shPrefs.putStringData("dhv73nss4s",  "")
    }


    /**
     * Disposes the subscription before the base cleanup, so it cannot outlive the ViewModel.
     */
    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }

}
