/*
 * Each call returns the InitializerService fetched from ServiceManager. The cast fails if the
 * lookup does not yield that type.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.servicemanager.ServiceManager

internal object InitializerServiceProvider : () -> ServiceManager.Service {
  override fun invoke(): ServiceManager.Service =
      ServiceManager.getService(InitializerService::class.java) as InitializerService
}
