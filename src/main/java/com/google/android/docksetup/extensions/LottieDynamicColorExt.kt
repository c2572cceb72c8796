package com.google.android.docksetup.extensions

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.android.settingslib.R

private fun applyDynamicColorsUpdate(context: Context, lottie: LottieAnimationView) {
    // In night mode the animation keeps its own colours.
    if (context.getResources().getConfiguration().isNightModeActive()) {
        return
    }
    mapOf(
            ".grey600" to R.color.settingslib_color_grey300,
            ".grey800" to R.color.settingslib_color_grey200,
            ".red400" to R.color.settingslib_color_red600,
            ".black" to android.R.color.white,
        )
        .entries
        .forEach { (key, colortoUse) ->
            val color = context.getColor(colortoUse)
            // Matches the key at any depth of the layer path; keys absent from the animation match
            // nothing.
            lottie.addValueCallback(
                KeyPath("**", key, "**"),
                LottieProperty.COLOR_FILTER,
                object : SimpleLottieValueCallback<ColorFilter> {
                    override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter {
                        // SRC_ATOP replaces the colour of drawn pixels while keeping their alpha.
                        return PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }
                },
            )
        }
}

/**
 * Custom extension function to apply dynamic colors to a specific shade:
 * - :settingslib_color_grey300 - for the 'grey600' source colour
 * - :settingslib_color_grey200 - for the 'grey800' source colour
 * - :settingslib_color_red600 - for the 'red400' source colour
 * - 'android.R.color.white' - for the 'black' source colour
 *
 * Does nothing in night mode or for layer names that do not exist in the animation.
 */
fun LottieAnimationView.applyDynamicColors(context: Context) {
    // Without a composition yet, the update waits for the load listener.
    if (composition != null) {
        applyDynamicColorsUpdate(context, this)
    } else {
        addLottieOnCompositionLoadedListener(
            object : LottieOnCompositionLoadedListener {
                override fun onCompositionLoaded(composition: LottieComposition) {
                    applyDynamicColorsUpdate(context, this@applyDynamicColors)
                }
            }
        )
    }
}
