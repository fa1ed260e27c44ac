package ru.torviza.app.ui.fragments.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.torviza.app.di.AppComponent

class ComponentViewModelFactory(private val component: AppComponent?) : ViewModelProvider.Factory {

    // Creates the view model and lets the component inject it through its inject(...) overload
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // The view model class needs a public no-argument constructor, or this throws.
        val vm = modelClass.getDeclaredConstructor().newInstance()
        // With a null component the view model is returned uninjected.
        if (component != null) {
            // Needs an inject overload taking exactly modelClass; otherwise getMethod throws
            // NoSuchMethodException.
            val method = component.javaClass.getMethod("inject", modelClass)
            method.invoke(component, vm)
        }
        return vm
    }

}
