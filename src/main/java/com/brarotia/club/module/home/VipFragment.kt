/*
 * Shows the member card screen for a selected club: the card image with a flip animation, the
 * user's level and points, a companion sentence, card expiry and number, and a row of preview
 * pages. bindView registers observers on a view model scoped to the activity, so its state
 * outlives this fragment's view and the club list is fetched only once. Choosing a club updates
 * selectedClubId and clubId, then asks for membership detail. The membershipUser,
 * membershipStatus, clubInfo and materials observers each redraw their own part of the screen.
 * Both membershipUser and membershipStatus lead to updateViewVisibility, because the hide rule
 * reads both.
 */
package com.brarotia.club.module.home

import feed.mapper.RouteService
import feed.mapper.VideoItem
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.hjq.shape.drawable.ShapeGradientOrientation
import com.hjq.shape.view.ShapeView
import com.brarotia.club.R
import com.brarotia.club.module.club.binder.ArticleBinder
import com.brarotia.club.module.club.binder.ClubMomentActorBinder
import com.brarotia.club.module.club.binder.ClubVideoViewBinder
import com.brarotia.club.module.club.response.StoryPageObject
import com.brarotia.club.module.club.response.VideoPageObject
import com.brarotia.club.module.home.viewmodel.HomeVipViewModel
import com.brarotia.club.module.membership.response.MembershipStatusV2
import com.brarotia.club.module.membership.response.MembershipUser
import com.brarotia.club.module.topic.response.ArtistsItem
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.brarotia.core.user.ClubInfo

import app.databinding.HomeVipBaseBinding
import app.databinding.ItemClubArticleBinding
import app.databinding.ItemClubVideoBinding
import app.util.DensityUtils
import app.image.buildResizedUrl
import app.image.loadRoundedImage
import viewholder.BindingViewHolder

import feed.mapper.StoryMapper
import feed.mapper.VideoMapper

