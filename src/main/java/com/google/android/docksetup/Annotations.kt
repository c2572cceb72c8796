package com.google.android.docksetup

/** A dock setup type: 1 or 2 start the flow, 0 is none. */
@Target(
  AnnotationTarget.TYPE,
  AnnotationTarget.VALUE_PARAMETER,
  AnnotationTarget.FUNCTION,
  AnnotationTarget.PROPERTY,
)
@Retention(AnnotationRetention.SOURCE)
annotation class SetupType
