/*
 * Turns notification response objects into typed row models and then adds date headers for a list
 * display. toItems picks a row class from each object's numeric type and formats create_time into
 * a yyyy-MM-dd string that every row carries. addDateHeaders takes that output in its existing
 * order and inserts a DateHeader wherever the date string differs from the previous row's. Callers
 * are therefore expected to run toItems first and pass rows already grouped by day.
 */
package app.notification

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.module.notification.response.Object
import com.brarotia.club.utils.TimeUtils as ClubTimeUtils

object NotificationMapper {
    /**
     * A null or empty list gives an empty result, and the output keeps the input order.
     */
    fun toItems(list: List<Object>?): List<Any> {
        val result = mutableListOf<Any>()
         list?.forEach {
             // Types with no branch, such as 1 or 3, add nothing, so the output can be shorter
             // than the input.
             when(it.type) {
                 0 -> {
                     result.add(
                         NotificationSystem(
                             it.extra_info.title, it.extra_info.text, it.create_time,
                             TimeUtils.millis2String(it.create_time, "yyyy-MM-dd"), it.url, it.is_read
                         )
                     )
                 }

                 2 -> {
                     // sample_liked_users must hold at least one user, or index 0 throws. For
                     // example, users u1, u2 and u3 give first name u1, second name u2 and count
                     // 3, and u1's id becomes senderId.
                     val likeItem = LikeItem(
                         it.extra_info.sample_liked_users[0].name,
                         if (it.extra_info.sample_liked_users.size >= 2) it.extra_info.sample_liked_users[1].name else null,
                         it.extra_info.sample_liked_users.size,
                         it.extra_info.comment_text,
                         0,
                         0,
                         it.extra_info.sample_liked_users[0].id,
                         it.create_time,
                         TimeUtils.millis2String(it.create_time, "yyyy-MM-dd"),
                         it.url,
                         it.is_read,
                     )
                     result.add(likeItem)
                 }

                 // Only this branch passes the real comment target id and type, taken from
                 // extra_info.
                 4 -> {
                     result.add(CommentItem(
                         it.extra_info.sender_user.name,
                         it.extra_info.comment_text,
                         it.extra_info.comment_reply_text,
                         it.extra_info.comment_target_id,
                         it.extra_info.comment_target_type,
                         it.extra_info.sender_user.id,
                         it.create_time,
                         TimeUtils.millis2String(it.create_time, "yyyy-MM-dd"),
                         it.url,
                         it.is_read))
                 }

                 5 -> {
                     result.add(
                         NotificationTypeFive(
                             it.extra_info.title, it.extra_info.text, it.create_time,
                             TimeUtils.millis2String(it.create_time, "yyyy-MM-dd"), it.url, it.is_read
                         )
                     )
                 }

                 6 -> {
                     result.add(
                         NotificationTypeSix(
                             it.extra_info.title, it.extra_info.text, it.create_time,
                             TimeUtils.millis2String(it.create_time, "yyyy-MM-dd"), it.url, it.is_read
                         )
                     )
                 }

                 7 -> {
                     result.add(
                         NotificationSocialMessage(
                             it.extra_info.title, it.extra_info.text, it.create_time,
                             TimeUtils.millis2String(it.create_time, "yyyy-MM-dd"), it.url, it.is_read
                         )
                     )
                 }

                 8 -> {
                     result.add(
                         NotificationPaopao(
                             it.extra_info.title, it.extra_info.text, it.create_time,
                             TimeUtils.millis2String(it.create_time, "yyyy-MM-dd"), it.url, it.is_read
                         )
                     )
                 }

             }
         }

        return result
    }

    /**
     * Every element must implement NoticeItem, or the casts below throw. An empty list returns
     * empty.
     */
    fun addDateHeaders(list: List<Any>): List<Any> {
        val result = mutableListOf<Any>()
        // The result starts as a copy of all rows, and headers are inserted into it by position.
        list.forEach { result.add(it)}
        var i = 0
        var currentDate: String = ""
        // offset counts the headers inserted so far, so i + offset is the current index of
        // original item i in result. For dates A, A, B, the list [A1, A2, B] becomes [H_A, A1, A2]
        // after the first step, and B's header goes in at 2 + 1 = 3, giving [H_A, A1, A2, H_B, B].
        var offset = 0
        list.forEach {
            // The first row always gets a header. Today is judged from its millisecond create
            // time, while yesterday is judged from the formatted date string.
            if (i == 0) {
                currentDate = (it as NoticeItem).getDate()
                if (TimeUtils.isToday(it.getCreateTime())) {
                    result.add(i, DateHeader(StringUtils.getString(R.string.today)))
                } else if (ClubTimeUtils.isYesterday(it.getDate())) {
                    // At i == 0, offset is still 0, so this inserts at the front just like the
                    // today branch.
                    result.add(i+offset, DateHeader(StringUtils.getString(R.string.yesterday)))
                } else {
                    result.add(i+offset, DateHeader(it.getDate()))
                }
                offset++
            }  else {
                val date = (it as NoticeItem).getDate()
                // Headers appear only where the date changes between neighbours, so a date that
                // shows up again after a different one gets a second header.
                if (currentDate != date) {
                    currentDate = date
                    if (ClubTimeUtils.isYesterday(it.getDate())) {
                        result.add(i+offset, DateHeader(StringUtils.getString(R.string.yesterday)))
                    } else {
                        result.add(i+offset, DateHeader(date))
                    }
                    offset++
                }
            }
            // i advances once per original item, whether or not a header was inserted.
            i++
        }

        return result
    }
}
