/*
 * Dagger-aware base activity that styles the status bar to match night mode on creation and
 * records when it was last resumed. It also offers a ViewModelProvider built from
 * viewModelFactory. The factory must be assigned before the provider is first read, because the
 * lazy block reads it only once.
 */
package com.brarotia.core.mvvm.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.DaggerAppCompatActivity
import app.util.StatusBarUtils

abstract class BaseActivity : DaggerAppCompatActivity() {

  /**
   * Reading this before it is assigned throws, and so does the first access to vmProvider or
   * requireViewModelFactory.
   */
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /** [viewModelFactory] for callers that ask for it by its getter's name. */
  @JvmName("requireViewModelFactory")
  fun getViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

  /**
   * Built on first access and cached, so assigning a new factory later has no effect on it.
   */
  protected val vmProvider: ViewModelProvider by lazy {
    ViewModelProvider(this, viewModelFactory)
  }


  /**
   * Holds the wall-clock millis of the last onResume, and is reset to 0 in onPause.
   */
  private var resumeTime: Long = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Any exception from status bar styling is swallowed, so creation always continues.
    try {
      if (isNightMode(this)) {
        StatusBarUtils.resetStatusBar(this)
      } else {
        StatusBarUtils.applyDarkStatusBar(this)
      }
    } catch (e: Exception) {
    }
  }

  /**
   * Subclasses override this to name the page; the base returns null.
   */
  open fun getPageName(): String? {return null}

  override fun onPause() {
    super.onPause()
    getPageName()
    resumeTime=0
  }

  override fun onResume() {
    super.onResume()
    resumeTime=System.currentTimeMillis()
    getPageName()
  }

  private fun isNightMode(context: Context): Boolean {
    val mode = context.resources.configuration.uiMode
    // Masking uiMode keeps only the night bits, so the check is true only when the configuration
    // is in dark mode.
    return mode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
  }

  override fun onContentChanged() {
    super.onContentChanged()
  }

  override fun onDestroy() {
    super.onDestroy()
  }
}
