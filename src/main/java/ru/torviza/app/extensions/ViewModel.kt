package ru.torviza.app.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.torviza.app.di.AppComponent
import ru.torviza.app.ui.fragments.schedule.ComponentViewModelFactory

/**
 * The view model is made on first use, after the fragment's onCreate has run, and injected by the
 * component's inject overload for its class.
 */
inline fun <reified VM : ViewModel> Fragment.viewModel(component: AppComponent?): Lazy<VM> =
    lazy { ViewModelProvider(this, ComponentViewModelFactory(component)).get(VM::class.java) }
