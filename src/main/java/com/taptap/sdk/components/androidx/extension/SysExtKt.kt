/*
 * Builds lazy AndroidX ViewModel holders for a Fragment. activityViewModels reads the store and,
 * by default, the factory of the host activity, so fragments of that activity share one instance.
 * createViewModelLazy wraps any store producer in a ViewModelLazy.
 */
package com.taptap.sdk.components.androidx.extension

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

@MainThread
inline fun <reified VM : ViewModel> Fragment.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // Both lambdas call requireActivity only when the ViewModel is first read, so the fragment
    // must be attached by then.
    val factoryPromise = factoryProducer ?: {
        requireActivity().defaultViewModelProviderFactory
    }

    return createViewModelLazy(VM::class, { requireActivity().viewModelStore }, factoryPromise)
}

@MainThread
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // Without a given factory, this fragment's own default factory is used, not the activity's.
    val factoryPromise = factoryProducer ?: {
        defaultViewModelProviderFactory
    }

    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}
