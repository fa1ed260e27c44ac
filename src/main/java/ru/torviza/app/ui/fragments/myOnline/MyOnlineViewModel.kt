/*
 * Fetches the user's classes and courses from the API and exposes each list, plus one shared error
 * stream, as LiveData. Both loaders read the value stored under "hd288snxwq", send it as a Bearer
 * header, tag every item as CLASS or COURSE, and post the list on the main thread. After
 * clearAuthData blanks that value, both loaders return without making a request.
 */
package ru.torviza.app.ui.fragments.myOnline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.HttpException

import ru.torviza.app.data.remote.ApiService
import ru.torviza.app.data.remote.models.ErrorResponse
import ru.torviza.app.data.remote.models.MyOnlineResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import timber.log.Timber

class MyOnlineViewModel : ViewModel() {

    /**
     * Both fields are lateinit and field-injected, so calling either loader before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    private val _error: MutableLiveData<String> = MutableLiveData()
    /**
     * The value is either the exact string "403" or a readable message, so observers must compare
     * against "403" to tell a forbidden response from other failures.
     */
    var error: LiveData<String> = _error

    private val _successGetClasses: MutableLiveData<List<MyOnlineResponse>> = MutableLiveData()
    var successGetClasses: LiveData<List<MyOnlineResponse>> = _successGetClasses

    private val _successGetCourses: MutableLiveData<List<MyOnlineResponse>> = MutableLiveData()
    var successGetCourses: LiveData<List<MyOnlineResponse>> = _successGetCourses

    var disposable: Disposable? = null

    fun loadClasses() {
        val token = shPrefs.getStringData("hd288snxwq")
        // On a null or empty value no request is made and no LiveData changes, so observers get no
        // signal at all.
        if (token.isNullOrEmpty()) {
            return
        }

        // Results must arrive on the main thread because assigning LiveData.value from any other
        // thread throws.
        disposable = apiService
            .getMyClasses("Bearer $token")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response.forEach { it.type = MyOnlineResponse.Type.CLASS}
                _successGetClasses.value = response
            }) {
                Timber.e(it)
                // Non-HTTP failures post the exception's toString().
                if (it is HttpException) {
                    if (it.code() == 403) {
                        _error.value = "403"
                    } else _error.value = when (it.code()) {
                        // Only 500 and 400 bodies are parsed as ErrorResponse; any other code,
                        // or a body that is not one, posts the exception's toString().
                        500 -> runCatching { Gson().fromJson(it.response()!!.errorBody()!!.string(), ErrorResponse::class.java)?.message }.getOrNull() ?: it.toString()
                        // For example, a 400 response whose body parses with message "Bad token"
                        // posts "Bad token", while an empty or non-JSON body makes runCatching
                        // yield null, so toString() is posted instead.
                        400 -> runCatching { Gson().fromJson(it.response()!!.errorBody()!!.string(), ErrorResponse::class.java)?.message }.getOrNull() ?: it.toString()
                        else -> it.toString()
                    }
                } else _error.value = it.toString()
            }
    }

    fun loadCourses() {
        val token = shPrefs.getStringData("hd288snxwq")
        if (token.isNullOrEmpty()) {
            return
        }

        disposable = apiService
            .getMyCourses("Bearer $token")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response.forEach { it.type = MyOnlineResponse.Type.COURSE}
                _successGetCourses.value = response
            }) {
                Timber.e(it)
                if (it is HttpException) {
                    if (it.code() == 403) {
                        _error.value = "403"
                    } else _error.value = when (it.code()) {
                        500 -> runCatching { Gson().fromJson(it.response()!!.errorBody()!!.string(), ErrorResponse::class.java)?.message }.getOrNull() ?: it.toString()
                        400 -> runCatching { Gson().fromJson(it.response()!!.errorBody()!!.string(), ErrorResponse::class.java)?.message }.getOrNull() ?: it.toString()
                        else -> it.toString()
                    }
                } else _error.value = it.toString()
            }
    }

    fun clearAuthData() {
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
    }

    override fun onCleared() {
        // Disposing stops a pending request so its callbacks cannot set LiveData after the
        // ViewModel is cleared.
        disposable?.dispose()
        super.onCleared()
    }
}