class VipFragment : DataBindingFragment<HomeVipBaseBinding>() {
    /**
     * Scoped to the activity rather than this fragment, so club selection and cached artist data
     * survive view recreation.
     */
    private val viewModel: HomeVipViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { getViewModelFactory() }
    )
    override fun getLayoutId(): Int
        {return R.layout.fragment_vip}
    val adapter = MultiTypeAdapter()
    /**
     * Indexed by member level: level 1 to 8 map to their icons, and index 0 has no icon.
     */
    private val levelIcons = listOf<Int?>(
        null, R.mipmap.ic_vip_level_1, R.mipmap.ic_vip_level_2, R.mipmap.ic_vip_level_3, R.mipmap.ic_vip_level_4, R.mipmap.ic_vip_level_5,
        R.mipmap.ic_vip_level_6, R.mipmap.ic_vip_level_7, R.mipmap.ic_vip_level_8
    )
    /**
     * Same indexing as levelIcons, so refreshLevelStyles can compare each list index with the
     * user's level directly.
     */
    private var levelViews: List<LinearLayout> = emptyList()
    override fun bindView(binding: HomeVipBaseBinding) {
        this.binding.setViewModel(viewModel)
        this.binding.lifecycleOwner=viewLifecycleOwner
        // Filled before any observer is registered, so refreshLevelStyles has views to style from
        // the first user update.
        levelViews = listOf(
            LinearLayout(binding.root.context), // position 0 is a placeholder so positions match levels
            binding.layoutLevel1, binding.layoutLevel2, binding.layoutLevel3, binding.layoutLevel4, binding.layoutLevel5,
            binding.layoutLevel6, binding.layoutLevel7, binding.layoutLevel8
        )
        adjustCardHeight()
        viewModel.membershipUser.observe(viewLifecycleOwner) { user ->
            bindUser(binding, user)
        }
        viewModel.clubInfo.observe(viewLifecycleOwner) { info ->
            bindClubInfo(binding, info)
        }
        listOf(binding.tvRecharge,binding.vipCardLayout).forEach {
            it.setOnClickListener {
                onRechargeClick()
            }
        }
        viewModel.membershipStatus.observe(viewLifecycleOwner) { v ->
            updateCardStatus(binding, v)
        }
        viewModel.materials.observe(viewLifecycleOwner){
            bindPages(it)
        }
        // Selecting a club stores its id and name, calls release, redraws the list so the
        // selection shows, and then requests membership detail for the new id.
        adapter.register(
            ArtistsItem::class.java,
            ClubMomentActorBinder(viewModel.lastStatus,false) { clubInfo ->
                viewModel.selectedClubId.value=(clubInfo.id)
                viewModel.clubId.value=(clubInfo.name)
                viewModel.release()
                adapter.notifyDataSetChanged()
                viewModel.selectedClubId.value?.let { viewModel.getMembershipDetail(it.toString()) }
            }
        )
        this.binding.rvClubs.setAdapter(adapter)

        // Club data cached in the view model is reused; only the first bind fetches it, and that
        // fetch selects the first club when the list is not empty.
        if (viewModel.artistsData.value == null) {
            viewModel.fetchArtistsData { artistsData ->
                artistsData?.clubs?.let { clubs ->
                    if (clubs.isNotEmpty()){ viewModel.selectedClubId.value=clubs[0].id
                        viewModel.clubId.value=clubs[0].name
                    }
                    adapter.items = clubs
                }
                adapter.notifyDataSetChanged()
                // Runs even when the fetch returned no clubs, and then asks for detail only if a
                // club was selected earlier.
                viewModel.selectedClubId.value?.let { viewModel.getMembershipDetail(it.toString()) }

            }
        }else{
            adapter.items = viewModel.artistsData.value?.clubs ?: arrayListOf()
            adapter.notifyDataSetChanged()
        }
        this.binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.btnFlipCard.setOnClickListener {
            flipCard()
        }
    }
    /**
     * Decides which cover the next flip shows: when true, the back cover is loaded; each completed
     * first half inverts it.
     */
    var frontSide = false
    /**
     * Rotates the card to 90 degrees, where it is edge-on and the image swap can't be seen, loads
     * the other cover, then rotates it from -90 back to 0. Each half takes 350 ms.
     */
    private fun flipCard() {
        val cardContainer = binding.vipCardLayout
        val cardImage = binding.ivCard

        // Set camera distance to ensure proper 3D effect
        cardContainer.cameraDistance = 8000 * cardContainer.context.resources.displayMetrics.density

        // First half of animation
        val animatorOut = ObjectAnimator.ofFloat(cardContainer, "rotationY", 0f, 90f).apply {
            duration = 350
        }
        // Second half of animation
        val animatorIn = ObjectAnimator.ofFloat(cardContainer, "rotationY", -90f, 0f).apply {
            duration = 350
        }

        animatorOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
               // With no club info yet, the image and frontSide stay unchanged, but the second
               // half still plays.
               viewModel.clubInfo.getValue()?.let {
                   cardImage.loadRoundedImage(buildResizedUrl(if(frontSide)it.vip_card_back_cover?.url_pattern?:"" else it.vip_card_cover?.url_pattern?:"", binding.ivCard.width, binding.ivCard.height),
                       DensityUtils.dpToPx(30),R.drawable.bg_btn_white1_radius30)
                   frontSide=!frontSide
                }
                animatorIn.start()
            }
        })
        animatorOut.start()
    }

    /**
     * Width is the screen width minus 40 dp, and height is a fixed fraction of it. For example, a
     * 1080 px screen at density 3 gives a width of 960 and a height of 610.
     */
    private fun adjustCardHeight() {
        val params = binding.ivCard.layoutParams
        // Set width to full minus margin
        params.width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40)
        // Keep the card's aspect ratio
        params.height = (params.width * 0.6358209f).toInt()
        binding.ivCard.layoutParams = params
    }

    /**
     * Hides the level widgets only when the user is unsubscribed and at level 0. A missing user
     * has a null level, so the widgets stay visible.
     */
    private fun updateViewVisibility() {
        val status = viewModel.membershipStatus.getValue()
        val isSubscribed = status?.subscribed ?: false
        val userLevel = viewModel.membershipUser.value?.level

        if (!isSubscribed && userLevel == 0) {
            // Hide all
            binding.ivLevelIcon.visibility=View. INVISIBLE
            binding.levelProgressLayout.visibility=View.INVISIBLE
            binding.levelInfoLayout.visibility=View.INVISIBLE
            binding.tipView.visibility=View.INVISIBLE

        } else {
            // Show all
            binding.ivLevelIcon.visibility=View.VISIBLE
            binding.levelProgressLayout.visibility=View.VISIBLE
            binding.levelInfoLayout.visibility=View.VISIBLE
            binding.tipView.visibility=View.VISIBLE
        }
    }
    @SuppressLint("SetTextI18n")
    private fun bindUser(binding: HomeVipBaseBinding, user: MembershipUser?) {
        updateViewVisibility()
        refreshLevelStyles()


        // The companion sentence is rebuilt only when both the day count and the rate are present;
        // otherwise the earlier text stays.
        if (user != null && user.vip_days != null&& user.vip_days_rate!= null) {
            val name = viewModel.clubInfo.value?.name?:""
             val days = user.vip_days.toString()
            // The rate is a fraction shown as a percentage with two decimals, so 0.1234 becomes
            // "12.34%".
            val rate= String.format("%.2f", (user.vip_days_rate ?:0f)*100)+"%"
            val spannableStringBuilder = SpannableStringBuilder("")
            spannableStringBuilder.append(SpannableString("已陪伴${name} "))
            val span = SpannableString(days)
            span.setSpan(ForegroundColorSpan(ColorUtils.string2Int("#FFFBE03A")), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append(span)
            spannableStringBuilder.append(SpannableString(" 天，超越 "))
            val span1 = SpannableString(rate)
            span1.setSpan(ForegroundColorSpan(ColorUtils.string2Int("#FFFBE03A")), 0, span1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append(span1)
            spannableStringBuilder.append(SpannableString("的频道会员！"))
            binding.tvCompanion.text=(spannableStringBuilder)
        }
        // Falls back to the account's own user name when the membership user has no name.
        binding.tvUserName.text=user?.name?:(viewModel.getUserInfo().value?.data?.user_info?.name?:"")
        val params = binding.levelProgressFill.layoutParams
        // Fill height is 45 dp in pixels scaled by point_rate. At density 3 with a rate of 0.5,
        // that is 135 × 0.5 = 67 px.
        params.height= (DensityUtils.dpToPx(45)*(user?.point_rate?:0f)).toInt()
        binding.levelProgressFill.layoutParams = params
        if (user != null) {
            binding.tvCurrentLevel.text="V${user.level}"
            binding.tvNextLevel.text="V${user.level+1}"
        }
        // Reads the level from the view model, not from the parameter. With no user, the level 1
        // icon is used.
        val  icon=levelIcons[viewModel.membershipUser.value?.level?:1]
        if (icon!=null){
            binding.ivLevelIcon.setImageResource(icon)
        }
        binding.tvPoints.text = (viewModel.membershipUser.value?.points ?: 0).toString()
    }


    @SuppressLint("SetTextI18n")
    private fun updateCardStatus(binding: HomeVipBaseBinding, v: MembershipStatusV2) {
        updateViewVisibility()
        if (v.subscribed) {
            binding.tvExpireDate.visibility=View.VISIBLE
            binding.tvCardNumber.visibility=View.VISIBLE
            binding.notSubscribedView.visibility=View.INVISIBLE
            binding.tvExpireDate.setShadowLayer(2f, 0f, 1f, Color.BLACK)
            binding.tvCardNumber.setShadowLayer(2f, 0f, 1f, Color.BLACK)
            binding.tvUserName.setShadowLayer(2f, 0f, 1f, Color.BLACK)
            val cardNumber = v.card_number
            // expires_at is compared with the current epoch milliseconds: a future time shows the
            // formatted yyyy-MM-dd date, and any other time shows the expired text.
            if (v.expires_at> System.currentTimeMillis()){
                binding.tvExpireDate.text=String.format(StringUtils.getString(R.string.format_expired), TimeUtils.millis2String(v.expires_at, "yyyy-MM-dd"))
            }else{
                binding.tvExpireDate.text=StringUtils.getString(R.string.be_expired)
            }
            binding.tvCardNumber.text=String.format("%s",cardNumber)
            binding.tvRecharge.text="立即续费"
        }else{
            binding.tvExpireDate.visibility=View.INVISIBLE
            binding.tvCardNumber.visibility=View.INVISIBLE
            binding.notSubscribedView.visibility=View.VISIBLE
            binding.tvRecharge.text="立即充值"
        }
    }
    /**
     * Does nothing until a club has been selected.
     */
    private fun onRechargeClick() {
        val clubId = viewModel.selectedClubId.getValue() ?: return
        ActivityNavigator.startClub(requireContext(), clubId, "首页")
    }

    /**
     * Loads one cover into the visible card and the other cover into a 1×1 ImageView that is not
     * attached to any layout.
     */
    private fun bindClubInfo(binding: HomeVipBaseBinding, info: ClubInfo) {
        // The click listener captures the club id selected at the moment the info arrives, and it
        // is not set when no club is selected.
        viewModel.selectedClubId.getValue()?.let { clubId ->
            binding.clubEntry.setOnClickListener {
                ActivityNavigator.startClub(binding.root.context,clubId,"会员卡页")
            }
        }
        val cardOverlay = this.binding.ivCard
        cardOverlay.loadRoundedImage(buildResizedUrl(if(frontSide)info.vip_card_cover?.url_pattern?:"" else info.vip_card_back_cover?.url_pattern?:"", this.binding.ivCard.width, this.binding.ivCard.height),
            DensityUtils.dpToPx(30),R.drawable.bg_btn_white1_radius30)
        val target=android.widget.ImageView(context)
        target.layoutParams=ViewGroup.LayoutParams(1,1)
        target.loadRoundedImage(buildResizedUrl(if(frontSide)info.vip_card_back_cover?.url_pattern?:"" else info.vip_card_cover?.url_pattern?:"", this.binding.ivCard.width, this.binding.ivCard.height),
            DensityUtils.dpToPx(30),R.drawable.bg_btn_white1_radius30)
    }
    override fun onBack() {
        // When nothing is left in the navigation back stack, the whole activity is closed.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }
    /**
     * Restyles each level layout so that the one whose index equals the user's level differs from
     * the rest. A missing user counts as level 0.
     */
    private fun refreshLevelStyles() {
        val level = viewModel.membershipUser.getValue()?.level ?: 0
        levelViews.forEachIndexed { index, layout ->
            if (layout.childCount == 2) {
                 val textView = layout.children.first() as TextView
                val shapeView = layout.children.last() as ShapeView
                if (index == level) {
                    textView.setTextColor(ColorUtils.getColor(R.color.text_black1))
                    shapeView.shapeDrawableBuilder.k(ColorUtils.getColor(R.color.text_black1)).e()
                }else{
                    textView.setTextColor(ColorUtils.getColor(R.color.text_black2))
                    shapeView.shapeDrawableBuilder.n(
                        ShapeGradientOrientation
                        .TOP_TO_BOTTOM).l(ColorUtils.string2Int("#FFFBFE82"),ColorUtils.string2Int("#FFFDFFDF")).e()
                }
            }
        }
    }
    /**
     * Fetches artist data again and then membership detail for the current club. The refresh
     * indicator is stopped right away rather than in the callback.
     */
    private fun onRefresh() {
        viewModel.fetchArtistsData { _ ->
            viewModel.selectedClubId.value?.let { viewModel.getMembershipDetail(it.toString()) }

        }
        binding.refreshLayout.finishRefresh()
    }
    /**
     * Rebuilds the preview row from scratch on every update and hides the whole section when the
     * list is empty.
     */
    private fun bindPages(it: List<*>) {
        binding.pageContainer.removeAllViews()
        if (it.size==0){
            binding.pageSection.visibility=View.GONE
            return
        }
        binding.pageSection.visibility=View.VISIBLE
        // A zero width with weight 1 makes the added pages share the row's width equally.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.weight=1f
        for ((itemIndex,item) in it.withIndex()){
            // Only Map items are shown; items of any other type are skipped.
            when(item){
                is Map<*, *> -> {
                    // A map that has a "video" key becomes a video page; any other map becomes a
                    // story page.
                    if ( item["video"]!=null){
                        // The untyped map is turned back into JSON and read as the typed page
                        // object, so the mapper gets the fields it expects.
                        val cs = Gson().fromJson(Gson().toJson(item), VideoPageObject::class.java)
                        val layout = ItemClubVideoBinding.inflate(layoutInflater)
                        val vh = BindingViewHolder(layout)
                        vh.binding = layout
                        val data= VideoMapper.fromVideoPages(listOf(cs))
                        // Tapping opens the detail screen only for subscribed users; everyone else
                        // gets a toast instead.
                        val binder=ClubVideoViewBinder { itemId ->
                            if ( viewModel.membershipStatus.value?.subscribed==true)
                                ActivityNavigator.startVideoDetail(requireContext(), itemId, 1, "首页")
                            else
                                ToastUtils.showShort("开通会员独享专属陪伴")
                        }
                        binder.setEnabled(false)
                        binder.onBindViewHolder(vh, data[0] as VideoItem)
                        // The first page keeps its start padding on the left, and later pages move
                        // that amount to the right. For example, a start padding of 12 gives
                        // (12,0,0,0) for the first page and (0,0,12,0) for the rest.
                        if (itemIndex==0){
                            vh.itemView.setPadding(vh.itemView.paddingStart,0,0,0)
                        }else{
                            vh.itemView.setPadding(0,0,vh.itemView.paddingStart,0)
                        }
                        binding.pageContainer.addView(vh.itemView,layoutParams)
                    }else{
                        // Same flow as the video branch, but with the story mapper, the article
                        // layout and story detail navigation.
                        val cs = Gson().fromJson(Gson().toJson(item), StoryPageObject::class.java)
                        val layout = ItemClubArticleBinding.inflate(layoutInflater)
                        val vh = BindingViewHolder(layout)
                        vh.binding = layout
                        val data=StoryMapper.mapStoryPages(listOf(cs))
                        val binder=ArticleBinder{ itemId ->
                            if ( viewModel.membershipStatus.value?.subscribed==true)
                                ActivityNavigator.startStoryDetail(requireContext(), itemId, 2, "首页")
                            else
                                ToastUtils.showShort("开通会员独享专属陪伴")
                        }
                        binder.setBlurEnabled(false)
                        binder.onBindViewHolder(vh,data[0] as RouteService)
                        if (itemIndex==0){
                            vh.itemView.setPadding(vh.itemView.paddingStart,0,0,0)
                        }else{
                            vh.itemView.setPadding(0,0,vh.itemView.paddingStart,0)
                        }
                        binding.pageContainer.addView(vh.itemView,layoutParams)
                    }
                }
            }
        }
    }
    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
