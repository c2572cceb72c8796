/*
 * A Lottie view that toggles its animation on each tap, pausing it while it runs and otherwise
 * resuming it from where it stopped. Every constructor installs the listener, so it works whether
 * the view is built in code or inflated from XML.
 */
package com.google.android.docksetup

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/** A LottieAnimationView that pauses/resumes animation when clicked. */
class PausableLottieAnimationView : LottieAnimationView {
  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    init()
  }

  private fun init() {
    setOnClickListener {
      if (isAnimating) {
        pauseAnimation()
      } else {
        resumeAnimation()
      }
    }
  }
}
