/*
 * Binds a PostInputItem to an editable text row and sends every edit back through the
 * onTextChanged lambda. Each bind detaches the watcher left by an earlier bind, fills in the
 * item's text, then attaches a fresh watcher and keeps it in the field's tag for the next bind to
 * find.
 */
package app.post.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.EditTextBinding
import app.post.model.PostInputItem
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import viewholder.BindingViewHolder

class PostInputItemBinder(private val onTextChanged: (String) -> Unit) :
    ItemViewBinder<PostInputItem, BindingViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding: EditTextBinding = DataBindingUtil.inflate(
            inflater, R.layout.item_post_input, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: PostInputItem) {
        val binding = holder.binding as EditTextBinding
        (binding.inputText.tag as? TextWatcher)?.let { binding.inputText.removeTextChangedListener(it) }
        // An empty item text leaves whatever the field already shows.
        if (item.text.isNotEmpty()) {
            // This runs while no watcher is attached, so it does not echo back through
            // onTextChanged.
            binding.inputText.setText(item.text)
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                onTextChanged.invoke(binding.inputText.text.toString())
            }

            override fun afterTextChanged(editable: Editable) {}
        }
        // The tag is the only record of the active watcher; without it, recycled rows would stack
        // listeners.
        binding.inputText.tag = watcher
        binding.inputText.addTextChangedListener(watcher)
    }
}
