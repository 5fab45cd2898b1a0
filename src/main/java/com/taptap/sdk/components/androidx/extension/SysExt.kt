/*
 * Provides Fragment helpers that lazily obtain a ViewModel scoped to the host activity.
 * activityViewModels supplies the activity's store and factory to createViewModelLazy, which wraps
 * them in a ViewModelLazy so the model is created or fetched on first access.
 */
package com.taptap.sdk.components.androidx.extension

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * requireActivity runs only inside the lambdas, on first access, so reading the value before the
 * fragment is attached throws.
 */
@MainThread
public inline fun <reified VM : ViewModel> Fragment.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> =
    createViewModelLazy(
        VM::class,
        { requireActivity().viewModelStore },
        factoryProducer ?: { requireActivity().defaultViewModelProviderFactory },
    )

@MainThread
public fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> {
    // Without a factory producer, the fragment's own default factory is used.
    val factoryPromise = factoryProducer ?: { defaultViewModelProviderFactory }
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}
