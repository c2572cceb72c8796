/*
 * Hands Dagger the Android services, resources and preferences the app injects, each taken from
 * the @ForApplication context. No provider is scoped, so every injection calls its getter again.
 */
package com.google.android.docksetup.dagger

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Looper
import dagger.Module
import dagger.Provides

/** Module to provide implementation of commonly used Android APIs. */
@Module
object FrameworkModule {
    @Provides
    fun provideMainLooper(): Looper {
        // The main looper is one object for the whole process, so this unscoped provider still
        // returns the same instance each time.
        return Looper.getMainLooper()
    }

    @Provides
    fun provideContentResolver(@ForApplication context: Context): ContentResolver {
        return context.contentResolver
    }

    @Provides
    fun provideResources(@ForApplication context: Context): Resources {
        return context.resources
    }

    @Provides
    fun providesPackageManager(@ForApplication context: Context): PackageManager {
        return context.packageManager
    }

    @Provides
    fun providesSharedPreferences(@ForApplication context: Context): SharedPreferences {
        // Everyone who injects SharedPreferences shares this one private file named docksetup, so
        // their keys must not collide.
        return context.getSharedPreferences("docksetup", Context.MODE_PRIVATE)
    }

    @Provides
    fun provideJobScheduler(@ForApplication context: Context): JobScheduler {
        // requireNotNull turns a missing system service into an IllegalArgumentException when the
        // object is injected, not a null dereference later. The three providers below do the same.
        return requireNotNull(context.getSystemService(JobScheduler::class.java))
    }

    @Provides
    fun provideKeyguardManager(@ForApplication context: Context): KeyguardManager {
        return requireNotNull(context.getSystemService(KeyguardManager::class.java))
    }

    @Provides
    fun provideActivityManager(@ForApplication context: Context): ActivityManager {
        return requireNotNull(context.getSystemService(ActivityManager::class.java))
    }

    @Provides
    fun provideNotificationManager(@ForApplication context: Context): NotificationManager {
        return requireNotNull(context.getSystemService(NotificationManager::class.java))
    }
}
