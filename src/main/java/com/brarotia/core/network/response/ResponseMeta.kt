/*
 * Holds the status, code and message of a response and classifies them: ok() tests the status
 * against SUCCESS, unAuthorized() tests the code against the private session-timeout code, and the
 * companion lists the other server codes callers compare with code.
 */
package com.brarotia.core.network.response

import java.io.Serializable

/**
 * meta data 类，code 定义
 */
@Suppress("unused")
data class ResponseMeta(
    val status: String?,
    val code: String?,
    val msg: String?
) : Serializable {

    /**
     * Case is ignored, so "OK" also passes; a null status gives false.
     */
    fun ok(): Boolean = status.equals(SUCCESS, true)

    /**
     * SK_ERROR is private, so callers can test for it only through this method; a null code gives
     * false.
     */
    fun unAuthorized(): Boolean = code.equals(SK_ERROR, true)

    companion object {
        const val SUCCESS = "ok"
        const val ERROR = "error"

        //没有帐号，返回错误的验证码
        const val SP_VERIFY_CODE_UNLESS = "1005"

        //没有帐号，返回错误的验证码
        const val SP_NO_ACCOUNT = "1007"

        //绑定手机号，该手机号已经存在
        const val SP_ALREADY_BIND = "1013"

        //会话超时
        private const val SK_ERROR = "1012"

        //发现有人不安分，刷评论了~
        const val SP_COMMENT_TOO_QUICK = "1035"

        //俱乐部被封，无该权限
        const val SP_NO_PERMISSION = "1019"

        //俱乐部已被解散
        const val SP_EMPTY_CLUB = "1022"

        //该用户已被封
        const val SP_BAN_ACCOUNT = "1029"

        //含有非法字符
        const val SP_SENSITIVE_WORD = "1030"

        //您需要验证后才能回答哦~
        const val SP_COMMENT_VERIFY = "1033"

        //您回答的问题已经被删除~
        const val SP_CONTENT_DELETED = "1034"

        //重复发布评论内容
        const val SP_CONTENT_DUPLICATE = "1036"

        const val SP_UNREGISTER = "1040"


        // ---------------------------- 充值限制 ---------------------------------
        //有订单未付款
        const val SP_ORDER_EXIST = "1101"

        //余额不足，请先充值。
        internal const val SP_NOT_SUFFICIENT_FUNDS = "3002"

    }
}
