/*
 * Lazy ViewModel accessors for fragments, built on ViewModelLazy, which fetches or creates the
 * ViewModel from the chosen store on first read. viewModels scopes it to a given owner, and
 * activityViewModels to the hosting activity. createViewModelLazy uses the fragment's default
 * factory when none is given. The top-level viewModels takes only a store and always builds a
 * LeaderboardFactory from LeaderboardInitializeTask.sdkOptions.
 */
package com.taptap.sdk.leaderboard.androidx.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.taptap.sdk.leaderboard.LeaderboardInitializeTask
import com.taptap.sdk.leaderboard.androidx.LeaderboardFactory
import kotlin.reflect.KClass

@Suppress("NOTHING_TO_INLINE")
internal inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
) = createViewModelLazy(VM::class, { ownerProducer().viewModelStore }, factoryProducer)


/**
 * requireActivity throws while the fragment is detached, so this lazy must first be read after
 * attachment.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun <reified VM : ViewModel> Fragment.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
) = createViewModelLazy(
    VM::class,
    { requireActivity().viewModelStore },
    factoryProducer ?: { requireActivity().defaultViewModelProviderFactory }
)

// Falls back to the fragment's default factory when no factory producer is given
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> {
    val factoryPromise = factoryProducer ?: { defaultViewModelProviderFactory }
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun <reified VM : ViewModel> viewModels(
    noinline storeProducer: () -> ViewModelStore,
): Lazy<VM> {
    return ViewModelLazy(VM::class, storeProducer) {
        // The options are read only when the factory is first needed, not when the lazy is
        // declared.
        val options = LeaderboardInitializeTask.sdkOptions
        LeaderboardFactory(options)
    }
}
