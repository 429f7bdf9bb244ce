/*
 * Single-line chat input dialog. It focuses the field and opens the soft keyboard 200 ms after
 * binding. The send button is enabled only while the field holds text. Send passes the current
 * text to onSend and closes the dialog.
 */
package com.brarotia.club.module.setting.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import base.BaseDialog
import com.brarotia.club.R

class SocialChatInputDialog(
    private val onSend: ((content: String?) -> Unit)?,
) : BaseDialog() {

    companion object {
        fun show(manager: FragmentManager, onSend: (content: String?) -> Unit) {
            SocialChatInputDialog(onSend)
                .showIn(manager)
        }
    }

    private var sendButton: TextView? = null
    private var inputText: EditText? = null

    override val implLayoutId: Int
        get() = R.layout.dialog_social_chat_input

    override fun onBindView(view: View) {
        // The lookup is nullable. If the button is missing, the field stays null and
        // refreshSendState does nothing to it.
        sendButton = view.findViewById<TextView?>(R.id.message_send)?.apply {
            setOnClickListener {
                // The text is read at click time. It is null if the input view was not found.
                onSend?.invoke(inputText?.text?.toString())
                dismissAllowingStateLoss()
            }
        }

        inputText = view.findViewById<EditText?>(R.id.inputText)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // 实时更新发送按钮状态
                    refreshSendState()
                }
            })
        }
        // The keyboard request goes on the input view's message queue 200 ms later rather than
        // running during binding.
        inputText?.postDelayed({
            showKeyboard()
        }, 200L)
    }

    private fun showKeyboard() {
        inputText?.let {
            it.requestFocus()
            // If the dialog is no longer attached by then, context is null and no keyboard is
            // shown.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun refreshSendState() {
        val text = inputText?.text?.toString()
        // The button is updated only after a text change, so before the first keystroke its
        // enabled state comes from the layout.
        sendButton?.isEnabled = !text.isNullOrEmpty()
    }

}
