package com.brarotia.club.utils

import android.content.Context
import android.view.View
import app.live.message.LiveGiftBean
import app.util.DensityUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.club.dialog.ClubSignDialog
import com.brarotia.club.module.club.dialog.IOClubDialog
import com.brarotia.club.module.comment.dialog.CommentInputBottomPopup
import com.brarotia.club.module.detail.dialog.ExchangeVideoQualityDialog
import com.brarotia.club.module.detail.dialog.SubscriptDialog
import com.brarotia.club.module.download.dialog.DownloadTaskDialog
import com.brarotia.club.module.feed.dialog.FeedCommentBottomDialog
import com.brarotia.club.module.feed.viewmodel.FeedDetailViewModel
import com.brarotia.club.module.home.bean.EchoSKU
import com.brarotia.club.module.home.dialog.ClientTimeErrorDialog
import com.brarotia.club.module.home.response.AgreementPopUp
import com.brarotia.club.module.live.dialog.ExchangeResolutionDialog
import com.brarotia.club.module.live.dialog.GiftsBottomDialog
import com.brarotia.club.module.live.dialog.LiveDanmakuSettingDialog
import com.brarotia.club.module.live.dialog.LiveEventsDialog
import com.brarotia.club.module.live.dialog.LiveGamesDialog
import com.brarotia.club.module.live.dialog.LivePullMenuDialog
import com.brarotia.club.module.live.dialog.LivePushMenuDialog
import com.brarotia.club.module.live.dialog.RechargeBottomDialog
import com.brarotia.club.module.live.dialog.RechargePayBottomDialog
import com.brarotia.club.module.live.viewmodel.LivePullStreamViewModel
import com.brarotia.club.module.personal.dialog.ChatPopMenuDialog
import com.brarotia.club.module.profile.dialog.ArtistDescBottomDialog
import com.brarotia.club.module.scan.dialog.ScanQRCodeBottomDialog
import com.brarotia.club.module.setting.dialog.UpdateDialog
import com.brarotia.club.module.splash.dialog.LaunchBlockDialog
import com.brarotia.club.module.teenager.dialog.TeenagerModeTimeBlockDialog
import com.brarotia.club.module.teenager.dialog.TeenagerModelHideDialog
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.view.dialog.ImageDialog
import com.brarotia.club.view.dialog.LoadingCancelablePopupView
import com.brarotia.club.view.dialog.ShareDialog
import com.brarotia.club.view.dialog.VideoResolutionDialog
import com.brarotia.club.view.dialog.VideoSettingDialog
import com.brarotia.club.view.dialog.VideoSpeedDialog
import com.brarotia.core.user.UserInfoBean
import com.lxj.xpopup.XPopup
import wendu.dsbridge.CompletionHandler

/**
 * Each helper starts a fresh chain from XPopup.Builder(context) and ends with show(). No state is kept here
 * between calls.
 */
object XPopUtils {

    /**
     * 显示通用弹窗
     * @param msg 内容
     * @param leftCall 左边按钮回调
     * @param rightCall 右边按钮回调
     * @param rightTip 右边按钮提示，默认为确定
     * @param leftTip 左边按钮提示，默认为取消
     * @param defaultLayoutID 是否使用深色布局
     * @param isTouchOutside 是否可以点击外部关闭弹窗
     */
    fun showConfirmCancelDialog(context: Context,
                                msg: Int,
                                leftCall: (() ->  Unit)? = null,
                                rightCall: () -> Unit,
                                rightTip: Int = R.string.done,
                                leftTip: Int = R.string.cancel,
                                defaultLayoutID: Boolean = false,
                                isEscCancel: Boolean = false,
                                isTouchOutside: Boolean = false) {
        // The resource id is resolved once up front, and the resulting text becomes the body. The
        // title slot of asConfirm always gets an empty string here.
        val message = StringUtils.getString(msg)
        // Unlike showConfirmDialog, this chain passes false to dismissOnBackPressed and
        // dismissOnTouchOutside. It passes isTouchOutside to isTouchThrough.
        XPopup.Builder(context)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .isTouchThrough(isTouchOutside)
            .asConfirm(
                "", message,
                StringUtils.getString(leftTip), StringUtils.getString(rightTip),
                {
                    // The first lambda slot of asConfirm carries rightCall, which matches the second text
                    // slot, rightTip. If the text order changes, the lambda order has to change
                    // with it.
                    rightCall.invoke()
                }, {
                    // leftCall may be null. In that case the left button runs nothing of its own
                    // here.
                    leftCall?.invoke()
                }, isEscCancel,
                if (defaultLayoutID) {
                    // defaultLayoutID is a flag, not a layout id. True selects the dark layout and
                    // false the regular one.
                    R.layout.dialog_confirm_dark
                } else {
                    R.layout.dialog_confirm
                },
            ).show()
    }

