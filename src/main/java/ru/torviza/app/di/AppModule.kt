/*
 * Supplies the Context it is built with and a SharedPreferencesHelper over the private "app_prefs"
 * file. It also keeps that Context in a companion field that code reads directly.
 */
package ru.torviza.app.di

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.torviza.app.helpers.SharedPreferencesHelper

@Module
class AppModule(context: Context) {

    init {
        // NetworkModule and the client APIs read their base URLs from resources through it
        appContext = context
    }

    @Provides
    @Singleton
    fun provideAppContext(): Context = appContext

    @Provides
    @Singleton
    fun provideSharedPreferencesHelper(): SharedPreferencesHelper =
        SharedPreferencesHelper(appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE))

    companion object {
        // Reading this before any AppModule exists throws UninitializedPropertyAccessException.
        // Only the init block writes it, and each new AppModule overwrites it.
        lateinit var appContext: Context
            private set
    }
}
