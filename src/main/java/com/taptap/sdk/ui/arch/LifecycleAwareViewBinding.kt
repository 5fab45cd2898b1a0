package com.taptap.sdk.ui.arch

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 *
 * A [ViewBinding] lazy delegate for Fragments that guarantees that the binding is released
 * when the Fragment's view is destroyed.
 **/
class LifecycleAwareViewBinding<F: Fragment, V: ViewBinding>(private val viewBindingFactory: (F) -> V) :
    LifecycleEventObserver {
    private var viewBinding: V? = null

    /**
     * Retrieve the [ViewBinding] instance associated with this Fragment.
     */
    operator fun getValue(thisRef: F, property: KProperty<*>): V {
        // Copied to a local so the null check smart-casts, which a mutable property does not
        // allow.
        val viewBinding = viewBinding
        return if (viewBinding != null) {
            viewBinding
        } else {
            // viewLifecycleOwner throws while the Fragment has no view, so access before the view
            // exists fails here.
            val lifecycle = thisRef.viewLifecycleOwner.lifecycle
            val currentState = lifecycle.currentState
            when (currentState) {
                Lifecycle.State.DESTROYED -> {
                    // null out the binding reference on view destroy, to avoid memory leaks
                    this.viewBinding = null

                    throw IllegalStateException(
                        "should not attempt to get bindings when Fragment views are destroyed."
                    )
                }
                else -> {
                    // Registered on every fresh inflate so ON_DESTROY clears the cache, and the
                    // next view gets its own binding.
                    thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
                    viewBindingFactory(thisRef).also {
                        this.viewBinding = it
                    }
                }
            }


        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // 监听 view destroy 事件，释放引用
        if (event == Lifecycle.Event.ON_DESTROY) {
            // null out the binding reference on view destroy, to avoid memory leaks
            this.viewBinding = null
            // Detached so the dead view lifecycle no longer holds this delegate.
            source.lifecycle.removeObserver(this)
        }
    }

}
