/*
 * Loads a course's sections and a course's info from the API using a value read from preferences
 * as a bearer token, and publishes either the result or error text through LiveData for a screen
 * to observe. Both loads run the request off the main thread and deliver on the main thread, so
 * every LiveData value is set there. Both loads share one error stream. The injected lateinit
 * fields must be set before any load runs, or the access throws.
 */
package ru.torviza.app.ui.fragments.mySectionwiseCourse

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
import ru.torviza.app.data.remote.models.MySectionwiseResponse
import ru.torviza.app.data.remote.models.OnlineCourseInfoResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import timber.log.Timber

class MySectionwiseCourseViewModel : ViewModel() {

    /**
     * Field injection: the ViewModel has no constructor arguments, so an injector must fill this
     * field and shPrefs before either load is called.
     */
    @Inject
    lateinit var apiService: ApiService
    /**
     * Holds the subscription from whichever load ran last, because each load assigns it.
     */
    var disposable: Disposable? = null

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    private val _error = MutableLiveData<String>()

    private val _successGetMySectionwiseCourse = MutableLiveData<List<MySectionwiseResponse>>()

    private val _successGetCourse = MutableLiveData<OnlineCourseInfoResponse>()

    /**
     * Read-only views over the private mutable fields above; observers subscribe to these.
     */
    var error: LiveData<String> = _error
    var successGetMySectionwiseCourse: LiveData<List<MySectionwiseResponse>> = _successGetMySectionwiseCourse
    var successGetCourse: LiveData<OnlineCourseInfoResponse> = _successGetCourse

    fun loadMyCourse(id : Int) {
        // If the stored value is null or empty, no request is made and nothing is posted, so
        // observers see no change at all.
        val token = shPrefs.getStringData("hd288snxwq")
        if (!token.isNullOrEmpty())
            // The header value is "Bearer " plus the stored string; for example, a stored "abc" is
            // sent as "Bearer abc".
            disposable = apiService.getMySectionwiseCourse("Bearer $token", id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        _successGetMySectionwiseCourse.value = it

                    },
                            {
                                Timber.e(it)
                                // Failures that are not HTTP errors, such as network errors,
                                // post the exception's text, as does a body that is not JSON.
                                if (it is HttpException) {
                                    if (it.code() == 403)
                                        // Forbidden responses post the literal "403" instead of
                                        // message text, so an observer can match on that exact
                                        // string.
                                        _error.value = "403"
                                    else
                                        _error.value = if (it.code() == 500 || it.code() == 400) {
                                            // The error body is read as a string once here and
                                            // then handed to Gson.
                                            val jsonObj = it.response()!!.errorBody()!!.string()
                                            val gsonObj = Gson()
                                            // runCatching turns malformed JSON into null. A 400 or
                                            // 500 whose body does not parse, or has no message,
                                            // posts the exception's text instead. Any other status
                                            // code, such as 404, also posts the exception's text.
                                            val errorResponse: ErrorResponse? = runCatching { gsonObj.fromJson(jsonObj, ErrorResponse::class.java) }.getOrNull();
                                            errorResponse?.message ?: it.toString()
                                        } else
                                            it.toString()
                                } else
                                    _error.value = it.toString()

                            })
    }


    /**
     * Follows the same token check, threading and error mapping as loadMyCourse, but posts the
     * course info to successGetCourse and shares the same _error stream.
     */
    fun loadCourse(id : Int) {
        val token = shPrefs.getStringData("hd288snxwq")
        if (!token.isNullOrEmpty())
            disposable = apiService.getOnlineCourseInfo("Bearer $token", id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        _successGetCourse.value = it

                    },
                            {
                                Timber.e(it)
                                if (it is HttpException) {
                                    if (it.code() == 403)
                                        _error.value = "403"
                                    else
                                        _error.value = if (it.code() == 500 || it.code() == 400) {
                                            val jsonObj = it.response()!!.errorBody()!!.string()
                                            val gsonObj = Gson()
                                            val errorResponse: ErrorResponse? = runCatching { gsonObj.fromJson(jsonObj, ErrorResponse::class.java) }.getOrNull();
                                            errorResponse?.message ?: it.toString()
                                        } else
                                            it.toString()
                                } else
                                    _error.value = it.toString()

                            })
    }
    /**
     * Overwrites three stored values with empty strings instead of removing them. Afterwards the
     * isNullOrEmpty check makes both loads do nothing until a new token is stored.
     */
    fun clearAuthData(){
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
    }

    override fun onCleared() {
        // Disposing the stored subscription stops its callbacks from setting LiveData after the
        // ViewModel is cleared.
        disposable?.dispose()
        super.onCleared();
    }
}
