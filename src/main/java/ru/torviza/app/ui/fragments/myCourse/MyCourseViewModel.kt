/*
 * Loads a user's course data over the API with RxJava and publishes results and errors through
 * LiveData for the UI. Each request method reads the stored token from the injected preferences
 * and sends nothing when it is null or empty. Each subscribes on the io scheduler and delivers
 * results on the main thread, so the LiveData `.value` assignments run there. Every failure goes
 * through handleError, which reduces it to one string on error. Two loaded flags and
 * currentCourseId skip repeated loads of the same course until clearAuthData resets them. Both
 * injected fields must be set before any method is called.
 */
package ru.torviza.app.ui.fragments.myCourse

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
import ru.torviza.app.data.remote.models.MyCourseOpenResponse
import ru.torviza.app.data.remote.models.MyCourseResponse
import ru.torviza.app.data.remote.models.OnlineCourseInfoResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import timber.log.Timber

class MyCourseViewModel : ViewModel() {
    @Inject
    lateinit var shPrefs: SharedPreferencesHelper
    private val _error = MutableLiveData<String>()
    private val _successGetMyCourse = MutableLiveData<List<MyCourseResponse>>()
    private val _successOpenMyCourse = MutableLiveData<MyCourseOpenResponse>()
    private val _successGetCourse = MutableLiveData<OnlineCourseInfoResponse>()
    var error: LiveData<String> = _error
    var successGetMyCourse: LiveData<List<MyCourseResponse>> = _successGetMyCourse
    var successOpenMyCourse: LiveData<MyCourseOpenResponse> = _successOpenMyCourse
    var successGetCourse: LiveData<OnlineCourseInfoResponse> = _successGetCourse
    @Inject
    lateinit var apiService: ApiService
    /**
     * Holds only the most recent subscription: each request overwrites it, and onCleared disposes
     * whatever it points to then.
     */
    var disposable: Disposable? = null

    // флаг для предотвращения лишних запросов
    private var isMyCourseLoaded = false
    private var isCourseLoaded = false
    /**
     * Shared by loadMyCourse and loadCourse, so each skip check compares against whichever of the
     * two ran last.
     */
    private var currentCourseId: Int? = null // Храним ID последнего запрошенного курса

    fun loadMyCourse(id: Int) {
        // Если курс уже загружен и это тот же курс — не перезагружаем
        if (isMyCourseLoaded && currentCourseId == id) {
            return
        }
        currentCourseId = id

        // The value stored under this key is sent as the Bearer credential; without it nothing is
        // requested and no error is posted.
        val token = shPrefs.getStringData("hd288snxwq")
        if (!token.isNullOrEmpty()) {
            disposable = apiService.getMyCourse("Bearer $token", id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                .subscribe({ response ->
                    isMyCourseLoaded = true
                    _successGetMyCourse.value = response
                }, { e -> handleError(e) })
        }
    }

    fun loadCourse(id: Int) {
        if (isCourseLoaded && currentCourseId == id) {
            return
        }
        currentCourseId = id

        val token = shPrefs.getStringData("hd288snxwq")
        if (!token.isNullOrEmpty()) {
            disposable = apiService.getOnlineCourseInfo("Bearer $token", id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    isCourseLoaded = true
                    _successGetCourse.value = t
                }, { e -> handleError(e) })
        }
    }

    /**
     * Has no loaded-flag check, so every call sends a request.
     */
    fun startcourse(id: Int) {
        val token = shPrefs.getStringData("hd288snxwq")
        if (!token.isNullOrEmpty()) {
            disposable = apiService.openMyCourse("Bearer $token", id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    _successOpenMyCourse.value = response
                }, { e -> handleError(e) })
        }
    }

    private fun handleError(e: Throwable) {
        Timber.e(e)
        if (e is HttpException) {
            when (e.code()) {
                // The error body is parsed as ErrorResponse and its message is posted. A missing
                // body makes fromJson return null, so reading message throws and the catch posts
                // the exception text instead.
                400, 500 -> {
                    try {
                        val responseBody = e.response()?.errorBody()?.string()
                        val errorResponse = Gson().fromJson(responseBody, ErrorResponse::class.java)
                        _error.value = errorResponse.message
                    } catch (ex: Exception) {
                        _error.value = e.toString()
                    }
                }
                403 -> {
                    // Observers receive the bare status code as a string and can compare against
                    // it.
                    _error.value = "403"
                }
                else -> {
                    _error.value = e.toString()
                }
            }
        } else {
            _error.value = e.toString()
        }
    }
    /**
     * Blanks three stored strings, including the token key, and resets the skip state so the next
     * load calls fetch again.
     */
    fun clearAuthData() {
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
        isMyCourseLoaded = false
        isCourseLoaded = false
        currentCourseId = null
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
