package ru.torviza.app.data.remote

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import ru.torviza.app.data.remote.models.vimeo.VimeoResponse

/** The video host (base URL `vimeo_base_url`): one video's files by id. */
interface VimeoInterface {

    @GET("videos/{id}")
    fun getVimeoUrlResponse(
        @Path("id") id: String,
        @Header("Authorization") auth: String
    ): Call<VimeoResponse>
}
