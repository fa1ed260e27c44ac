/*
 * Builds an HTTP client for the schedule API in init, requests an access token, then fetches a
 * weekly schedule, publishing results through LiveData. Calls must run in order: loadToken, wait
 * for successGetToken, then getSchedule. Network failures are only logged, and unsuccessful or
 * empty responses post nothing. The injected fields are set by the creating factory after
 * construction, so init must not use them.
 */
package ru.torviza.app.ui.fragments.scheduleFilter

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
import ru.torviza.app.data.remote.models.mobifitness.schedule.Schedule
import ru.torviza.app.data.remote.models.mobifitness.schedule.ScheduleResponse
import ru.torviza.app.helpers.SharedPreferencesHelper
import timber.log.Timber

class ScheduleFilterViewModel(): ViewModel() {

    var disposable: Disposable? = null

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    @Inject
    lateinit var apiService: ApiService

    private var apiMobifitness: MobifitnessInterface? = null

    // Tokens and schedule Mobifitness
    private val _error = MutableLiveData<String?>()
    var error: LiveData<String?> = _error

    private val _successGetSchedule = MutableLiveData<List<Schedule>>()
    var successGetSchedule: LiveData<List<Schedule>> = _successGetSchedule

    private val _successGetToken = MutableLiveData<String?>()
    var successGetToken: LiveData<String?> = _successGetToken

    /**
     * Null until loadToken succeeds, then holds the last token received.
     */
    var token: String? = null


    init {
        // The non-null assertion throws during construction if getClient returns null.
        apiMobifitness = MobifitnessClientAPI().getClient()!!.create(MobifitnessInterface::class.java)
    }

    fun loadToken() {

        apiMobifitness?.getAccessToken("token", "2", "YOUR_MOBIFITNESS_CODE")
            ?.enqueue(object : Callback<AccessTokenResponse?> {
                override fun onResponse(call: Call<AccessTokenResponse?>, response: Response<AccessTokenResponse?>) {
                    // Retrofit delivers callbacks on the main thread on Android, so setting value
                    // directly is allowed here.
                    if (response.isSuccessful && response.body() != null) {
                        token = response.body()!!.access_token
                        _successGetToken.value = token
                    }
                }

                override fun onFailure(call: Call<AccessTokenResponse?>, t: Throwable) {
                    Timber.e(t.message)
                }
            })
    }

    fun getSchedule(year: Int, week: Int) {
        // The header is built from token, so this expects loadToken to have succeeded first.
        apiMobifitness?.getSchedule("Bearer $token", year, week)
            ?.enqueue(object : Callback<ScheduleResponse?> {
                override fun onResponse(
                    call: Call<ScheduleResponse?>,
                    response: Response<ScheduleResponse?>
                ) {
                    // Only a successful response with a body emits. For example, an HTTP 401
                    // response leaves successGetSchedule unchanged.
                    if (response.isSuccessful && response.body() != null) {
                           _successGetSchedule.value = response.body()!!.schedule
                    }
                }

                override fun onFailure(call: Call<ScheduleResponse?>, t: Throwable) {
                    Timber.e(t.message)
                }
            })
    }

    /**
     * Overwrites three stored preference entries with empty strings rather than removing them.
     */
    fun clearAuthData() {
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
    }


    /**
     * Disposes whatever subscription was assigned to disposable before the model is released.
     */
    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
