/*
 * Supplies the SharedPreferencesHelper binding by delegating to the AppModule it holds. Both get()
 * and the static method end in the module's provideSharedPreferencesHelper call.
 */
package ru.torviza.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.torviza.app.helpers.SharedPreferencesHelper;

public final class AppModule_ProvideSharedPreferencesHelperFactory implements Factory<SharedPreferencesHelper> {
    private final AppModule module;

    public AppModule_ProvideSharedPreferencesHelperFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferencesHelper get() {
        return provideSharedPreferencesHelper(module);
    }

    public static AppModule_ProvideSharedPreferencesHelperFactory create(AppModule module) {
        return new AppModule_ProvideSharedPreferencesHelperFactory(module);
    }

    public static SharedPreferencesHelper provideSharedPreferencesHelper(AppModule instance) {
        // Throws NullPointerException if the module returns null, so callers never receive a null
        // helper.
        return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferencesHelper());
    }
}
