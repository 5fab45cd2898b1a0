package com.taptap.sdk.relation.internal.model

/**
 * 添加小组件列表项 Data Model，包含小组件类型、图标及名称等信息。
 */
data class AddWidgetItem constructor(
  val widgetType: Int,
  val widgetIcon: Int,
  val widgetName: String,
)
