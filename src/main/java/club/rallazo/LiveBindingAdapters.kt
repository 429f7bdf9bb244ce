/*
 * Data-binding adapters for the live page: two pass lists to a RecyclerView's adapter only when it
 * is the expected adapter type, and one picks the tag image by system language.
 */
package club.rallazo

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LanguageUtils
import com.brarotia.club.R
import com.brarotia.club.module.live.adapter.CommentAdapter
import com.brarotia.club.module.live.adapter.MessageAdapter
import feed.mapper.ListItemViewModel
import app.live.message.NormalGiftBean

/**
 * 直播页相关绑定
 */

@BindingAdapter("setLiveComment")
fun RecyclerView.bindLiveComments(data: List<Any>?){
    val commentAdapter = adapter
    if (commentAdapter is CommentAdapter) {
        // A null list is passed on as an empty mutable list, not skipped.
        commentAdapter.updateList(data?.toMutableList() ?: mutableListOf())
    }
}

@BindingAdapter("setLiveGifts")
fun RecyclerView.bindLiveGifts(data: List<NormalGiftBean>?){
    val commentAdapter = adapter
    if (commentAdapter is MessageAdapter) {
        commentAdapter.updateList(data?.toMutableList() ?: mutableListOf())
    }
}

@BindingAdapter("setVipTag")
fun ImageView.bindVipTag(item: ListItemViewModel){
    // Only a language code of zh, matched ignoring case, selects the Chinese tag; every other
    // language gets the English one, and item is not read.
    if (LanguageUtils.getSystemLanguage().language.trim().equals("zh",true)){
        setImageResource(R.mipmap.ic_active_tag)
    }else{
        setImageResource(R.mipmap.ic_active_tag_en)
    }
}
