/*
 * Data-binding adapters that render live-room chat lines into TextViews as styled spans. Each
 * adapter returns early on a null bean and leaves the view's previous text in place. The author
 * line is the user name followed by a role badge image. Comment and gift lines colour the user
 * name with the bean's name_color, or text_blue2 when that is empty. Color.parseColor throws on a
 * colour string it cannot parse.
 */
package com.brarotia.club.module.live.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.brarotia.club.R
import com.brarotia.club.view.CallbackClickableSpan
import app.live.message.NormalGiftCommentBean
import app.live.message.UserAvatarComment
import app.live.message.UserInfoComment

@BindingAdapter("setLiveAuthorCommentName")
fun bindLiveAuthorCommentName(
    view: TextView,
    bean: UserAvatarComment?
) {
    bean?.run {
        view.text = SpanUtils.with(view)
            .append(userName)
            .run {
                // Role 1 gets the author tag and role 2 the admin tag; any other role gets no
                // badge.
                if (role == 1){
                    appendImage(R.mipmap.ic_author_tag)
                }

                if (role == 2){
                    appendImage(R.mipmap.ic_admin_tag)
                }
                // The block returns the builder so that create() runs on it whether or not an
                // image was appended.
                this
            }
            .create()
    }

}

@BindingAdapter("setLiveNormalComment")
fun bindLiveNormalComment(
    view: TextView,
    bean: UserInfoComment?
) {
    bean?.run {
        // The separator is a full-width colon; for example, "Ann" and "hi" give "Ann：hi".
        val commentText = SpannableString("$userName：$content")
        // The span covers the name and the colon; in the example, indexes 0 to 4.
        commentText.setSpan(
            CallbackClickableSpan({

                },
                if (this.info.name_color.isNotEmpty()) Color.parseColor(this.info.name_color) else  ColorUtils.getColor(R.color.text_blue2)
            ),
            0,
            userName.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The rest of the text is white; in the example, indexes 4 to 6 hold "hi".
        commentText.setSpan(
            CallbackClickableSpan({

                },
                ColorUtils.getColor(R.color.white)
            ),
            userName.length + 1,
            commentText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = commentText
    }

}

@BindingAdapter("setLiveNormalGift")
fun bindLiveNormalGift(
    view: TextView,
    bean: NormalGiftCommentBean?
) {
    bean?.run {
        // A plain space separates the name and the comment, and the first span includes that
        // space.
        val commentText = SpannableString("$userName $comment")
        commentText.setSpan(
            CallbackClickableSpan({

                },
                if (this.info.name_color.isNotEmpty()) Color.parseColor(this.info.name_color) else  ColorUtils.getColor(R.color.text_blue2)
            ),
            0,
            userName.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The comment part gets the same name colour as the user name, so the whole line shows in
        // one colour.
        commentText.setSpan(
            CallbackClickableSpan({

                },
                if (this.info.name_color.isNotEmpty()) Color.parseColor(this.info.name_color) else  ColorUtils.getColor(R.color.text_blue2)
            ),
            userName.length + 1,
            commentText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = commentText
    }

}
