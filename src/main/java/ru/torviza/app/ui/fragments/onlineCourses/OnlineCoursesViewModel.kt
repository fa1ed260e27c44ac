/*
 * Fetches the online courses and adds a course to the cart through ApiService, and shows the
 * results and error text to the UI as LiveData. Both requests read a token from
 * SharedPreferencesHelper. The course list loads with or without it, but addToCart makes no
 * request when it is empty. Each request subscribes on the io scheduler and delivers on the main
 * thread, so the LiveData values are set on the main thread. apiService and shPrefs are lateinit
 * injected fields and must be set before either request runs.
 */
package ru.torviza.app.ui.fragments.onlineCourses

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
import ru.torviza.app.data.remote.models.OnlineCourseResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import timber.log.Timber

class OnlineCoursesViewModel : ViewModel() {

    /**
     * Carries either the bare marker "403" or a text to display, so observers have to tell the two
     * apart by value.
     */
    private val _error = MutableLiveData<String?>()
    var error: LiveData<String?> = _error

    @Inject
    lateinit var apiService: ApiService

    private val _successGetCourses = MutableLiveData<List<OnlineCourseResponse>?>()
    var successGetCourses: LiveData<List<OnlineCourseResponse>?> = _successGetCourses

    private var _successAddToCart = MutableLiveData<CartResponse?>()
    var successAddToCart: LiveData<CartResponse?> = _successAddToCart

    /**
     * Each request reassigns this, so onCleared disposes only the subscription current at that
     * moment.
     */
    var disposable: Disposable? = null

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    fun loadCourses(id: Int) {
        val token = shPrefs.getStringData("hd288snxwq")
        // With no token the overload without a token is called; otherwise the token is passed with
        // a "Bearer " prefix.
        disposable = if (token.isNullOrEmpty()) {
            apiService.getOnlineCourses(id)
        } else {
            apiService.getOnlineCourses("Bearer $token", id)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _successGetCourses.value = it
            }, {
                Timber.e(it)
                // An HttpException produces the server's message; any other failure posts the
                // exception text.
                if (it is HttpException) {
                    if (it.code() == 403) {
                        // The bare code is posted and the handler returns before any error body is
                        // read.
                        _error.value = "403"
                        return@subscribe
                    }
                    // For 400 and 500 the error body is parsed as ErrorResponse JSON and its
                    // message shown; other codes, or another body, show the exception text.
                    val msg: String = if (it.code() != 500 && it.code() != 400) {
                        it.toString()
                    } else {
                        val responseBody = it.response()!!.errorBody()!!
                        runCatching {
                            Gson().fromJson(responseBody.string(), ErrorResponse::class.java)?.message
                        }.getOrNull() ?: it.toString()
                    }
                    _error.value = msg
                } else {
                    _error.value = it.toString()
                }
            })
    }

    fun addToCart(id: Int) {
        val token = shPrefs.getStringData("hd288snxwq")
        // With no stored token nothing is requested and no LiveData changes, so the screen gets no
        // feedback.
        if (!token.isNullOrEmpty()) {
            disposable = apiService.addToCart("Bearer $token", id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _successAddToCart.value = it
                }, {
                    Timber.e(it)
                    // This uses the same mapping as loadCourses: 403 posts "403", 400 and 500 try
                    // the parsed message, and every other failure posts the exception text.
                    if (it is HttpException) {
                        if (it.code() == 403) {
                            _error.value = "403"
                            return@subscribe
                        }
                        val msg: String = if (it.code() != 500 && it.code() != 400) {
                            it.toString()
                        } else {
                            val responseBody = it.response()!!.errorBody()!!
                            runCatching {
                                Gson().fromJson(responseBody.string(), ErrorResponse::class.java)
                                    ?.message
                            }.getOrNull() ?: it.toString()
                        }
                        _error.value = msg
                    } else {
                        _error.value = it.toString()
                    }
                })
        }
    }

    /**
     * A new observer receives a LiveData's last value, so this null stops an old CartResponse from
     * being handled again; observers must accept null.
     */
    fun clearAddToCart() {
        _successAddToCart.value = null
    }

    /**
     * This blanks three stored keys, including the token key. Afterwards loadCourses takes the
     * call without a token and addToCart does nothing.
     */
    fun clearAuthData() {
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
    }

    override fun onCleared() {
        // The check skips disposal when no request was ever started.
        if (disposable != null) {
            disposable!!.dispose()
        }
        super.onCleared()
    }
}