    /**
     * tip == 0 means no text. The zero check avoids resolving 0 as a resource id.
     */
    fun showLoadingPopup(context: Context, tip: Int = 0): LoadingPopupView {
        // This is null when tip is 0.
        val tipText: CharSequence? = if (tip != 0) StringUtils.getString(tip) else null
        val builder = XPopup.Builder(context).hasShadowBg(false).dismissOnBackPressed(false).dismissOnTouchOutside(false)
        // Both a null and an empty resolved string take the asLoading() path. Only non-empty text
        // goes through asLoading(tipText).
        return if (tipText.isNullOrEmpty()) builder.asLoading() else builder.asLoading(tipText)
    }

    /**
     * This is the same as showLoadingPopup, except that n and o receive true instead of false.
     */
    fun showLoadingPopupDismissable(context: Context, tip: Int = 0): LoadingPopupView {
        val tipText: CharSequence? = if (tip != 0) StringUtils.getString(tip) else null
        val builder = XPopup.Builder(context).hasShadowBg(false).dismissOnBackPressed(true).dismissOnTouchOutside(true)
        return if (tipText.isNullOrEmpty()) builder.asLoading() else builder.asLoading(tipText)
    }

    /**
     * 显示可取消的加载弹窗
     * @param tip 提示文字资源，0 表示不设置
     * @param callback 加载弹窗回调
     */
    fun showLoadingCancelablePopup(
        context: Context,
        tip: Int = 0,
        callback: LoadingCancelablePopupView.CancelListener
    ): BasePopupView {
        // tip goes to the view as the raw resource id. The 0 handling is left to
        // LoadingCancelablePopupView.
        val popupView = LoadingCancelablePopupView(context, tip)
        // The callback is set before the view goes to asCustom(...), so it is already attached
        // when show() runs.
        popupView.setCallback(callback)
        // This returns the BasePopupView from show(), so the caller can keep a handle to it.
        return XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false).isDestroyOnDismiss(true).asCustom(popupView).show()
    }

    /**
     * 显示模拟对话框弹窗
     * @param msg 消息（content 为空时使用）
     * @param content 内容
     */
    fun showConfirmDialog(context: Context,
                          msg: Int, content: String? = null,
                          onCancel: (() -> Unit)? = null, onConfirm: () -> Unit,
                          leftTip: Int = R.string.done,
                          rightTip: Int = R.string.cancel,
                          nightMode: Boolean = false,
                          escCanCancel: Boolean = false,
                          touchOutsideCanCancel: Boolean = false) {
        // A non-null, non-empty content always wins. Null or "" falls back to the msg resource, so
        // msg must still be a valid id.
        val message = if (content.isNullOrEmpty()) StringUtils.getString(msg) else content
        // Unlike showConfirmCancelDialog, this passes true to both dismiss options.
        XPopup.Builder(context)
            .dismissOnBackPressed(true).dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .isTouchThrough(touchOutsideCanCancel)
            .asConfirm(
                "", message,
                StringUtils.getString(rightTip), StringUtils.getString(leftTip),
                {
                    // onConfirm sits in the first lambda slot of asConfirm, paired with the first text
                    // slot, which takes rightTip. With the defaults, that text is R.string.cancel
                    // and the second is R.string.done. This is the same on-screen order as
                    // showConfirmCancelDialog's defaults, even though the parameter names are
                    // reversed.
                    onConfirm.invoke()
                }, {
                    // A null onCancel makes the second button run nothing of its own.
                    onCancel?.invoke()
                }, escCanCancel,
                if (nightMode) {
                    // nightMode only picks between the dark and regular confirm layouts.
                    R.layout.dialog_confirm_dark
                } else {
                    R.layout.dialog_confirm
                },
            ).show()
    }

    /**
     * 显示标题带回调对话框弹窗
     * @param msg 消息（content 为空时使用）
     * @param content 内容
     */
    fun showTitleConfirmDialog(context: Context, title: String? = null,
                               msg: Int, content: String? = null,
                               onCancel: (() -> Unit)? = null,
                               onConfirm: () -> Unit,
                               leftTip: Int = R.string.done,
                               rightTip: Int = R.string.cancel,
                               nightMode: Boolean = false,
                               escCanCancel: Boolean = false,
                               touchOutsideCanCancel: Boolean = false) {
        // The same content-over-msg rule as showConfirmDialog applies: msg is used only when
        // content is null or empty.
        val message = if (content.isNullOrEmpty()) StringUtils.getString(msg) else content
        // The chain and the text and lambda order match showConfirmDialog. The differences are
        // that title is passed through, and may be null, and that the title layouts are used.
        XPopup.Builder(context)
            .dismissOnBackPressed(true).dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .isTouchThrough(touchOutsideCanCancel)
            .asConfirm(
                title, message,
                StringUtils.getString(rightTip), StringUtils.getString(leftTip),
                {
                    // This pairs with the first text slot, which takes rightTip (default
                    // R.string.cancel).
                    onConfirm.invoke()
                }, {
                    onCancel?.invoke()
                }, escCanCancel,
                if (nightMode) {
                    // These are the title variants of the layouts. Callers pass title, so the
                    // layout is expected to have room for it.
                    R.layout.dialog_title_confirm_dark
                } else {
                    R.layout.dialog_title_confirm
                },
            ).show()
    }

    /**
     * [showConfirmDialog] under the name and parameter names that most screens call: the hint is the string
     * resource [msg], or [content] when that is set. [isSingleButton] shows the confirm button alone (it goes to
     * the chain's hide-cancel slot, as [escCanCancel] does). The dialog layouts center the hint, which is what
     * callers passing [isCenterHint] ask for.
     */
    fun showTitledConfirmDialog(context: Context, msg: Int, content: String? = null,
                                onCancel: (() -> Unit)? = null,
                                onConfirm: () -> Unit,
                                confirmText: Int = R.string.done,
                                cancelText: Int = R.string.cancel,
                                nightMode: Boolean = false,
                                escCanCancel: Boolean = false,
                                touchOutsideCanCancel: Boolean = false,
                                isCenterHint: Boolean = true,
                                isSingleButton: Boolean = false) =
        showConfirmDialog(context, msg, content, onCancel, onConfirm, confirmText, cancelText,
            nightMode, escCanCancel || isSingleButton, touchOutsideCanCancel)

    /**
     * A hint with the confirm button alone ([hideCancel], through the chain's hide-cancel slot): [msg], or
     * [content] when that is set; [onConfirm] runs on confirm. A [cancelText] of 0 keeps the default label.
     */
    fun showHintDialog(context: Context, msg: Int, content: String? = null,
                       onConfirm: () -> Unit,
                       confirmText: Int = R.string.done,
                       cancelText: Int = 0,
                       nightMode: Boolean = false,
                       escCanCancel: Boolean = true,
                       touchOutsideCanCancel: Boolean = false,
                       hideCancel: Boolean = true) =
        showConfirmDialog(context, msg, content, null, onConfirm, confirmText,
            if (cancelText != 0) cancelText else R.string.cancel, nightMode, hideCancel,
            touchOutsideCanCancel)

    /**
     * positive, negative and neutral are nullable resource ids. Only positive gets a fallback,
     * R.string.done.
     */
    fun showImageDialog(context: Context,
                        imgRes: Int,
                          msg: Int, positive: Int?, negative: Int?, neutral: Int?,
                          onConfirm: () -> Unit, onCancel: (() -> Unit)?, onOther: (() -> Unit)?
    ) {
        // ImageDialog always receives non-null cancel and other handlers. A null onCancel or
        // onOther becomes an empty lambda. A null negative or neutral id is passed as null text
        // rather than being resolved.
        XPopup.Builder(context)
            .dismissOnBackPressed(true).dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(ImageDialog(context, imgRes,
                StringUtils.getString(msg),
                StringUtils.getString(positive ?: R.string.done),
                if(null != negative) StringUtils.getString(negative) else null,
                if(null != neutral) StringUtils.getString(neutral) else null,
                onConfirm,
                onCancel ?: {},
                onOther ?: {}))
            .show()
    }

    /**
     * 显示俱乐部弹窗，onConfirm 与 onCancel 均为空时不显示
     * @param userName 用户名称
     * @param userIcon 用户头像
     * @param onConfirm 点击确定
     * @param onCancel 点击取消按钮
     */
    fun showIOClubDialog(context: Context,
                          userName: String, userIcon: String,
                          onConfirm: (() -> Unit)?,
                          onCancel: (() -> Unit)?) {
        // tipType is 0 whenever onConfirm is set, whatever onCancel is. It is 1 only when
        // onConfirm is null and onCancel is set.
        val tipType = if(null != onConfirm) 0 else {
            // If both callbacks are null, nothing is built and the function returns without
            // showing anything.
            if(null == onCancel) return
            1
        }
        // Both callbacks go through unchanged, so with tipType 1 the dialog receives a null
        // onConfirm.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true).enableDrag(true)
            .isTouchThrough(true)
            .asCustom(
                IOClubDialog(
                    context, tipType, userName, userIcon, onConfirm, onCancel)
            ).show()
    }

    /**
     * This uses the same tipType rule as showIOClubDialog, with onMyVip in the onConfirm role and
     * onExitClub in the onCancel role. It also forwards onClickClose.
     */
    fun showIOClubDialogWithCancel(context: Context,
                                   userName: String, userIcon: String,
                                   onMyVip: (() -> Unit)? = null, onExitClub: (() -> Unit)? = null,
                                   onClickClose: (()-> Unit)? = null) {
        // tipType is 0 when onMyVip is set, and 1 when only onExitClub is set.
        val tipType = if(null != onMyVip) 0 else {
            // No dialog is shown when both onMyVip and onExitClub are null, even if onClickClose
            // is given.
            if(null == onExitClub) return
            1
        }
        // This chain passes false to both dismiss options and enableDrag, while showIOClubDialog
        // passes true to enableDrag and isTouchThrough.
        XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false)
            .asCustom(IOClubDialog(
                context, tipType, userName, userIcon, onMyVip, onExitClub, onClickClose)
            ).show()
    }

    /**
     * 显示俱乐部签到弹窗
     */
    fun showClubSignDialog(
        context: Context, clubId: Int, clubName: String, avatarUrl: String, isVerify: Boolean, nickname: String,
        signInDays: Int, signInRankNumber: Int, signInDaysTotal: String, awardByRank: String
    ) = XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnTouchOutside(true).dismissOnBackPressed(true).enableDrag(false)
        .asCustom(ClubSignDialog(context, clubId, clubName, avatarUrl, isVerify, nickname, signInDays, signInRankNumber, signInDaysTotal, awardByRank)).show()

    /**
     * 显示分享弹窗
     */
    fun showShareDialog(context: Context, onWechat:()->Unit, onWechatCircle: ()->Unit, onQQ: () ->Unit, onWeibo: () ->Unit) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true).enableDrag(true)
            .asCustom(ShareDialog(context, onWechat, onWechatCircle, onQQ, onWeibo)).show()
    }

    /**
     * 显示底部倍速播放弹窗
     */
    fun showVideoSpeedDialog(
        context: Context,
        nightMode: Boolean,
        speed: Float,
        speedListener: (Float) -> Unit
    ) = XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).isTouchThrough(true).enableDrag(false)
        .asCustom(VideoSpeedDialog(context, nightMode, speed, speedListener)).show()

    /**
     * 视频清晰度选择
     */
    fun showVideoResolutionDialog(
        context: Context,
        url: String,
        qualities: ArrayList<String>,
        qualityClick: (String, Int) -> Unit
    ) = XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).isTouchThrough(true).enableDrag(false)
        .asCustom(VideoResolutionDialog(context, url, qualities, qualityClick)).show()

    /**
     * 视频清晰度切换
     */
    fun showExchangeVideoQualityDialog(
        context: Context,
        url: String,
        qualities: ArrayList<String>,
        qualityClick: (String, Int) -> Unit
    ) = XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).enableDrag(false)
        .asCustom(ExchangeVideoQualityDialog(context, url, qualities, qualityClick)).show()

    /**
     * 显示视频设置弹窗
     */
    fun showVideoSettingDialog(
        context: Context, nightMode: Boolean, isLandscape: Boolean,
        speed: String, resolution: String, quality: String,
        speedClick: () -> Unit, resolutionClick: () -> Unit, qualityClick: () -> Unit
    ) = XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnTouchOutside(true).dismissOnBackPressed(true).isTouchThrough(true).enableDrag(false)
        .asCustom(
            VideoSettingDialog(
                context, nightMode, isLandscape, speed, resolution, quality,
                speedClick, resolutionClick, qualityClick
            )
        ).show()

    /**
     * 显示扫一扫弹窗
     */
    fun showScanQRCodeDialog(context: Context, callback: CompletionHandler<String>? = null) =
        XPopup.Builder(context).borderRadius(10f).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).isTouchThrough(true).enableDrag(true)
            .asCustom(ScanQRCodeBottomDialog(context, callback)).show()

    /**
     * 显示更新弹窗
     * @param version 新版本号
     * @param desc 新版本更新描述
     * @param update 更新Call
     * @param close 关闭弹窗Call
     * @param forceUpdate 是否强制更新
     */
    fun showUpdateDialog(context: Context, version:String, desc:String,
                         update:()->Unit, close:()->Unit, forceUpdate:Boolean) =
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(!forceUpdate).dismissOnBackPressed(!forceUpdate)
            .enableDrag(!forceUpdate)
            .asCustom(UpdateDialog(
                context, version, desc, forceUpdate, update, close)
            ).show()

    /**
     * 显示用户协议弹窗
     */
    fun showLaunchBlockDialog(
        context: Context,
        agreeCall: (() -> Unit),
        disagreeCall: (() -> Unit),
        agreement: AgreementPopUp? = null
    ) = XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false)
        .asCustom(LaunchBlockDialog(context, agreement, agreeCall, disagreeCall)).show()

    /**
     * 显示订阅弹窗
     * @param title 标题
     */
    fun showSubscriptDialogOnLight(
        context: Context,
        title: String,
        agreement: () -> Unit,
        disagreement: () -> Unit
    ) = XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).enableDrag(false)
        .asCustom(SubscriptDialog(context, title, agreement, disagreement)).show()

    /**
     * 显示订阅弹窗
     * @param title 标题
     */
    fun showSubscriptDialog(
        context: Context,
        title: String,
        agreement: () -> Unit,
        disagreement: () -> Unit
    ) = XPopup.Builder(context).isDestroyOnDismiss(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false)
        .asCustom(SubscriptDialog(context, title, agreement, disagreement)).show()

    /**
     * 显示青少年模式隐藏弹窗
     */
    fun showTeenagerModelHideDialog(context: Context, onConfirm: () -> Unit, onCancel: () -> Unit) =
        XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnTouchOutside(true).dismissOnBackPressed(true).enableDrag(false)
            .asCustom(TeenagerModelHideDialog(context, onConfirm, onCancel)).show()

    /**
     * 显示青少年模式时间限制弹窗
     */
    fun showTeenagerModeTimeBlockDialog(context: Context, onConfirm: () -> Unit) =
        XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false).isDestroyOnDismiss(true)
            .asCustom(TeenagerModeTimeBlockDialog(context, onConfirm)).show()

    /**
     * 显示客户端时间错误弹窗
     */
    fun showClientTimeErrorDialog(context: Context) =
        XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false).isDestroyOnDismiss(true)
            .asCustom(ClientTimeErrorDialog(context)).show()

    /**
     * 显示艺人简介弹窗
     */
    fun showArtistDescDialog(context: Context, desc: String, type: Int) =
        XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).isTouchThrough(false).enableDrag(true)
            .asCustom(ArtistDescBottomDialog(context, desc, type)).show()

    /**
     * 显示个人中心菜单弹窗
     */
    fun showChatPopMenu(context: Context, view: View, pos: Int, menuClick0: (()->Unit)? = null,
                        menuClick1: (()->Unit)? = null, menuClick2: (()->Unit)? = null,
                        menuClick3: (()->Unit)? = null, menuClick4: (()->Unit)? = null) : BasePopupView {
        // Positions 0, 1 and 2 all get an extra 20 dp vertical gap, and any other pos gets none.
        // For example, at a density of 2, pos 1 adds 40 px.
        var offsetGapY = when(pos) {
            0, 1 -> DensityUtils.dpToPx(20)
            2    -> DensityUtils.dpToPx(20)
            else -> 0
        }
        // On the "google" install channel the x offset is minus the full anchor width. Otherwise
        // it is minus half. For example, a 200 px wide view gives -200 or -100.
        var offsetGapX = if(AppHelper.isInstallChannel("google", WaClubApp.instance)) {
            0 - view.width
        } else {
            0 - view.width /2
        }
        // The y offset is half the anchor height plus the gap. For example, a 100 px tall view at
        // pos 0 and density 2 gives 50 + 40 = 90 px.
        return XPopup.Builder(context).atView(view).isDestroyOnDismiss(true).isCenterHorizontal(false).offsetX(offsetGapX).offsetY(view.height/2+offsetGapY)
            .asCustom(ChatPopMenuDialog(context, pos, menuClick0, menuClick1, menuClick2, menuClick3, menuClick4)).show()
    }

    /**
     * The chat menu with details and report (mode 0); report runs onReportClick, then onReportSucceed. The menu keeps
     * the offsets of the form above, so offsetYDp changes nothing.
     */
    fun showChatPopMenu(context: Context, anchorView: View, offsetYDp: Int, onDeeplinkClick: () -> Unit,
                        onReportClick: () -> Unit, onReportSucceed: () -> Unit) =
        showChatPopMenu(context, anchorView, 0, menuClick1 = onDeeplinkClick, menuClick3 = { onReportClick(); onReportSucceed() })

    /** The chat menu in [mode] with its copy and report items. */
    fun showChatItemMenu(context: Context, view: View, mode: Int, onCopy: () -> Unit, onReport: () -> Unit) =
        showChatPopMenu(context, view, mode, menuClick0 = onCopy, menuClick3 = onReport)

    /** The chat menu in [mode]; the mute item of a video message is its download item. */
    fun showItemMenu(context: Context, view: View, mode: Int, copyClickListener: (() -> Unit)? = null,
                     deeplinkClickListener: (() -> Unit)? = null, deleteClickListener: (() -> Unit)? = null,
                     reportClickListener: (() -> Unit)? = null, muteClickListener: (() -> Unit)? = null) =
        showChatPopMenu(context, view, mode, copyClickListener, deeplinkClickListener, deleteClickListener,
            reportClickListener, muteClickListener)

    /**
     * 显示加入俱乐部菜单记录
     */
    fun showClubActionMenu(
        context: Context, view: View, menuList: Array<String>, menuIconList: Array<Int>,
        onShareCallback: (()->Unit)?,
        onMyVipCallback: (()->Unit)?,
        onMembersCallback: (()->Unit)?,
        onExitClubCallback: (()->Unit)?
    ) {
        // An empty menuList returns before any builder is created, so no popup is shown.
        if(menuList.isEmpty()) return
        // Clicks are matched by the displayed text, not by the index i. Entries must equal the
        // resolved strings exactly, and any entry that matches none of them does nothing.
        val xpop = XPopup.Builder(context).isDestroyOnDismiss(true)
            .asCenterList("", menuList, { i, s ->
                if(s == StringUtils.getString(R.string.share)) {
                    // The share string maps to onShareCallback. A null callback turns the click
                    // into a no-op.
                    onShareCallback?.invoke()
                }
                // Each check is a separate if, so a label equal to more than one of these strings
                // would fire every matching callback.
                if(s == StringUtils.getString(R.string.my_vip)) {
                    onMyVipCallback?.invoke()
                }
                if(s == StringUtils.getString(R.string.member)) {
                    onMembersCallback?.invoke()
                }
                if(s == StringUtils.getString(R.string.exit_club)) {
                    onExitClubCallback?.invoke()
                }
            })
        xpop.show()
    }

    /**
     * 显示动态菜单记录
     */
    fun showFeedActionMenu(
        context: Context, view: View?, menuType: Int, menuList: Array<String>, menuIconList: Array<Int>,
        onCollectCallback: (()->Unit)?,
        onEditCallback: (()->Unit)?,
        onDeletCallback: (()->Unit)?,
        onReportCallback: (()->Unit)?,
    ) {
        // An empty menuList returns early and nothing is shown.
        if(menuList.isEmpty()) return
        // Dispatch is by label text against the resolved strings. The index i is not consulted.
        val xpop = XPopup.Builder(context).isDestroyOnDismiss(true)
            .asCenterList("", menuList, { i, s ->
                if(s == StringUtils.getString(R.string.collect) ||
                    s== StringUtils.getString(R.string.uncollect)) {
                    // Both the collect and the uncollect labels run the same onCollectCallback, so
                    // the caller decides which state applies.
                    onCollectCallback?.let { it1 -> it1() }
                }
                // The edit label runs onEditCallback, if it is set.
                if(s == StringUtils.getString(R.string.edit)) {
                    onEditCallback?.let { it1 -> it1() }
                }
                // The delete label runs onDeletCallback, if it is set.
                if(s == StringUtils.getString(R.string.delete)) {
                    onDeletCallback?.let { it1 -> it1() }
                }
                // The report label runs onReportCallback, if it is set.
                if(s == StringUtils.getString(R.string.report)) {
                    onReportCallback?.let { it1 -> it1() }
                }
            })
        xpop.show()
    }

    /**
     * 显示评论菜单
     */
    fun showCommentActionMenu(
        context: Context, menuList: Array<String>,
        onReportCallback: (()->Unit)?,
        onDeletCallback: (()->Unit)?,
        onMuteCallback: (()->Unit)?,
        onBlacklistCallback: (()->Unit)?,
    ) {
        // An empty menuList returns early and nothing is shown.
        if(menuList.isEmpty()) return
        // Labels map to callbacks by text, as follows: copy runs onReportCallback, reply runs
        // onDeletCallback, report runs onMuteCallback, and delete runs onBlacklistCallback.
        // Callers must pass their handlers according to this pairing, not according to the
        // parameter names.
        val xpop = XPopup.Builder(context).isDestroyOnDismiss(true)
            .asCenterList("", menuList, { i, s ->
                if(s == StringUtils.getString(R.string.copy)) {
                    // The copy label invokes the first callback parameter.
                    onReportCallback?.let { it1 -> it1() }
                }
                // The reply label invokes the second callback parameter.
                if(s == StringUtils.getString(R.string.reply)) {
                    onDeletCallback?.let { it1 -> it1() }
                }
                // The report label invokes the third callback parameter.
                if(s == StringUtils.getString(R.string.report)) {
                    onMuteCallback?.let { it1 -> it1() }
                }
                // The delete label invokes the fourth callback parameter.
                if(s == StringUtils.getString(R.string.delete)) {
                    onBlacklistCallback?.let { it1 -> it1() }
                }
            })
        xpop.show()
    }

    /**
     * 显示用户评论输入弹窗
     * @param hint 输入框提示文本
     * @param userClub 用户会话
     * @param replyTip 回复提醒语
     * @param replyUser 回复用户（用户名称|内容）
     * @param existDraft 草稿是否存在
     * @param draft 草稿箱内容
     * @param limitNum 限制字数
     * @param changeDraft 内容变化回调
     * @param postComment 评论回复回调
     * @param dismissCallback 弹窗关闭回调
     */
    fun showCommentInputPopup(
        context: Context, hint: String = "", userClub: String, replyTip: String, replyUser: String,
        existDraft: Boolean = false, draft: String, limitNum: Int,
        changeDraft: (content: String) -> Unit, postComment: (comment: String , isReplyUser: Boolean) -> Unit,
        dismissCallback: (draft: String) -> Unit
    ) {
        // The constructor takes limitNum after dismissCallback, which is not the order of this
        // function's parameters. Arguments are positional, so keep this order when editing.
        XPopup.Builder(context).autoOpenSoftInput(true)
            .isDestroyOnDismiss(false)
            .isTouchThrough(false)
            .asCustom(
                CommentInputBottomPopup(
                    context, hint, userClub, replyTip, replyUser, existDraft, draft, changeDraft, postComment,
                    dismissCallback, limitNum
                )
            ).show()
    }

    /**
     * 显示用户评论输入弹窗（带话题管理功能）
     * @param hint 输入框提示文本
     * @param userClub 用户会话
     * @param replyTip 回复提醒语
     * @param replyUser 回复用户（用户名称|内容）
     * @param existDraft 草稿是否存在
     * @param draft 草稿箱内容
     * @param limitNum 限制字数
     * @param changeDraft 内容变化回调
     * @param postComment 评论回复回调
     * @param dismissCallback 弹窗关闭回调
     * @param isCancelReplyUser 是否点击取消回复按钮
     * @param replyUserName 回复用户名称
     * @param tagList 标签列表
     * @param userInfo 用户信息
     * @param postWithTagsCallback 带标签管理的评论回复回调
     */
    fun showCommentInputPopupWithTopics(
        context: Context,
        hint: String,
        userClub: String,
        replyTip: String,
        replyUser: String,
        existDraft: Boolean,
        draft: String,
        limitNum: Int,
        changeDraft: (content: String) -> Unit,
        postComment: (comment: String, isReplyUser: Boolean) -> Unit,
        dismissCallback: (draft: String) -> Unit,
        isCancelReplyUser: Boolean,
        replyUserName: String,
        tagList: List<com.brarotia.club.module.topic.response.TopicLabelBean>,
        userInfo: UserInfoBean,
        postWithTagsCallback: (comment: String, isReplyUser: Boolean, cancelReplyUser: Boolean?, tags: List<com.brarotia.club.module.topic.response.TopicLabelBean>) -> Unit
    ) {
        // This uses the same leading arguments as showCommentInputPopup, followed by the
        // reply-cancel state, the reply name, the tags, the user, and the tag-aware post callback.
        // Both postComment and postWithTagsCallback are handed to the popup.
        XPopup.Builder(context).autoOpenSoftInput(true)
            .isDestroyOnDismiss(false)
            .isTouchThrough(false)
            .asCustom(
                CommentInputBottomPopup(
                    context, hint, userClub, replyTip, replyUser, existDraft, draft, changeDraft,
                    postComment, dismissCallback, limitNum, isCancelReplyUser, replyUserName,
                    tagList, userInfo, postWithTagsCallback
                )
            ).show()
    }

    /**
     * 动态详情评论弹窗
     */
    fun showFeedCommentDialog(context: Context, model: FeedDetailViewModel) =
        XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).moveUpToKeyboard(false).isTouchThrough(false).enableDrag(true)
            .asCustom(FeedCommentBottomDialog(context, model)).show()

    /**
     * totalSize is passed through as a Long. downloading defaults to false, and callback may be
     * null.
     */
    fun showDownloadTaskDialog(
        context: Context, totalSize: Long, downloading: Boolean = false,
        startDownload: () -> Unit, gotoDownload: () -> Unit,
        callback: ((downloaded: Boolean) -> Unit)?
    ) = XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).enableDrag(true)
        .asCustom(
            DownloadTaskDialog(
                context, totalSize, downloading, startDownload, gotoDownload, callback ?: {}
            )
        ).show()

    /**
     * 充值弹窗
     * @param liveModel 直播模型
     * @param skuClickAction 充值选项点击处理动作
     */
    fun showRechargeDialog(
        context: Context, liveModel: LivePullStreamViewModel,
        skuClickAction: (sku: EchoSKU) -> Unit
    ) = XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).isTouchThrough(false).enableDrag(true)
        .asCustom(RechargeBottomDialog(context, liveModel, skuClickAction)).show()

    /**
     * 充值支付弹窗
     * @param liveModel 直播模型
     * @param payAction 充值支付点击处理动作
     */
    fun showRechargePayDialog(
        context: Context, liveModel: LivePullStreamViewModel,
        payAction: (sku: EchoSKU, payMode: String) -> Unit
    ) = XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).isTouchThrough(false).enableDrag(true)
        .asCustom(RechargePayBottomDialog(context, liveModel, payAction)).show()


    /**
     * 显示礼物弹窗
     * @param model 直播间模型
     * @param giftSelectedCall 礼物选中回调
     * @param giveAction 赠送动作
     * @param rechargeAction 充值动作
     */
    fun showGiftsDialog(
        context: Context, model: LivePullStreamViewModel,
        giftSelectedCall: (giftBean: LiveGiftBean) -> Unit,
        giveAction: () -> Unit,
        rechargeAction: () -> Unit
    ) = XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).isTouchThrough(false).enableDrag(true)
        .asCustom(
            GiftsBottomDialog(context, model, giftSelectedCall, giveAction, rechargeAction)
        ).show()

    /**
     * 显示赛事弹窗
     * @param url 赛事网页地址
     */
    fun showLiveEventsDialog(context: Context, url: String) = XPopup.Builder(context)
        .isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).isTouchThrough(false).enableDrag(true).asCustom(LiveEventsDialog(context, url)).show()

    /**
     * 显示游戏入口弹窗
     * @param url 游戏地址
     */
    fun showLiveGamesDialog(context: Context, url: String) = XPopup.Builder(context)
        .isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).isTouchThrough(false).enableDrag(true).asCustom(LiveGamesDialog(context, url)).show()

    /**
     * 显示直播间弹幕参数设置
     * @param giftViewShow 是否显示礼物飘屏
     * @param danmuViewShow 是否显示弹幕飘屏
     * @param danmuSpeedChange 弹幕速度变化回调
     * @param danmuSizeChange 弹幕字体大小变化回调
     * @param danmuAlphaChange 弹幕透明度变化回调
     * @param danmuSwitchChange 弹幕视图显示开关状态变化回调
     * @param giftSwitchChange 礼物飘屏显示开关状态变化回调
     * @param danmuAreaChange 弹幕区域变化回调
     */
    fun showLiveDanmakuSettingDialog(
        context: Context, giftViewShow: Boolean, danmuViewShow: Boolean,
        giftSwitchChange: (state: Boolean) -> Unit, danmuSwitchChange: (state: Boolean) -> Unit,
        danmuSpeedChange: (speed: Float) -> Unit,
        danmuSizeChange: (size: Float) -> Unit,
        danmuAreaChange: (alpha: Float) -> Unit,
        danmuAlphaChange: (alpha: Int) -> Unit
    ) = XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).isTouchThrough(true).enableDrag(false)
        .asCustom(
            LiveDanmakuSettingDialog(
                context, giftViewShow, danmuViewShow, giftSwitchChange, danmuSwitchChange,
                danmuSpeedChange, danmuSizeChange, danmuAreaChange, danmuAlphaChange
            )
        ).show()

    /**
     * 显示直播推流设置弹窗
     * @param camerFlip 摄像头翻转
     * @param modeSwitch 横竖屏模式切换
     * @param openBeauty 打开美颜设置
     * @param micEnable 麦克风启用开关
     * @param beautyOn 美颜开关状态
     */
    fun showLivePushMenuDialog(
        context: Context, camerFlip: () -> Unit, modeSwitch: () -> Unit, openBeauty: () -> Unit,
        micEnable: () -> Unit, beautyOn: Boolean
    ): BasePopupView = with(XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).enableDrag(false)) {
        // Inside with, asCustom is called on the builder, and the BasePopupView from show() is the
        // return value.
        asCustom(LivePushMenuDialog(context, camerFlip, modeSwitch, openBeauty, micEnable, beautyOn)).show()
    }

    /**
     * 显示直播间拉流菜单弹窗
     * @param shareCall 打开分享
     * @param qualityCall 打开清晰度切换菜单
     * @param danmuCall 打开弹幕设置
     * @param giftCall 打开礼物设置
     */
    fun showPullMenuDialog(
        context: Context, giftViewShow: Boolean, danmuViewShow: Boolean,
        shareCall: () -> Unit, qualityCall: () -> Unit,
        danmuCall: () -> Unit, giftCall: () -> Unit
    ): BasePopupView = with(
        XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).enableDrag(true)
    ) {
        // As in showLivePushMenuDialog, g(...).show() runs on the builder receiver, and its
        // BasePopupView is returned.
        asCustom(
            LivePullMenuDialog(
                context,
                giftViewShow,
                danmuViewShow,
                shareCall,
                qualityCall,
                danmuCall,
                giftCall
            )
        ).show()
    }

    /**
     * 清晰度切换
     */
    fun showExchangeResolutionDialog(
        context: Context,
        qualities: List<String>, curQualityIndex: Int,
        selectQuality: (qualityIndex: Int) -> Unit
    ) = XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).enableDrag(true)
        .asCustom(ExchangeResolutionDialog(context, qualities, curQualityIndex, selectQuality)).show()

}
