package ru.torviza.app.data.remote

import androidx.core.content.ContextCompat
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.torviza.app.R
import ru.torviza.app.di.AppModule

class VimeoClientAPI {

    val client: Retrofit? = Retrofit.Builder()
        .baseUrl(AppModule.appContext.getString(R.string.vimeo_base_url))
        .addConverterFactory(GsonConverterFactory.create())
        // callbacks on the main thread, as Retrofit does by itself on a device
        .callbackExecutor(ContextCompat.getMainExecutor(AppModule.appContext))
        .build()
}
