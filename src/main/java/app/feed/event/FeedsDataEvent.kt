package app.feed.event

import com.brarotia.club.module.feed.event.ENTRANCE_TYPE

// 发送动态列表数据的事件
data class FeedsDataEvent(val data: MutableList<Any>, val startFeedID: Int, val type: ENTRANCE_TYPE,val nextCursor:String?,val nextPage:Int?,val hasNext:Boolean?,val currentPage: Int?,val clubID:Int?,val artistID:Int?)
