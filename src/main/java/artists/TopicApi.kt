/*
 * Wraps the topic network calls as suspend functions that return ApiResponse values. The write
 * calls (create topic, reply and content, view counting and gift lookup) build a map of string
 * form fields, run it through ParamSigner.sign, and pass the signed result to the matching
 * TopicService method. The read calls pass their arguments straight to the service without
 * signing. List and set arguments become JSON arrays through Gson, except content idents, which
 * are joined with commas.
 */
package artists

import com.google.gson.Gson
import com.brarotia.club.module.detail.response.RepliesItem
import com.brarotia.club.module.topic.response.ArtistsDataBean
import com.brarotia.club.module.topic.response.ContentDeleteBean
import com.brarotia.club.module.topic.response.CreateTopicBean
import com.brarotia.club.module.topic.response.CreateTopicContentBean
import com.brarotia.club.module.topic.response.TopicContentGiftBean
import com.brarotia.club.module.topic.response.TopicDetailPageBean
import com.brarotia.club.module.topic.response.TopicLabelAllBean
import com.brarotia.club.module.topic.response.TopicLabelDetailBean
import com.brarotia.club.module.topic.response.TopicSquarePageBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner
import topicapi.TopicService

class TopicApi(private val serviceFactory: ApiFactory, private val requestHelper: ParamSigner) {

    /**
     * The getter calls ApiFactory.getService on every read, so this class keeps no service
     * instance of its own.
     */
    private val service: TopicService
        get() = serviceFactory.getService(TopicService::class.java)

    //创建话题
    suspend fun createTopic(name: String, description: String, cover: String, clubIds: List<Int>): ApiResponse<CreateTopicBean> {
        // Club ids go as one JSON string, e.g. listOf(3, 7) becomes "[3,7]".
        val params = mapOf(
                "name" to name,
                "description" to description,
                "picture_ident" to cover,
                "club" to Gson().toJson(clubIds)
        )
        val signed = requestHelper.sign(params)
        return service.createTopic(signed)
    }

    //创建评论
    suspend fun createReply(contentId: Int, replyTo: Int?, content: String): ApiResponse<RepliesItem> {
        val params = mutableMapOf("topic_content" to contentId.toString(), "text" to content)
        // The parent field is sent only for a reply to another reply, so a top-level comment omits
        // it entirely.
        if (replyTo != null) {
            params["parent"] = replyTo.toString()
        }
        val signed = requestHelper.sign(params)
        return service.createReply(signed)
    }

    //创建内容
    suspend fun createTopicContent(text: String, idents: List<String>, clubList: Set<Int>, topicList: List<Int>, postType: Int): ApiResponse<CreateTopicContentBean> {
        val gson = Gson()
        // Joins idents with commas: ["a","b"] first builds "a,b," and the trailing comma is then
        // removed to give "a,b".
        val strBuilder = StringBuilder()
        for (ele in idents) {
            strBuilder.append("$ele,")
        }
        // The guard keeps an empty idents list from calling deleteCharAt(-1), which would throw.
        if (strBuilder.isNotEmpty())
            strBuilder.deleteCharAt(strBuilder.length - 1)
        val param = mapOf(
                "text" to text,
                "idents" to strBuilder.toString(),
                "club" to gson.toJson(clubList),
                "topics" to gson.toJson(topicList),
                "type" to postType.toString()
        )
        val signed = requestHelper.sign(param)
        return service.createTopicContent(signed)
    }

    /**
     * Both fields are optional, so a null contentId with an empty topicId list signs and sends an
     * empty map.
     */
    suspend fun incrementTopicViews(topicId: List<Int>, contentId: Int?): ApiResponse<Unit> {
        val mapOf = mutableMapOf<String, String>()
        if (contentId != null) {
            mapOf["topic_content_id"] = contentId.toString()
        }
        if (topicId.isNotEmpty()) {
            val gsonBuilder = Gson()
            mapOf["topic_id_list"] = gsonBuilder.toJson(topicId)
        }

        val signed = requestHelper.sign(mapOf)
        return service.incrementTopicViews(signed)
    }

    suspend fun fetchContentGift(contentId: Int): ApiResponse<TopicContentGiftBean> {
        val signed = requestHelper.sign(mapOf("topic_content_id" to contentId.toString()))
        return service.fetchContentGift(signed)
    }

    /**
     * 删除帖子
     */
    suspend fun deleteContent(category: Int): ApiResponse<ContentDeleteBean> {
        // This call is not signed; its single argument goes to the service as is.
        return service.deleteContent(category)
    }

    /**
     * 获取话题参与的偶像
     */
    suspend fun fetchArtists(topicId: Int): ApiResponse<ArtistsDataBean> {
        return service.fetchArtists(topicId)
    }

    /**
     *  获取话题详情
     */
    suspend fun fetchTopicDetail(topicId: Int): ApiResponse<TopicDetailPageBean> {
        return service.fetchTopicDetail(topicId)
    }

    /* 获取话题广场信息 */
    suspend fun fetchTopicSquare(clubId: Int?, zeroAllOneHotThreeNew: Int?, page: Int, order: Int, keyword: String?): ApiResponse<TopicSquarePageBean> {
        // Nullable filters are forwarded unchanged, so the service decides how a null club, type
        // or keyword is sent.
        return service.fetchTopicSquare(clubId, zeroAllOneHotThreeNew, page, order, keyword)
    }

    /**
     * 获取话题标签详情
     */
    suspend fun fetchTopicLabelDetail( labelId: Int): ApiResponse<TopicLabelDetailBean> {
        return service.fetchTopicLabelDetail(labelId)
    }

    /**
     * 获取全部话题标签
     */
    suspend fun fetchTopicLabelAll(type: Int, page: Int, pageSize: Int, keyword: String=""): ApiResponse<TopicLabelAllBean> {
        return service.fetchTopicLabelAll(type, page, pageSize, keyword)
    }


}
