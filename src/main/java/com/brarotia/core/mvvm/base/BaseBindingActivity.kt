/*
 * Base activity that inflates a data-binding layout for its subclass and turns NFC text tags into
 * NfcEvent URLs posted on the EventBus. onCreate builds a foreground-dispatch PendingIntent that
 * reopens this same activity as single top, plus text/plain NDEF and Ndef tech filters. onResume
 * enables dispatch and onPause disables it, so tags reach onNewIntent only while the activity is
 * in front. handleNfcIntent then decodes each NDEF text record into a URL. onResume also keeps the
 * screen on.
 */
package com.brarotia.core.mvvm.base

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import event.NfcEvent
import logging.Logger
import org.greenrobot.eventbus.EventBus
import app.util.AppConfig

/**
 *
 * @Desc: default androidx.databinding with MVVM architecture
 * @param <B>: data binding type of the layout.
 */
abstract class BaseBindingActivity<B : ViewDataBinding> : BaseActivity(), DataBindingView<B> {

  /**
   * Assigned in onCreate. When needsRestore finishes the activity early it stays unset, and
   * reading it then throws.
   */
  protected lateinit var binding: B

  //region nfc ------------
  private var nfcAdapter: NfcAdapter? = null
  private var nfcPendingIntent: PendingIntent? = null
  private var nfcIntentFilters: Array<IntentFilter>? = null
  private var nfcTechLists: Array<Array<String>>? = null
  /**
   * Returning false makes handleNfcIntent ignore tags, though foreground dispatch is still
   * enabled.
   */
  open fun isNfcEnabled(): Boolean {
    return true
  }

  private fun readNdefRecords(tag: Tag, intent: Intent) {
    @Suppress("DEPRECATION") val rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
    rawMessages?.let {
      val messages: MutableList<NdefMessage> = ArrayList(it.size)
      for (raw in it) {
        messages.add(raw as NdefMessage)
      }
      for (msg in messages) {
        for (record in msg.records) {
          val payload = record.payload
          if (payload == null || payload.isEmpty()) continue
          // the first payload byte is the status byte; its high bit selects the text encoding
          // and its low six bits give the length of the language code that follows it
          val status = payload[0].toInt()
          val textEncoding = if (status and 0x80 == 0) {
            Charsets.UTF_8
          } else {
            Charsets.UTF_16
          }
          // Example: status 0x02 has the high bit clear, so UTF-8 is used, with a 2-byte language
          // code. The text starts at index 3, so a 10-byte payload gives 7 text bytes.
          val languageCodeLength = status and 0x3F
          val textStart = 1 + languageCodeLength
          // Skips records whose stated language length runs past the payload, which would make the
          // String constructor throw. When textStart equals the size, the text is empty.
          if (textStart > payload.size) continue
          val text = String(payload, textStart, payload.size - textStart, textEncoding)

          Logger.debug("nfc: $text")

          val baseUrl = AppConfig().baseUrl
          var finalUrl = "http://$text"
          finalUrl = finalUrl.replace("http://app.example/", baseUrl)
          EventBus.getDefault().post(NfcEvent(finalUrl))
          // Replaces the activity's intent so later getIntent calls no longer carry the tag data.
          setIntent(Intent())
        }
      }
    }
  }

  /**
   * Does nothing for a null intent, when NFC is disabled, for other actions, or when the intent
   * has no EXTRA_TAG.
   */
  fun handleNfcIntent(intent: Intent?) {

    if (intent == null) return

    if (!isNfcEnabled()) return

    when (intent.action) {
      NfcAdapter.ACTION_TECH_DISCOVERED,
      NfcAdapter.ACTION_TAG_DISCOVERED,
      NfcAdapter.ACTION_NDEF_DISCOVERED -> {
        val tag = intent.getParcelableExtra<Tag?>(NfcAdapter.EXTRA_TAG)
        tag?.let {
          readNdefRecords(it, intent)
        }
      }
    }
  }
  //endregion nfc ----------------

  override fun onCreate(savedInstanceState: Bundle?) {
    // Numbered debug logs mark each stage, so the last number logged shows where creation stopped.
    Logger.tag(">>>").debug(javaClass.simpleName+" 0")
    // Android requires super.onCreate before finishing, so it runs with null state and the binding
    // and NFC setup are skipped.
    if (needsRestore(savedInstanceState)) {
      super.onCreate(null)
      finish()
      return
    }
    Logger.tag(">>>").debug(javaClass.simpleName+" 1")
    super.onCreate(savedInstanceState)
    Logger.tag(">>>").debug(javaClass.simpleName+" 2")
    // The subclass's getLayoutId, bindView and initData run in this order. lifecycleOwner is set
    // first so LiveData bindings update with this activity's lifecycle.
    binding = DataBindingUtil.setContentView(this, getLayoutId())
    Logger.tag(">>>").debug(javaClass.simpleName+" 3")
    binding.lifecycleOwner = this
    Logger.tag(">>>").debug(javaClass.simpleName+" 4")
    bindView(binding)
    Logger.tag(">>>").debug(javaClass.simpleName+" 5")
    initData()
    Logger.tag(">>>").debug(javaClass.simpleName+" 6")
    //region nfc -----------------------------------------------------------------------------------
    nfcAdapter = NfcAdapter.getDefaultAdapter(this)?.also {
      // SINGLE_TOP delivers tag intents to onNewIntent of the running instance instead of starting
      // another one.
      val intent = Intent(this, javaClass)
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

      // FLAG_MUTABLE lets the NFC system fill in the tag extras. The analytics helper calls wrap
      // the PendingIntent creation.
      PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)
      val hook = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)
      PushAutoTrackHelper.hookPendingIntentGetActivity(hook, this, 0, intent, PendingIntent.FLAG_MUTABLE)
      nfcPendingIntent = hook

      val ndefIntent = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
      // A bad MIME type is only logged, and the filter is still used.
      try {
        ndefIntent.addDataType("text/plain")
      } catch (e: IntentFilter.MalformedMimeTypeException) {
        Logger.error(e)
      }
      nfcIntentFilters = arrayOf(ndefIntent)
      nfcTechLists = arrayOf(arrayOf(Ndef::class.java.name))
    }
    //endregion nfc --------------------------------------------------------------------------------
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    //region nfc
    handleNfcIntent(intent)
    //endregion
  }

  override fun onPause() {
    super.onPause()
    // Pairs with enableForegroundDispatch in onResume. Dispatch has to stop before the activity
    // leaves the foreground.
    nfcAdapter?.disableForegroundDispatch(this)
  }

  override fun onResume() {
    super.onResume()
    // The adapter is null on devices without NFC, which skips dispatch.
    nfcAdapter?.enableForegroundDispatch(this, nfcPendingIntent, nfcIntentFilters, nfcTechLists)
    setKeepScreenOn(true, true)
  }

  /**
   * The flag is set only when both arguments are true; any other combination clears it.
   */
  fun setKeepScreenOn(keepScreenOn: Boolean, forced: Boolean) {
    if (keepScreenOn && forced) {
      window.setFlags(
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
      )
    } else {
      window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
  }
}
