package com.taptap.sdk.ui.arch

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <V : ViewBinding> Fragment.inflateByReflect(clazz: Class<V>): V {
    // Relies on the generated static inflate(LayoutInflater); a class without it throws
    // NoSuchMethodException.
    val method = clazz.getMethod("inflate", LayoutInflater::class.java)
    // Null receiver because inflate is static.
    return method.invoke(null, this.layoutInflater) as V
}

/**
 * 通过约定，使用任意 Fragment 创建 LifecycleAwareViewBinding
 */
inline fun <reified V : ViewBinding> Fragment.viewBinding(): LifecycleAwareViewBinding<Fragment, V> {
    // Inflates with the receiver Fragment's layoutInflater; the lambda argument is unused.
    return LifecycleAwareViewBinding { fragment -> this.inflateByReflect(V::class.java) }
}

/**
 * DSL 使用方式参考
 *
 * class SampleFragment : Fragment(R.layout.fragment_sample) {
 *
 *      val binding: SampleFragmentBinding by viewBinding()
 *
 * }
 **/
