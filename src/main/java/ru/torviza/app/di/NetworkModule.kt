/*
 * Builds the network stack as a chain: an OkHttpClient and a Gson feed provideRetrofit, and its
 * Retrofit creates the ApiService. Each provider is @Singleton. The Retrofit step reads
 * AppModule.appContext, so an AppModule must be constructed first.
 */
package ru.torviza.app.di

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.torviza.app.R
import ru.torviza.app.data.remote.ApiService

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    /**
     * Retrofit's baseUrl rejects a URL whose path does not end in "/" by throwing
     * IllegalArgumentException. A bad api_base_url therefore fails here, on first use.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl(AppModule.appContext.getString(R.string.api_base_url))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * Returns a proxy over the ApiService interface, and requests go through the RxJava2 call
     * adapter added above.
     */
    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
