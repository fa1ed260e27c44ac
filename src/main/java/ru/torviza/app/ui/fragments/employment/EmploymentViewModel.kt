/*
 * Fetches the employment data of one scheduled class from the schedule service and publishes it as
 * LiveData. The view calls getEmployment, and the Retrofit callback sets the value only when the
 * answer succeeds with a body. Failures are only logged, so observers hear nothing when a request
 * fails.
 */
package ru.torviza.app.ui.fragments.employment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.torviza.app.data.remote.ApiService
import ru.torviza.app.data.remote.MobifitnessClientAPI
import ru.torviza.app.data.remote.MobifitnessInterface
import ru.torviza.app.data.remote.models.mobifitness.employment.EmploymentResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import timber.log.Timber

class EmploymentViewModel : ViewModel() {

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    @Inject
    lateinit var apiService: ApiService

    private var apiMobifitness: MobifitnessInterface?

    private val _successGetEmployment: MutableLiveData<EmploymentResponse> = MutableLiveData()
    var successGetEmployment: LiveData<EmploymentResponse> = _successGetEmployment

    init {
        // The client is built once, with the view model; the !! throws here if getClient returns
        // null.
        apiMobifitness = MobifitnessClientAPI().getClient()!!.create(MobifitnessInterface::class.java)
    }

    /**
     * token is the schedule service's access token, id the scheduled class's id.
     */
    fun getEmployment(token: String, id: String) {
        // The "Bearer " prefix is added here, so callers pass the bare token.
        apiMobifitness?.getEmployment("Bearer $token", id)?.enqueue(object : Callback<EmploymentResponse> {
            override fun onResponse(call: Call<EmploymentResponse>, response: Response<EmploymentResponse>) {
                // A successful status with an empty body emits nothing, just as a failure does.
                if (response.isSuccessful && response.body() != null) {
                    _successGetEmployment.value = response.body()!!
                }
            }

            override fun onFailure(call: Call<EmploymentResponse>, t: Throwable) {
                Timber.e(t)
            }
        })
    }
}
