/*
 * Shared contract for moment and post beans, exposing like, collect, club and permission fields.
 * Default methods delegate to MomentStateActions, which flips a like or collect flag, moves the
 * matching counter by one and returns the same mutated bean. It also maps modelType to a display
 * label.
 */
package com.brarotia.club.module.club.bean

import com.brarotia.core.user.Background
import java.io.Serializable

/**
 * 时光、广场通用接口
 */
interface MomentBeanInterface :Serializable{
    var momentType: Int//动态内容type
    var isCollect:Boolean//收藏
    var collectCount:Int//收藏计数
    var isLike:Boolean//点赞
    var likeCount:Int
    var momentID:Int//动态ID
    var clubID:Int//所在club ID
    var clubName:String
    var authorID:Int//发布者ID
    var subscribed:Boolean//是否是club member
    var badges:List<Background>//发布者ICON标识
    val commentable:Boolean//是否可评论
    val allowComment:Boolean//是否可评论
    val allowLike:Boolean//是否可点赞
    /**
     * Drives location: only "moment" and "post" map to labels, and null or other values give an
     * empty label.
     */
    var modelType: String?//广场model type，时光字段
    val location:String//时光、广场标识
        get() = MomentStateActions.locationFor(this)
    /**
     * 改变当前项收藏状态并返回数据
     */
    fun exchangeCollectState():Any = MomentStateActions.toggleCollect(this)
    /**
     * 改变当前项点赞状态并返回数据
     */
    fun exchangeLikeSate():Any = MomentStateActions.toggleLike(this)
    /**
     * 用于对Bean类中点赞收藏属性的修改
     */
    object MomentStateActions{
        /**
         * 时光、广场点赞操作与状态修改
         */
        fun toggleLike(mbi: MomentBeanInterface):Any{

            if(mbi.isLike){
                //减少点赞数
                mbi.isLike = false
                // Clamps at zero, so an unlike on a count already at 0 stays 0 instead of becoming
                // -1.
                mbi.likeCount = if (mbi.likeCount - 1 >= 0) mbi.likeCount - 1 else 0
            }else{
                //增加点赞数
                mbi.isLike = true
                // At Int.MAX_VALUE adding one wraps negative, which this check turns into 0.
                mbi.likeCount = if (mbi.likeCount + 1 >= 0) mbi.likeCount + 1 else 0
            }

            return mbi
        }
        /**
         * 时光、广场收藏操作与状态修改
         */
        fun toggleCollect(mbi: MomentBeanInterface):Any{
            if (mbi.isCollect){
                //减少收藏数
                mbi.isCollect = false
                mbi.collectCount = if (mbi.collectCount - 1 >= 0) mbi.collectCount - 1 else 0
            }else{
                //增加收藏数
                mbi.isCollect = true
                mbi.collectCount = if (mbi.collectCount + 1 >= 0) mbi.collectCount + 1 else 0
            }
            return mbi
        }
        /**
         * 判断时光、广场发布动态的信息
         */
        fun locationFor(mbi: MomentBeanInterface) =
            when(mbi.modelType){
                "moment" -> "时光"
                "post" -> "广场"
                else -> ""
            }
    }

}
