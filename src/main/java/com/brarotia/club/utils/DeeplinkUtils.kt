/*
 * Routes links by scheme to either an in-app web view or app navigation. For http, https and the
 * obdano scheme, resolveRouteCode maps the host and path to an integer route code, and for some
 * paths it opens the screen itself while classifying. Code 0 goes to openH5, with obdano rewritten
 * to https. Any other code is rewritten to the wa scheme, gets a slash fix for codes 8 and 9, and
 * goes to openApp unless the screen was already opened (codes 7 and 14 to 16). wa links go
 * straight to openApp, and any other scheme is ignored.
 */
package com.brarotia.club.utils

import android.content.Context
import android.net.Uri
import chat.ChatEvent
import com.blankj.utilcode.util.ActivityUtils
import com.brarotia.club.module.personal.ChatActivity
import logging.Logger
import org.greenrobot.eventbus.EventBus

object DeeplinkUtils {
    enum class URLType {
        VUE_ROUTER
    }

    /**
     * @param context 上下文
     * @param uri 需要校验的链接
     * @param openH5 内置h5打开，schema需要是http或者https
     * @param openApp 外部打开，schema需要是wa://开头的
     * @param pageLaunchSource 页面来源
     */
    fun dispatchUri(
        context: Context,
        uri: Uri,
        openH5: (Uri) -> Unit,
        openApp: (Uri) -> Unit,
        pageLaunchSource: String? = null
    ) {
        Logger.e("uri=$uri")
        // A null scheme becomes an empty string, which matches no branch, so nothing is opened.
        when (uri.scheme ?: "") {
            "obdano", "http", "https" -> {
                val checkResult = resolveRouteCode(uri = uri, pageLaunchSource = pageLaunchSource, context = context)
                Logger.e("checkResult=$checkResult")
                // Code 0 means the host did not match, the path was empty, or no path pattern
                // matched. For example, an https link to any other host opens in the web view.
                if (checkResult == 0) {
                    openH5(Uri.parse(uri.toString().replace("obdano://", "https://")))
                } else {
                    // replace rewrites every occurrence anywhere in the string, not only at the
                    // start, and one host name is swapped for another.
                    val uriStr = uri.toString()
                        .replace("http://", "wa://")
                        .replace("https://", "wa://")
                        .replace("obdano://", "wa://")
                        .replace("oia.weechoapp.com", "weechoapp.com")
                    Logger.e("uriStr=$uriStr")
                    var exchangeUri = if (checkResult == 8 && !uriStr.contains("/?next=")) {
                        uriStr.replace("?next=", "/?next=")
                    } else {
                        uriStr
                    }
                    // Code 9 gets the same slash insertion before ?source=, applied to the string
                    // already produced for code 8.
                    exchangeUri = if (checkResult == 9 && !exchangeUri.contains("/?source=")) {
                        exchangeUri.replace("?source=", "/?source=")
                    } else {
                        exchangeUri
                    }
                    // Codes 7 and 14 to 16 already opened their screen or posted an event inside
                    // resolveRouteCode, so they return here and openApp is not also called.
                    if (checkResult == 7) {
                        return
                    }
                    if (checkResult in listOf(14, 15, 16)) {
                        return
                    }
                    val parsedUri = Uri.parse(exchangeUri)
                    Logger.e("exchangeUri=$parsedUri")
                    openApp(parsedUri)
                }
            }
            "wa" -> {
                openApp(uri)
                return
            }
        }
    }

    /**
     * 检测是否是topiccontent类型的uri
     * @param uri Uri
     * @return Boolean true是，false否
     */
    fun isTopicContentUri(uri: Uri?): Boolean {
        // Returns true only for exactly two segments, "topiccontent" followed by an integer.
        // /topiccontent/42 gives true, while /topiccontent/abc and a number too large for Int,
        // such as 3000000000, give false.
        if (uri == null) return false
        val segments = uri.pathSegments
        return segments.size == 2 && segments[0] == "topiccontent" && segments[1].toIntOrNull() != null
    }

