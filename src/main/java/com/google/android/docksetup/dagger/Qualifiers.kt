package com.google.android.docksetup.dagger

import javax.inject.Qualifier

/** The dispatcher for background work. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class BgDispatcher

/** The dispatcher of the main thread. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class MainDispatcher

/** The scope that lives as long as the application. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class ApplicationScope

/** The application context. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class ForApplication
