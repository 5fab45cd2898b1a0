/*
 * Holds pooling-container listeners and notifies them on release, last added first.
 */
package com.taptap.sdk.androidx.customview.poolingcontainer

/**
 * 持有 List<PoolingContainerListener> 的类。
 */
internal class PoolingContainerListenerHolder {

  private val listeners = mutableListOf<PoolingContainerListener>()

  fun addListener(listener: PoolingContainerListener) {
    listeners += listener
  }

  fun onRelease() {
    // Counting down lets a listener remove itself inside onRelease without skipping others.
    for (i in listeners.lastIndex downTo 0) {
      listeners[i].onRelease()
    }
  }

  fun removeListener(listener: PoolingContainerListener) {
    listeners -= listener
  }
}