    /**
     * @param uri 判断需要判断的uri
     */
    private fun resolveRouteCode(uri: Uri, pageLaunchSource: String?, context: Context): Int {
        return when {
            // contains is a substring test, so any authority that includes the expected host text,
            // such as a subdomain, takes this branch.
            uri.authority?.contains("weechoapp.com") == true -> {
                // A link to the expected host with no path returns 0, so dispatchUri opens it in
                // the web view.
                if (uri.pathSegments.isNullOrEmpty()) return 0
                val pathSegments = uri.pathSegments

                Logger.e("pathSegments=$pathSegments")
                // The checks are separate ifs rather than else-ifs, but their sizes and first
                // segments differ, so at most one of them matches and sets the code.
                var checkResult = 0
                // 跳转个人主页
                if (pathSegments.size == 2 && pathSegments[0] == "home" && pathSegments[1].toIntOrNull() != null) {
                    checkResult = 12
                }
                // 跳转机构主页
                if (pathSegments.size == 2 && pathSegments[0] == "club" && pathSegments[1].toIntOrNull() != null) {
                    checkResult = 1
                }
                // 跳转动态详情
                if (pathSegments.size == 4 && pathSegments[0] == "club" && pathSegments[1].toIntOrNull() != null &&
                    pathSegments[2] == "moment" && pathSegments[3].toIntOrNull() != null
                ) {
                    checkResult = 2
                }
                // 跳转话题详情
                if (pathSegments.size == 2 && pathSegments[0] == "topiccontent" && pathSegments[1].toIntOrNull() != null) {
                    checkResult = 17
                }
                // 跳转内容详情（视频）
                if (pathSegments.size == 2 && pathSegments[0] == "video" && pathSegments[1].toIntOrNull() != null) {
                    checkResult = 3
                }
                // 跳转内容详情（短视频）
                if (pathSegments.size == 2 && pathSegments[0] == "story" && pathSegments[1].toIntOrNull() != null) {
                    checkResult = 4
                }
                // 跳转活动详情
                if (pathSegments.size == 2 && pathSegments[0] == "announcement" && pathSegments[1].toIntOrNull() != null) {
                    checkResult = 5
                }
                // 跳转动态评论
                if (pathSegments.size == 3 && pathSegments.isNotEmpty() && (pathSegments[0] == "moment" || pathSegments[0] == "video" || pathSegments[0] == "story") &&
                    pathSegments[1].toIntOrNull() != null && pathSegments[2] == "comment"
                ) {
                    checkResult = 6
                }
                // 跳转用户主页
                if (pathSegments.size == 2 && pathSegments[0] == "artist" && pathSegments[1].toIntOrNull() != null) {
                    checkResult = 7
                    // Opens the artist profile here as a side effect of classifying; toInt can't
                    // throw because toIntOrNull just matched. A null pageLaunchSource is passed as
                    // an empty string.
                    ActivityNavigator.startArtistProfile(
                        artistId = pathSegments[1].toInt(),
                        context = context,
                        source = pageLaunchSource ?: ""
                    )
                }
                // 跳转消息
                if (pathSegments.size == 1 && pathSegments[0] == "notification") {
                    checkResult = 8
                }
                // 跳转直播间
                if (pathSegments.size == 2 && pathSegments[0] == "live") {
                    checkResult = 9
                }
                // 跳转意见反馈
                if (pathSegments.size == 1 && pathSegments[0] == "feedback") {
                    checkResult = 10
                }

                //跳转青少年模式设置页面
                if (pathSegments.size == 1 && pathSegments[0] == "teenmode_setting") {
                    checkResult = 11
                }

                //跳转直播推送详情
                if (pathSegments.size == 1 && pathSegments[0] == "live_push") {
                    checkResult = 13
                }

                //跳转俱乐部player卡
                if (pathSegments.size == 3 && pathSegments[0] == "club" && pathSegments[1].toIntOrNull() != null && pathSegments[2] == "card") {
                    checkResult = 14
                    // Opens the club screen directly; code 14 then makes dispatchUri return
                    // without calling openApp.
                    ActivityNavigator.startClub(
                        context = context,
                        clubId = pathSegments[1].toInt(),
                        sourceTag = pageLaunchSource ?: ""
                    )
                }

                //跳转群聊
                if (pathSegments.size == 2 && pathSegments[0] == "conversation" && pathSegments[1].toIntOrNull() != null) {
                    checkResult = 15
                    // Opens the conversation for this uid directly; code 15 stops dispatchUri from
                    // also calling openApp.
                    ActivityNavigator.startImForUid(
                        context = context,
                        uid = pathSegments[1].toInt()
                    )
                }

                //跳转用户聊天
                if (pathSegments.size == 2 && pathSegments[0] == "chatroom" && pathSegments[1].toIntOrNull() != null) {
                    checkResult = 16
                    // If ChatActivity is already on top, a ChatEvent is posted on EventBus.getDefault() instead
                    // of opening another chat screen.
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity is ChatActivity) {
                        EventBus.getDefault().post(ChatEvent(pathSegments[1].toInt()))
                    } else {
                        ActivityNavigator.startImForUser(
                            context = context,
                            clubId = pathSegments[1].toInt()
                        )
                    }
                }
                //用户资料页面
                if (pathSegments.size == 2 && pathSegments[0] == "social_user_info" && pathSegments[1].toIntOrNull() != null) {
                    checkResult = 18
                }

                //用户聊天
                if (pathSegments.size == 2 && pathSegments[0] == "social_conversation" && pathSegments[1].toIntOrNull() != null) {
                    checkResult = 19
                }
                // A path that matched nothing keeps the initial 0 and so opens in the web view.
                checkResult
            }

            else -> 0
        }
    }
}
