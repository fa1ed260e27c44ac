/*
 * Loads one online course's details and adds a course to the cart through ApiService, publishing
 * each outcome through LiveData for a screen to observe. Both requests read the token stored under
 * the same preferences key. loadCourseInfo falls back to the request without a token when it is
 * missing, while addToCart makes no request at all. Results arrive on the main thread in
 * successGetCourse or successAddToCart, and failures of either request share the one error stream.
 * apiService and shPrefs must be injected before any method runs, and onCleared disposes whatever
 * subscription disposable holds at that moment.
 */
package ru.torviza.app.ui.fragments.onlineCourse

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
import ru.torviza.app.data.remote.models.CartResponse
import ru.torviza.app.data.remote.models.ErrorResponse
import ru.torviza.app.data.remote.models.OnlineCourseInfoResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import timber.log.Timber

class OnlineCourseViewModel : ViewModel() {
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    /**
     * Each call to loadCourseInfo or addToCart overwrites this with its own subscription.
     */
    var disposable: Disposable? = null


    private val _successGetCourse: MutableLiveData<OnlineCourseInfoResponse> = MutableLiveData()
    var successGetCourse: LiveData<OnlineCourseInfoResponse> = _successGetCourse

    private val _successAddToCart: MutableLiveData<CartResponse> = MutableLiveData()
    var successAddToCart: LiveData<CartResponse> = _successAddToCart

    private val _error: MutableLiveData<String> = MutableLiveData()
    var error: LiveData<String> = _error

    fun loadCourseInfo(id: Int) {
        // A null or empty token selects the overload without an Authorization header, so a guest
        // can still load the course.
        val token = shPrefs.getStringData("hd288snxwq")

        val req = if (token.isNullOrEmpty())
            apiService.getOnlineCourseInfo(id)
        else
            apiService.getOnlineCourseInfo("Bearer $token", id)

        disposable = req
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Assigning value, not postValue, works here because
                // observeOn(AndroidSchedulers.mainThread()) delivers on the main thread, as
                // LiveData.setValue requires.
                _successGetCourse.value = it
            }, { error ->
                Timber.e(error)

                // A 403 is sent as the literal "403" so the screen can tell it apart. A 400 or 500
                // shows the message parsed from its ErrorResponse body, and any other HTTP code,
                // another body or an error that is not an HTTP error shows the exception text.
                if (error is HttpException) {
                    if (error.code() == 403) {
                        _error.value = "403"
                    } else {
                        _error.value = if (error.code() == 500 || error.code() == 400) {
                            // runCatching absorbs a null response or body and unparsable JSON. Any
                            // of these, or a null message, falls back to error.toString(). For
                            // example, a 400 whose body parses to an ErrorResponse with message
                            // "Course not found" publishes exactly that text.
                            runCatching {
                                Gson().fromJson(
                                    error.response()!!.errorBody()!!.string(),
                                    ErrorResponse::class.java
                                )?.message
                            }.getOrNull() ?: error.toString()
                        } else {
                            error.toString()
                        }
                    }
                } else {
                    _error.value = error.toString()
                }
            })


    }

    fun addToCart(id: Int) {
        val token = shPrefs.getStringData("hd288snxwq")

        // Without a token nothing is requested and no LiveData changes, so no observer is called
        // back.
        if (!token.isNullOrEmpty()) {
            disposable = apiService.addToCart("Bearer $token", id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _successAddToCart.value = it
                }, { error ->
                    Timber.e(error)

                    // Uses the same error mapping as loadCourseInfo, so the screen handles both
                    // requests' failures through one observer.
                    if (error is HttpException) {
                        if (error.code() == 403) {
                            _error.value = "403"
                        } else {
                            _error.value = if (error.code() == 500 || error.code() == 400) {
                                runCatching {
                                    Gson().fromJson(
                                        error.response()!!.errorBody()!!.string(),
                                        ErrorResponse::class.java
                                    )?.message
                                }.getOrNull() ?: error.toString()
                            } else {
                                error.toString()
                            }
                        }
                    } else {
                        _error.value = error.toString()
                    }

                })
        }

    }

    /**
     * Writes empty strings rather than removing the keys. This works because token readers test
     * isNullOrEmpty, so an empty value counts as logged out.
     */
    fun clearAuthData() {
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
    }

    /**
     * Disposing drops the subscription, so no callback writes to this view model's LiveData after
     * it is cleared.
     */
    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }

}
