/*
 * Sets the setup wizard's Glif theme on an activity and then turns on dynamic color. A theme name
 * in the launching intent's "theme" extra can override the default, which is day/night when the
 * setup wizard allows it and light otherwise.
 */
package com.google.android.docksetup.extensions

import androidx.appcompat.app.AppCompatActivity
import com.google.android.docksetup.R
import com.google.android.setupdesign.util.ThemeHelper
import com.google.android.setupdesign.util.ThemeResolver

fun AppCompatActivity.useSetupWizardTheme() {
    val theme =
        ThemeResolver.Builder(ThemeResolver.getDefault())
            .setDefaultTheme(
                if (ThemeHelper.isSetupWizardDayNightEnabled(this)) {
                    R.style.SudThemeGlifV4_DayNight
                } else {
                    R.style.SudThemeGlifV4_Light
                }
            )
            .setUseDayNight(true)
            .build()
            .resolve(
                getIntent().getStringExtra("theme"),
                !ThemeHelper.isSetupWizardDayNightEnabled(this)
            )
    // setTheme only takes effect on views inflated after it, so call this early in onCreate,
    // before setContentView.
    setTheme(theme)
    ThemeHelper.trySetDynamicColor(this)
}
