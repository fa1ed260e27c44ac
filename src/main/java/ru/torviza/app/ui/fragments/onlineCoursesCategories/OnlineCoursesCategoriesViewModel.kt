/*
 * Fetches the online course categories from the injected ApiService and publishes either the list
 * or an error text as LiveData. shPrefs and apiService are lateinit and are filled by the
 * fragment's reflective factory after construction, so every method here needs that injection to
 * have run first. loadCategories keeps its subscription in disposable, and onCleared disposes it.
 * An HTTP 403 becomes the text "403", which the fragment treats as a signal to clear stored auth
 * data through clearAuthData.
 */
package ru.torviza.app.ui.fragments.onlineCoursesCategories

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
import ru.torviza.app.data.remote.models.OnlineCoursesCategoryResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import timber.log.Timber

class OnlineCoursesCategoriesViewModel : ViewModel() {

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    @Inject
    lateinit var apiService: ApiService

    /**
     * Holds the subscription from the latest loadCategories call, so onCleared can cancel a
     * request that is still pending.
     */
    var disposable: Disposable? = null

    private val _error = MutableLiveData<String>()
    /**
     * Callers see read-only LiveData; only this class posts to the backing _error.
     */
    var error: LiveData<String> = _error

    private val _successGetCategories = MutableLiveData<List<OnlineCoursesCategoryResponse>>()
    var successGetCategories: LiveData<List<OnlineCoursesCategoryResponse>> = _successGetCategories

    fun loadCategories(){
        // The request runs on the io scheduler, and results reach the main thread, where setting
        // LiveData.value is permitted.
        disposable = apiService.getOnlineCoursesCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    _successGetCategories.value = response
                },
                { error ->
                    Timber.e(error)

                    // Errors other than HttpException show the exception text.
                    if (error is HttpException) {
                        // The nested if/when yields one string, which is assigned once.
                        _error.value =

                            if (error.code() == 403){
                                "403"
                            } else {
                                when (error.code()) {
                                    // The body of a 400 or 500 response is read as ErrorResponse
                                    // JSON, and its message is shown; another body shows the
                                    // exception text.
                                    500, 400 -> {
                                        val gson = Gson()
                                        // runCatching covers a null response, a null errorBody and
                                        // malformed JSON. Any of these, or a null message, falls
                                        // back to the exception text. For example, a 500 with an
                                        // HTML body shows error.toString().
                                        runCatching {
                                            gson.fromJson(
                                                error.response()!!.errorBody()!!.string(),
                                                ErrorResponse::class.java
                                            )?.message
                                        }.getOrNull() ?: error.toString()
                                    }
                                    else -> {
                                        // For example, a 404 or a 401 shows the exception's own
                                        // text.
                                        error.toString()
                                    }
                                }
                            }
                    } else {
                        // Network or parsing failures that are not HTTP errors land here.
                        _error.value = error.toString()
                    }
                }
            )
    }

    /**
     * Overwrites three stored keys with empty strings; the fragment calls this before relaunching
     * MainActivity on a 403.
     */
    fun clearAuthData(){
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
    }

    override fun onCleared() {
        // Disposing cancels a request still in flight, so no callback reaches a cleared view
        // model.
        disposable?.dispose()

        super.onCleared()
    }
}
