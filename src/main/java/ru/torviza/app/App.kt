/*
 * Application subclass that builds the Dagger component once in onCreate. It stores the component
 * in a companion property for code that has no injected dependencies.
 */
package ru.torviza.app

import android.app.Application

import ru.torviza.app.di.AppComponent
import ru.torviza.app.di.AppModule
import ru.torviza.app.di.DaggerAppComponent
import ru.torviza.app.di.NetworkModule

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Both modules are passed in explicitly; AppModule receives this Application instance.
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .networkModule(NetworkModule())
            .build()
    }

    companion object {
        /**
         * lateinit: reading it before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appComponent: AppComponent
    }
}
