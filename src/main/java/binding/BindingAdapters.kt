/*
 * Data binding adapters for account-binding rows. Each TextView adapter shows the bound account's
 * name or a prompt string, and each ImageView adapter loads a bound or unbound icon through
 * loadCircleImage. JvmName makes SettingBindAdapters the name of the generated Java class.
 */
@file:JvmName("SettingBindAdapters")

package binding

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.image.loadCircleImage
import com.brarotia.club.R

/**
 * Both attributes must be set in the layout for this adapter to apply. When bound, a null name
 * shows empty text, not the prompt.
 */
@BindingAdapter("isBindNumber", "bindNumberName")
fun TextView.setBindNumberText(isBindNumber: Boolean, bindNumberName: String?) {
    if (isBindNumber) {
        text = bindNumberName ?: ""
    } else {
        setText(R.string.bind_number)
    }
}

@BindingAdapter("isBindQQ", "bindQQName")
fun TextView.setBindQQText(isBindQQ: Boolean, bindQQName: String?) {
    if (isBindQQ) {
        text = bindQQName ?: ""
    } else {
        setText(R.string.bind_qq_hint)
    }
}

@BindingAdapter("isBindSina", "bindSinaName")
fun TextView.setBindSinaText(isBindSina: Boolean, bindSinaName: String?) {
    if (isBindSina) {
        text = bindSinaName ?: ""
    } else {
        setText(R.string.bind_sina_hint)
    }
}

@BindingAdapter("isBindWechat", "bindWechatName")
fun TextView.setBindWechatText(isBindWechat: Boolean, bindWechatName: String?) {
    if (isBindWechat) {
        text = bindWechatName ?: ""
    } else {
        setText(R.string.bind_wechat_hint)
    }
}

/**
 * This adapter shares its attribute name with the text adapter, and data binding picks the one
 * whose receiver matches the view type.
 */
@BindingAdapter("isBindNumber")
fun ImageView.setBindNumberIcon(isBindNumber: Boolean) {
    if (isBindNumber) {
        // The same mipmap is the model, the placeholder and the error drawable, so the icon looks
        // the same while loading or after a failure, cut to a circle.
        loadCircleImage(R.mipmap.ic_bind_number, R.mipmap.ic_bind_number)
    } else {
        loadCircleImage(R.mipmap.ic_unbind_number, R.mipmap.ic_unbind_number)
    }
}

@BindingAdapter("isBindQQ")
fun ImageView.setBindQQIcon(isBindQQ: Boolean) {
    if (isBindQQ) {
        loadCircleImage(R.mipmap.ic_bind_qq, R.mipmap.ic_bind_qq)
    } else {
        loadCircleImage(R.mipmap.ic_unbind_qq, R.mipmap.ic_unbind_qq)
    }
}

@BindingAdapter("isBindSina")
fun ImageView.setBindSinaIcon(isBindSina: Boolean) {
    if (isBindSina) {
        loadCircleImage(R.mipmap.ic_bind_sina, R.mipmap.ic_bind_sina)
    } else {
        loadCircleImage(R.mipmap.ic_unbind_weibo, R.mipmap.ic_unbind_weibo)
    }
}

@BindingAdapter("isBindWechat")
fun ImageView.setBindWechatIcon(isBindWechat: Boolean) {
    if (isBindWechat) {
        loadCircleImage(R.mipmap.ic_bind_we_chat, R.mipmap.ic_bind_we_chat)
    } else {
        loadCircleImage(R.mipmap.ic_unbind_we_chat, R.mipmap.ic_unbind_we_chat)
    }
}
