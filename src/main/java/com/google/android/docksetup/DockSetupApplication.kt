/*
 * Lets Hilt generate the application-level dependency-injection container.
 */
package com.google.android.docksetup

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp class DockSetupApplication : Hilt_DockSetupApplication()
