/*
 * Resolves Android data-binding objects for this module's layouts. getDataBinder takes a layout
 * resource id and turns it into a local id from 1 to 232 through layoutIdMap. It then splits that
 * id into five groups of fifty and passes it to one of five bind methods, which check the root
 * view's tag and build the matching binding class. getLayoutId works the other way, turning a root
 * tag such as "layout/item_club_0" back into a resource id through InnerLayoutIdLookup, and
 * convertBrIdToString names binding-variable ids through InnerBrLookup. All tables are static,
 * filled once in static initializers and only read afterwards.
 */
package com.brarotia.club;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AboutAppBinding;
import app.databinding.BaseTopicLabelBindingImpl;
import app.databinding.VideoItemBindingImpl;
import app.databinding.LiveRoomBinding;
import app.databinding.ActiveAccountBindingImpl;
import app.databinding.ActiveClubTipBinding;
import app.databinding.ActiveVipBinding;
import app.databinding.ActivityChatBindingImpl;
import app.databinding.ActivityWebViewBinding;
import app.databinding.ActorItemBinding;
import app.databinding.AdBinding;
import app.databinding.AnnounceBinding;
import app.databinding.ArticleHeaderBinding;
import app.databinding.ArticleItemBinding;
import app.databinding.ItemClubPreviewBindingImpl;
import app.databinding.ArtistFeedFragmentBinding;
import app.databinding.ArtistProfileBindingImpl;
import app.databinding.ArtistsBinding;
import app.databinding.AttentionSettingBinding;
import app.databinding.AudioItemBinding;
import app.databinding.AudioItemBindingImpl;
import app.databinding.AvatarBinding;
import app.databinding.BannerChildBindingImpl;
import app.databinding.BeautyBinding;
import app.databinding.BenefitItemBinding;
import app.databinding.ItemGalleryBindingImpl;
import app.databinding.BindNumberBinding;
import app.databinding.BindVerificationBinding;
import app.databinding.CaptionItemBinding;
import app.databinding.CaptionsBinding;
import app.databinding.ChatItemBindingImpl;
import app.databinding.ChooseAreaBinding;
import app.databinding.ClubCardBinding;
import app.databinding.ClubCommonActionBinding;
import app.databinding.ClubEventListBinding;
import app.databinding.ClubFeedBindingImpl;
import app.databinding.ClubItemBinding;
import app.databinding.ItemHomePictureChildBindingImpl;
import app.databinding.ClubPostItemBinding;
import app.databinding.ClubStoryBinding;
import app.databinding.ClubVideoListBinding;
import app.databinding.ClubsBindingImpl;
import app.databinding.CollectionCommonActionBinding;
import app.databinding.CollectionFeedBindingImpl;
import app.databinding.CollectionPlaybackBindingImpl;
import app.databinding.CollectionScreenBinding;
import app.databinding.CollectionStoryBindingImpl;
import app.databinding.CollectionVideoBindingImpl;
import app.databinding.CommentActivityBinding;
import app.databinding.CommentItemBinding;
import app.databinding.UserProfileBindingImpl;
import app.databinding.ItemNotificationCommentBindingImpl;
import app.databinding.ContainerBinding;
import app.databinding.ContentItemBinding;
import app.databinding.ConversationItemBinding;
import app.databinding.DebugMessageBinding;
import app.databinding.DebugPanelBinding;
import app.databinding.DescriptionBinding;
import app.databinding.DownloadEditBinding;
import app.databinding.DownloadItemBinding;
import app.databinding.EditNickBinding;
import app.databinding.ItemReportEdtBindingImpl;
import app.databinding.EmptyLayoutBindingImpl;
import app.databinding.EventPlaceholderBinding;
import app.databinding.FeedPlayerBinding;
import app.databinding.FeedTagItemBinding;
import app.databinding.FeedbackBinding;
import app.databinding.ActivityFeedbackWebViewBindingImpl;
import app.databinding.FeedbackOptionBinding;
import app.databinding.FragmentClubBinding;
import app.databinding.FragmentContainerBindingImpl;
import app.databinding.FragmentCreateTopicBinding;
import app.databinding.FragmentLoginVerificationBinding;
import app.databinding.FrameBinding;
import app.databinding.FrameLayoutBindingImpl;
import app.databinding.FrameContainerBindingImpl;
import app.databinding.FullScreenVideoBindingImpl;
import app.databinding.GalleryBindingImpl;
import app.databinding.GiftPanelBinding;
import app.databinding.HomeBannerBinding;
import app.databinding.HomeBinding;
import app.databinding.FragmentHomeBindingImpl;
import app.databinding.MainBindingImpl;
import app.databinding.HomeChatBinding;
import app.databinding.HomeFeedItemBinding;
import app.databinding.HomeHeaderBinding;
import app.databinding.HomeMerchandiseBinding;
import app.databinding.HomePictureBinding;
import app.databinding.HomeTopicsBinding;
import app.databinding.HomeVideoBinding;
import app.databinding.HomeVipBinding;
import app.databinding.HotDiscussionTopicBindingImpl;
import app.databinding.HotTopicSelectBinding;
import app.databinding.ChatTitleBarBinding;
import app.databinding.ImageGridItemBinding;
import app.databinding.ImageItemBinding;
import app.databinding.CardItemBindingImpl;
import app.databinding.ItemAvatarBinding;
import app.databinding.ItemAvatarTextBinding;
import app.databinding.ItemChatInLeftTextBindingImpl;
import app.databinding.ItemBannerBindingImpl;
import app.databinding.ItemClubCardBindingImpl;
import app.databinding.ItemFollowUserBinding;
import app.databinding.ItemFrameBinding;
import app.databinding.ItemImageBinding;
import app.databinding.BaseItemImageBindingImpl;
import app.databinding.ItemImagesBinding;
import app.databinding.ItemLivingTagBinding;
import app.databinding.ItemSocialChatRemoteBindingImpl;
import app.databinding.ItemNotificationTitleBindingImpl;
import app.databinding.ItemTagBindingImpl;
import app.databinding.ItemTitleBindingImpl;
import app.databinding.ItemTopicTagBinding;
import app.databinding.ItemTopicUserBinding;
import app.databinding.ItemVideoBindingImpl;
import app.databinding.LabelItemBinding;
import app.databinding.LinearBinding;
import app.databinding.RootGiftCommentBindingImpl;
import app.databinding.ItemNotificationDividerBindingImpl;
import app.databinding.LinearLayoutBinding;
import app.databinding.LiveAvatarItemBindingImpl;
import app.databinding.LivePullStreamBinding;
import app.databinding.LivePullStreamBindingLandImpl;
import app.databinding.LivePushBinding;
import app.databinding.LivePushStreamBindingLandImpl;
import app.databinding.LiveRoomInfoBinding;
import app.databinding.LiveRoomItemBinding;
import app.databinding.LoginBindingImpl;
import app.databinding.LoginNumberBindingImpl;
import app.databinding.LoginPlatformBinding;
import app.databinding.LoginRegisterBindingImpl;
import app.databinding.MemberFollowItemBinding;
import app.databinding.MemberListBinding;
import app.databinding.MembershipAbilityBinding;
import app.databinding.MembershipCardBinding;
import app.databinding.MembershipItemBinding;
import app.databinding.MerchItemBinding;
import app.databinding.MessageFilterBinding;
import app.databinding.MomentDetailBinding;
import app.databinding.MomentFourImgBinding;
import app.databinding.MomentItemBinding;
import app.databinding.ItemClubFenvenixPreTextBindingImpl;
import app.databinding.ItemClubFenvenixThreeImageBindingImpl;
import app.databinding.ItemClubFenvenixVoiceBindingImpl;
import app.databinding.MomentTabsBinding;
import app.databinding.MomentTwoImgItemBinding;
import app.databinding.MomentVideoItemBinding;
import app.databinding.NickNameBinding;
import app.databinding.EditProfileBindingImpl;
import app.databinding.NotificationListBinding;
import app.databinding.PayBinding;
import app.databinding.PersonalBindingImpl;
import app.databinding.PersonalInfoBinding;
import app.databinding.FragmentSettingPersonalInfoBindingImpl;
import app.databinding.PlaybackDetailBindingImpl;
import app.databinding.PlaybackSpeedBinding;
import app.databinding.PostDetailBinding;
import app.databinding.FragmentChatroomPostBindingImpl;
import app.databinding.PostPreviewBindingImpl;
import app.databinding.ProductSkuBinding;
import app.databinding.ProfileBinding;
import app.databinding.PublishTopicBindingImpl;
import app.databinding.QrScannerBinding;
import app.databinding.RecommendItemBindingImpl;
import app.databinding.ItemHomeRecommendBindingImpl;
import app.databinding.RecyclerViewBinding;
import app.databinding.ItemHomePostBindingImpl;
import app.databinding.ReportBindingImpl;
import app.databinding.ReportBlockBinding;
import app.databinding.ItemReportContentBindingImpl;
import app.databinding.ReportReasonBinding;
import app.databinding.ResolutionSelectBinding;
import app.databinding.SearchBarBindingImpl;
import app.databinding.SelectMessageTypeBinding;
import app.databinding.SendGiftBinding;
import app.databinding.SettingBindAccountBinding;
import app.databinding.SettingsBinding;
import app.databinding.SingleCardBinding;
import app.databinding.SingleFrameBinding;
import app.databinding.SingleTextBinding;
import app.databinding.FragmentSocialCollectBindingImpl;
import app.databinding.SocialChatLocalMsgBinding;
import app.databinding.SocialFollowBindingImpl;
import app.databinding.FragmentSocialMyMessageBindingImpl;
import app.databinding.FragmentSocialChatBindingImpl;
import app.databinding.FragmentSocialChatMsgNextBindingImpl;
import app.databinding.SocialPrivacyBinding;
import app.databinding.SocialBindingImpl;
import app.databinding.SocialUserBinding;
import app.databinding.SplashSkipBinding;
import app.databinding.SquareTopicBinding;
import app.databinding.StoryDetailBindingImpl;
import app.databinding.TitleItemBindingImpl;
import app.databinding.SystemMessageItemBinding;
import app.databinding.SystemTagItemBinding;
import app.databinding.TeenagerModeBindingImpl;
import app.databinding.FragmentCloseTeenagerBindingImpl;
import app.databinding.TeenagerPasswordBindingImpl;
import app.databinding.TextItemBinding;
import app.databinding.TextViewBinding;
import app.databinding.TimeItemBinding;
import app.databinding.ItemStoryDetailInfoBindingImpl;
import app.databinding.ToolbarBindingImpl;
import app.databinding.FragmentTopicBindingImpl;
import app.databinding.FragmentTopicHotBindingImpl;
import app.databinding.FragmentTopicNewBindingImpl;
import app.databinding.TopicItemBindingImpl;
import app.databinding.ItemSelectHotDiscussionTopicBindingImpl;
import app.databinding.TopicLabelBindingImpl;
import app.databinding.TopicChildItemBindingImpl;
import app.databinding.TopicLabelItemBinding;
import app.databinding.ItemTopicLabelsBindingImpl;
import app.databinding.TopicLabelsBinding;
import app.databinding.TopicRecommendBinding;
import app.databinding.TopicTagsBinding;
import app.databinding.ArtistTagsBindingImpl;
import app.databinding.UserHeaderBindingImpl;
import app.databinding.VerifyPhoneBinding;
import app.databinding.VideoDetailBinding;
import app.databinding.VideoHeaderBinding;
import app.databinding.VideoItemBinding;
import app.databinding.AvatarItemBindingImpl;
import app.databinding.MediaItemBindingImpl;
import app.databinding.VideoCoverBindingImpl;
import app.databinding.ItemChatInLeftVideoBindingImpl;
import app.databinding.ItemClubVideoBindingImpl;
import app.databinding.MediaCardBindingImpl;
import app.databinding.VideoPlaceholderBinding;
import app.databinding.VideoSettingsBinding;
import app.databinding.VideoTrimmerBindingImpl;
import app.databinding.ViewFlipperBindingImpl;
import app.databinding.ViewPagerBinding;
import app.databinding.ViewRecyclerBindingImpl;
import app.databinding.VipCardBinding;
import app.databinding.VoiceItemBinding;
import app.databinding.ItemChatInLeftAudioBindingImpl;
import app.databinding.VideoCardItemBindingImpl;
import app.databinding.WebLoadingBinding;

/**
 * The mapper keeps no instance state: every method reads the static tables below, so separate
 * instances give the same answers. A layout id this mapper does not list yields null from
 * getDataBinder and 0 from getLayoutId rather than an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout that is not listed here. The ids run without gaps up to 232, so (id - 1)
   * / 50 always picks one of the five bind methods.
   */
  private static final int LAYOUT_ACTIVITYADSPLASH = 1;

  private static final int LAYOUT_ACTIVITYANNOUNCE = 2;

  private static final int LAYOUT_ACTIVITYARTISTPROFILE = 3;

  private static final int LAYOUT_ACTIVITYCHOOSEAREACODE = 4;

  private static final int LAYOUT_ACTIVITYCOMMENT = 5;

  private static final int LAYOUT_ACTIVITYDEBUG = 6;

  /**
   * Id 7 is one of three ids, along with 67 and 68, whose case accepts both a portrait tag and a
   * "layout-land" tag, each building a different binding class.
   */
  private static final int LAYOUT_ACTIVITYFEEDDETAIL = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACKWEBVIEW = 8;

  private static final int LAYOUT_ACTIVITYHOME = 9;

  private static final int LAYOUT_ACTIVITYSCANQRCODE = 10;

  private static final int LAYOUT_ACTIVITYSINGLECONTAINER = 11;

  private static final int LAYOUT_ACTIVITYVIDEOCROP = 12;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 13;

  /**
   * Ids 14 to 20 are the dialog_ layouts; all of them fall in group 0 and are handled by
   * bindFirstLayouts.
   */
  private static final int LAYOUT_DIALOGLIVEPUSHMORE = 14;

  private static final int LAYOUT_DIALOGPERMISSIONPAYTIP = 15;

  private static final int LAYOUT_DIALOGSOCIALCHATMOREMSGTYPE = 16;

  private static final int LAYOUT_DIALOGVIDEOCAPTIONS = 17;

  private static final int LAYOUT_DIALOGVIDEORESOLUTION = 18;

  private static final int LAYOUT_DIALOGVIDEOSETTING = 19;

  private static final int LAYOUT_DIALOGVIDEOSPEED = 20;

  /**
   * Ids 21 to 105 are the fragment_ layouts. They span three bind methods: 21 to 50 in the first,
   * 51 to 100 in the second and 101 to 105 in the third.
   */
  private static final int LAYOUT_FRAGMENTALLCLUBS = 21;

  private static final int LAYOUT_FRAGMENTARTISTFEED = 22;

  private static final int LAYOUT_FRAGMENTCHAT = 23;

  private static final int LAYOUT_FRAGMENTCHATROOMPOST = 24;

  private static final int LAYOUT_FRAGMENTCLOSETEENAGER = 25;

  private static final int LAYOUT_FRAGMENTCLUB = 26;

  private static final int LAYOUT_FRAGMENTCLUBEVENT = 27;

  /**
   * Named CLUBFEED, but layoutIdMap pairs it with fragment_club_zalvovel. The constant name is
   * only a label for the number 28; tags and error messages use the layout name.
   */
  private static final int LAYOUT_FRAGMENTCLUBFEED = 28;

  /**
   * Paired in layoutIdMap with fragment_club_fenvenix, so the case for 29 checks the
   * "layout/fragment_club_fenvenix_0" tag, whatever the constant's name suggests.
   */
  private static final int LAYOUT_FRAGMENTCLUBMOMENT = 29;

  private static final int LAYOUT_FRAGMENTCLUBSQUARE = 30;

  private static final int LAYOUT_FRAGMENTCLUBSTORY = 31;

  private static final int LAYOUT_FRAGMENTCLUBVIDEO = 32;

  private static final int LAYOUT_FRAGMENTCOLLECTION = 33;

  private static final int LAYOUT_FRAGMENTCOLLECTIONFEED = 34;

  private static final int LAYOUT_FRAGMENTCOLLECTIONMOMENT = 35;

  private static final int LAYOUT_FRAGMENTCOLLECTIONPLAYBACK = 36;

  private static final int LAYOUT_FRAGMENTCOLLECTIONSTORY = 37;

  private static final int LAYOUT_FRAGMENTCOLLECTIONVIDEO = 38;

  private static final int LAYOUT_FRAGMENTCREATETOPIC = 39;

  private static final int LAYOUT_FRAGMENTDEBUGEMPTY = 40;

  private static final int LAYOUT_FRAGMENTDOWNLOADTASK = 41;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 42;

  private static final int LAYOUT_FRAGMENTGALLERY = 43;

  private static final int LAYOUT_FRAGMENTHOME = 44;

  private static final int LAYOUT_FRAGMENTHOTTOPICDISCUSSION = 45;

  private static final int LAYOUT_FRAGMENTIM = 46;

  private static final int LAYOUT_FRAGMENTLOGIN = 47;

  private static final int LAYOUT_FRAGMENTLOGINACTIVEUNREGISTER = 48;

  private static final int LAYOUT_FRAGMENTLOGINNUMBER = 49;

  /**
   * Last id of group 0: (50 - 1) / 50 = 0, so bindFirstLayouts still handles it.
   */
  private static final int LAYOUT_FRAGMENTLOGINOTHERPLATFORM = 50;

  /**
   * First id of group 1: (51 - 1) / 50 = 1, so it goes to bindSecondLayouts even though the
   * fragment_login layouts began at 47.
   */
  private static final int LAYOUT_FRAGMENTLOGINREGISTER = 51;

  private static final int LAYOUT_FRAGMENTLOGINVERIFICATION = 52;

  private static final int LAYOUT_FRAGMENTMEMBER = 53;

  private static final int LAYOUT_FRAGMENTMEMBERSHIP = 54;

  private static final int LAYOUT_FRAGMENTMOMENT = 55;

  private static final int LAYOUT_FRAGMENTMOMENTCHILD = 56;

  private static final int LAYOUT_FRAGMENTMOMENTDETAIL = 57;

  private static final int LAYOUT_FRAGMENTMOMENTPOST = 58;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 59;

  private static final int LAYOUT_FRAGMENTOPENTEENAGER = 60;

  private static final int LAYOUT_FRAGMENTPAY = 61;

  private static final int LAYOUT_FRAGMENTPERSONAL = 62;

  private static final int LAYOUT_FRAGMENTPLAYBACKDETAIL = 63;

  private static final int LAYOUT_FRAGMENTPOSTPREVIEW = 64;

  private static final int LAYOUT_FRAGMENTPROFILE = 65;

  private static final int LAYOUT_FRAGMENTPUBLISHTOPIC = 66;

  /**
   * Ids 67 and 68 each accept a portrait and a landscape tag in bindSecondLayouts.
   * InnerLayoutIdLookup lists both tags against one resource id.
   */
  private static final int LAYOUT_FRAGMENTPULLSTREAM = 67;

  private static final int LAYOUT_FRAGMENTPUSHSTREAM = 68;

  private static final int LAYOUT_FRAGMENTRENAME = 69;

  private static final int LAYOUT_FRAGMENTREPORT = 70;

  private static final int LAYOUT_FRAGMENTSELECTHOTTOPICDISCUSSION = 71;

  private static final int LAYOUT_FRAGMENTSETNAME = 72;

  private static final int LAYOUT_FRAGMENTSETSIGNATURE = 73;

  private static final int LAYOUT_FRAGMENTSETUSERBG = 74;

  private static final int LAYOUT_FRAGMENTSETUSERPRIVACY = 75;

  private static final int LAYOUT_FRAGMENTSETTING = 76;

  private static final int LAYOUT_FRAGMENTSETTINGABOUT = 77;

  private static final int LAYOUT_FRAGMENTSETTINGBINDNUMBER = 78;

  private static final int LAYOUT_FRAGMENTSETTINGBINDPREVERIFICATION = 79;

  private static final int LAYOUT_FRAGMENTSETTINGBINDVERIFICATION = 80;

  private static final int LAYOUT_FRAGMENTSETTINGCOLLECTIONPERSONALINFO = 81;

  private static final int LAYOUT_FRAGMENTSETTINGPERSONALINFO = 82;

  private static final int LAYOUT_FRAGMENTSETTINGPUSH = 83;

  private static final int LAYOUT_FRAGMENTSETTINGSECURITY = 84;

  private static final int LAYOUT_FRAGMENTSHOP = 85;

  private static final int LAYOUT_FRAGMENTSOCIALCHAT = 86;

  private static final int LAYOUT_FRAGMENTSOCIALCHATMSGNEXT = 87;

  private static final int LAYOUT_FRAGMENTSOCIALCOLLECT = 88;

  private static final int LAYOUT_FRAGMENTSOCIALFOLLOWINFO = 89;

  private static final int LAYOUT_FRAGMENTSOCIALLIKE = 90;

  private static final int LAYOUT_FRAGMENTSOCIALMINE = 91;

  private static final int LAYOUT_FRAGMENTSOCIALMYMESSAGE = 92;

  private static final int LAYOUT_FRAGMENTSOCIALUSERINFO = 93;

  private static final int LAYOUT_FRAGMENTSPLASH = 94;

  private static final int LAYOUT_FRAGMENTSQUARE = 95;

  private static final int LAYOUT_FRAGMENTSTORYDETAIL = 96;

  private static final int LAYOUT_FRAGMENTSUPERPLAYER = 97;

  private static final int LAYOUT_FRAGMENTTEENAGERPASSWORD = 98;

  private static final int LAYOUT_FRAGMENTTOPIC = 99;

  /**
   * Last id of group 1: (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTTOPICGIFT = 100;

  /**
   * First id of group 2: (101 - 1) / 50 = 2, handled by bindThirdLayouts.
   */
  private static final int LAYOUT_FRAGMENTTOPICHOT = 101;

  private static final int LAYOUT_FRAGMENTTOPICNEW = 102;

  private static final int LAYOUT_FRAGMENTVIDEODETAIL = 103;

  private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 104;

  private static final int LAYOUT_FRAGMENTVIP = 105;

  /**
   * Ids 106 to 232 are the item_ layouts. They run from the middle of group 2 to the end of group
   * 4.
   */
  private static final int LAYOUT_ITEMBENEFITS = 106;

  private static final int LAYOUT_ITEMCAPTIONS = 107;

  private static final int LAYOUT_ITEMCHATINLEFTAUDIO = 108;

  private static final int LAYOUT_ITEMCHATINLEFTIMG = 109;

  private static final int LAYOUT_ITEMCHATINLEFTPLAYER = 110;

  private static final int LAYOUT_ITEMCHATINLEFTTEXT = 111;

  private static final int LAYOUT_ITEMCHATINLEFTVIDEO = 112;

  private static final int LAYOUT_ITEMCHATINRIGHTAUDIO = 113;

  private static final int LAYOUT_ITEMCHATINRIGHTIMG = 114;

  private static final int LAYOUT_ITEMCHATINRIGHTPLAYER = 115;

  private static final int LAYOUT_ITEMCHATINRIGHTTEXT = 116;

  private static final int LAYOUT_ITEMCHATINRIGHTVIDEO = 117;

  private static final int LAYOUT_ITEMCHATTIME = 118;

  private static final int LAYOUT_ITEMCHOOSEAREACONTENT = 119;

  private static final int LAYOUT_ITEMCHOOSEAREATITLE = 120;

  private static final int LAYOUT_ITEMCLUB = 121;

  private static final int LAYOUT_ITEMCLUBARTICLE = 122;

  private static final int LAYOUT_ITEMCLUBARTICLELISTHEADER = 123;

  private static final int LAYOUT_ITEMCLUBBANNERCHILD = 124;

  private static final int LAYOUT_ITEMCLUBEVENT = 125;

  private static final int LAYOUT_ITEMCLUBHEADERARTIST = 126;

  private static final int LAYOUT_ITEMCLUBHEADERPUSHLIVE = 127;

  /**
   * Ids 128 to 138 carry CLUBMOMENT in their names but layoutIdMap pairs them with
   * item_club_fenvenix layouts. The tag literals in bindThirdLayouts use those layout names.
   */
  private static final int LAYOUT_ITEMCLUBMOMENTACTORS = 128;

  private static final int LAYOUT_ITEMCLUBMOMENTACTORSLIST = 129;

  private static final int LAYOUT_ITEMCLUBMOMENTFOURIMAGE = 130;

  private static final int LAYOUT_ITEMCLUBMOMENTLISTHEADER = 131;

  private static final int LAYOUT_ITEMCLUBMOMENTONEIMAGE = 132;

  private static final int LAYOUT_ITEMCLUBMOMENTPRETEXT = 133;

  private static final int LAYOUT_ITEMCLUBMOMENTTHREEIMAGE = 134;

  private static final int LAYOUT_ITEMCLUBMOMENTTWOIMAGE = 135;

  private static final int LAYOUT_ITEMCLUBMOMENTVIDEO = 136;

  private static final int LAYOUT_ITEMCLUBMOMENTVIPHINT = 137;

  private static final int LAYOUT_ITEMCLUBMOMENTVOICE = 138;

  private static final int LAYOUT_ITEMCLUBPREVIEW = 139;

  private static final int LAYOUT_ITEMCLUBVIDEO = 140;

  private static final int LAYOUT_ITEMCLUBVIDEOLISTHEADER = 141;

  private static final int LAYOUT_ITEMCOINSKU = 142;

  private static final int LAYOUT_ITEMDOWNLOADTASK = 143;

  private static final int LAYOUT_ITEMFEEDCHILD = 144;

  private static final int LAYOUT_ITEMFEEDCHILDB = 145;

  private static final int LAYOUT_ITEMFEEDCHILDC = 146;

  private static final int LAYOUT_ITEMFEEDFOOTER = 147;

  private static final int LAYOUT_ITEMGALLERY = 148;

  private static final int LAYOUT_ITEMHOMEANNOUNCE = 149;

  /**
   * Last id of group 2: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_ITEMHOMEBANNER = 150;

  /**
   * First id of group 3: (151 - 1) / 50 = 3, handled by bindFourthLayouts.
   */
  private static final int LAYOUT_ITEMHOMECHAT = 151;

  private static final int LAYOUT_ITEMHOMECHATCHILD = 152;

  private static final int LAYOUT_ITEMHOMEFEEDTITLE = 153;

  private static final int LAYOUT_ITEMHOMEHEADER = 154;

  private static final int LAYOUT_ITEMHOMEHEADERCHILD = 155;

  private static final int LAYOUT_ITEMHOMEHEADERSINGLE = 156;

  private static final int LAYOUT_ITEMHOMEMERCHANDISE = 157;

  private static final int LAYOUT_ITEMHOMEMERCHANDISECHILD = 158;

  private static final int LAYOUT_ITEMHOMEMERCHANDISETAG = 159;

  private static final int LAYOUT_ITEMHOMEPICTURE = 160;

  private static final int LAYOUT_ITEMHOMEPICTURECHILD = 161;

  private static final int LAYOUT_ITEMHOMEPOST = 162;

  private static final int LAYOUT_ITEMHOMEPOSTEMPTY = 163;

  private static final int LAYOUT_ITEMHOMERECOMMEND = 164;

  private static final int LAYOUT_ITEMHOMERECOMMENDCHILD = 165;

  private static final int LAYOUT_ITEMHOMETOPIC = 166;

  private static final int LAYOUT_ITEMHOMETOPICCHILD = 167;

  private static final int LAYOUT_ITEMHOMEVIDEO = 168;

  private static final int LAYOUT_ITEMHOMEVIDEOCHILD = 169;

  private static final int LAYOUT_ITEMHOTDISCUSSIONTOPIC = 170;

  private static final int LAYOUT_ITEMJOINEDCLUBINFO = 171;

  private static final int LAYOUT_ITEMLIVEACTIVITYWIDGET = 172;

  private static final int LAYOUT_ITEMLIVEAUTHORCOMMENT = 173;

  private static final int LAYOUT_ITEMLIVEGIFT = 174;

  private static final int LAYOUT_ITEMLIVENORMALCOMMENT = 175;

  private static final int LAYOUT_ITEMLIVENORMALGIFT = 176;

  private static final int LAYOUT_ITEMLIVENORMALGIFTCOMMENT = 177;

  private static final int LAYOUT_ITEMMEMBER = 178;

  private static final int LAYOUT_ITEMMEMBERSHIPABILITY = 179;

  private static final int LAYOUT_ITEMMEMBERSHIPSERVICE = 180;

  private static final int LAYOUT_ITEMMOMENTDETAILCOMMENT = 181;

  private static final int LAYOUT_ITEMMOMENTDETAILCOMMENTACTION = 182;

  private static final int LAYOUT_ITEMMOMENTDETAILCOMMENTCHILD = 183;

  private static final int LAYOUT_ITEMMOMENTDETAILIMAGE = 184;

  private static final int LAYOUT_ITEMMOMENTDETAILPAGEINFO = 185;

  private static final int LAYOUT_ITEMMOMENTDETAILPLAYER = 186;

  private static final int LAYOUT_ITEMMOMENTDETAILTEXT = 187;

  private static final int LAYOUT_ITEMMOMENTDETAILUSERHEADER = 188;

  private static final int LAYOUT_ITEMMOMENTDETAILVIDEO = 189;

  private static final int LAYOUT_ITEMMOMENTDETAILVOICE = 190;

  private static final int LAYOUT_ITEMMOMENTDETAILVOICEEX = 191;

  private static final int LAYOUT_ITEMNOTIFICATIONCOMMENT = 192;

  private static final int LAYOUT_ITEMNOTIFICATIONDIVIDER = 193;

  private static final int LAYOUT_ITEMNOTIFICATIONLIKE = 194;

  private static final int LAYOUT_ITEMNOTIFICATIONPAOPAO = 195;

  private static final int LAYOUT_ITEMNOTIFICATIONSOCIALMESSAGE = 196;

  private static final int LAYOUT_ITEMNOTIFICATIONSYSTEM = 197;

  private static final int LAYOUT_ITEMNOTIFICATIONTITLE = 198;

  private static final int LAYOUT_ITEMNOTIFICATIONTOPIC = 199;

  /**
   * Last id of group 3: (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_ITEMPLACEHOLDER = 200;

  /**
   * First id of group 4: (201 - 1) / 50 = 4, handled by bindFifthLayouts.
   */
  private static final int LAYOUT_ITEMPOSTADD = 201;

  private static final int LAYOUT_ITEMPOSTINPUT = 202;

  private static final int LAYOUT_ITEMPOSTPREVIEWFOURIMAGE = 203;

  private static final int LAYOUT_ITEMPOSTPREVIEWONEIMAGE = 204;

  private static final int LAYOUT_ITEMPOSTPREVIEWPLAYER = 205;

  private static final int LAYOUT_ITEMPOSTPREVIEWTHREEIMAGE = 206;

  private static final int LAYOUT_ITEMPOSTPREVIEWTWOIMAGE = 207;

  private static final int LAYOUT_ITEMPUBLISHTOPICLABELS = 208;

  private static final int LAYOUT_ITEMPUBLISHTOPICSELECTLABELS = 209;

  private static final int LAYOUT_ITEMPUSHLIVECOLLECTION = 210;

  private static final int LAYOUT_ITEMPUSHLIVECOLLECTIONCLUB = 211;

  private static final int LAYOUT_ITEMPUSHLIVESTATE = 212;

  private static final int LAYOUT_ITEMREASON = 213;

  private static final int LAYOUT_ITEMREPORTAIM = 214;

  private static final int LAYOUT_ITEMREPORTCONTENT = 215;

  private static final int LAYOUT_ITEMREPORTEDT = 216;

  private static final int LAYOUT_ITEMREPORTREASONBLOCK = 217;

  private static final int LAYOUT_ITEMREPORTREASONTITLE = 218;

  private static final int LAYOUT_ITEMSELECTHOTDISCUSSIONTOPIC = 219;

  private static final int LAYOUT_ITEMSERVICEITEM = 220;

  private static final int LAYOUT_ITEMSOCIALCHATDETAILVOICE = 221;

  private static final int LAYOUT_ITEMSOCIALCHATIMAGE = 222;

  private static final int LAYOUT_ITEMSOCIALCHATMESSAGELOCAL = 223;

  private static final int LAYOUT_ITEMSOCIALCHATMESSAGEREMOTE = 224;

  private static final int LAYOUT_ITEMSOCIALFOLLOWUSERINFO = 225;

  private static final int LAYOUT_ITEMSOCIALMYMESSAGE = 226;

  private static final int LAYOUT_ITEMSQUARETOPICSTAG = 227;

  private static final int LAYOUT_ITEMSTORYDETAILINFO = 228;

  private static final int LAYOUT_ITEMTOPICCONTENTLISTTOPICLABELS = 229;

  private static final int LAYOUT_ITEMTOPICLABELS = 230;

  private static final int LAYOUT_ITEMVIDEODETAILINFO = 231;

  /**
   * Largest local id. It sets the capacity of layoutIdMap and the upper end of group 4, which
   * therefore holds only 32 ids instead of fifty.
   */
  private static final int LAYOUT_ITEMVIDEODETAILPLAYER = 232;

  /**
   * Keys are R.layout resource ids and values are the local ids above. The capacity of 232 equals
   * the number of puts in the static block, so every entry fits without the array growing. A
   * resource id with no entry reads back as 0.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(232);

  static {
    // The static block runs once, when the class is initialized, before any getDataBinder call can
    // read the map. Each layout appears once: landscape variants share the portrait resource id
    // and need no entry of their own.
    layoutIdMap.put(R.layout.activity_ad_splash, LAYOUT_ACTIVITYADSPLASH);
    layoutIdMap.put(R.layout.activity_announce, LAYOUT_ACTIVITYANNOUNCE);
    layoutIdMap.put(R.layout.activity_artist_profile, LAYOUT_ACTIVITYARTISTPROFILE);
    layoutIdMap.put(R.layout.activity_choose_area_code, LAYOUT_ACTIVITYCHOOSEAREACODE);
    layoutIdMap.put(R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
    layoutIdMap.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    // activity_feed_detail has a landscape variant, yet its single resource id maps only to 7. The
    // choice between its two binding classes is made from the tag inside bindFirstLayouts.
    layoutIdMap.put(R.layout.activity_feed_detail, LAYOUT_ACTIVITYFEEDDETAIL);
    layoutIdMap.put(R.layout.activity_feedback_web_view, LAYOUT_ACTIVITYFEEDBACKWEBVIEW);
    layoutIdMap.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    layoutIdMap.put(R.layout.activity_scan_qr_code, LAYOUT_ACTIVITYSCANQRCODE);
    layoutIdMap.put(R.layout.activity_single_container, LAYOUT_ACTIVITYSINGLECONTAINER);
    layoutIdMap.put(R.layout.activity_video_crop, LAYOUT_ACTIVITYVIDEOCROP);
    layoutIdMap.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    layoutIdMap.put(R.layout.dialog_live_push_more, LAYOUT_DIALOGLIVEPUSHMORE);
    layoutIdMap.put(R.layout.dialog_permission_pay_tip, LAYOUT_DIALOGPERMISSIONPAYTIP);
    layoutIdMap.put(R.layout.dialog_social_chat_more_msg_type, LAYOUT_DIALOGSOCIALCHATMOREMSGTYPE);
    layoutIdMap.put(R.layout.dialog_video_captions, LAYOUT_DIALOGVIDEOCAPTIONS);
    layoutIdMap.put(R.layout.dialog_video_resolution, LAYOUT_DIALOGVIDEORESOLUTION);
    layoutIdMap.put(R.layout.dialog_video_setting, LAYOUT_DIALOGVIDEOSETTING);
    layoutIdMap.put(R.layout.dialog_video_speed, LAYOUT_DIALOGVIDEOSPEED);
    layoutIdMap.put(R.layout.fragment_all_clubs, LAYOUT_FRAGMENTALLCLUBS);
    layoutIdMap.put(R.layout.fragment_artist_feed, LAYOUT_FRAGMENTARTISTFEED);
    layoutIdMap.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    layoutIdMap.put(R.layout.fragment_chatroom_post, LAYOUT_FRAGMENTCHATROOMPOST);
    layoutIdMap.put(R.layout.fragment_close_teenager, LAYOUT_FRAGMENTCLOSETEENAGER);
    layoutIdMap.put(R.layout.fragment_club, LAYOUT_FRAGMENTCLUB);
    layoutIdMap.put(R.layout.fragment_club_event, LAYOUT_FRAGMENTCLUBEVENT);
    // CLUBFEED is paired here with fragment_club_zalvovel, and CLUBMOMENT with
    // fragment_club_fenvenix on the next line. The switch cases use the constants, while tags and
    // messages use these layout names.
    layoutIdMap.put(R.layout.fragment_club_zalvovel, LAYOUT_FRAGMENTCLUBFEED);
    layoutIdMap.put(R.layout.fragment_club_fenvenix, LAYOUT_FRAGMENTCLUBMOMENT);
    layoutIdMap.put(R.layout.fragment_club_square, LAYOUT_FRAGMENTCLUBSQUARE);
    layoutIdMap.put(R.layout.fragment_club_story, LAYOUT_FRAGMENTCLUBSTORY);
    layoutIdMap.put(R.layout.fragment_club_video, LAYOUT_FRAGMENTCLUBVIDEO);
    layoutIdMap.put(R.layout.fragment_collection, LAYOUT_FRAGMENTCOLLECTION);
    layoutIdMap.put(R.layout.fragment_collection_feed, LAYOUT_FRAGMENTCOLLECTIONFEED);
    layoutIdMap.put(R.layout.fragment_collection_moment, LAYOUT_FRAGMENTCOLLECTIONMOMENT);
    layoutIdMap.put(R.layout.fragment_collection_playback, LAYOUT_FRAGMENTCOLLECTIONPLAYBACK);
    layoutIdMap.put(R.layout.fragment_collection_story, LAYOUT_FRAGMENTCOLLECTIONSTORY);
    layoutIdMap.put(R.layout.fragment_collection_video, LAYOUT_FRAGMENTCOLLECTIONVIDEO);
    layoutIdMap.put(R.layout.fragment_create_topic, LAYOUT_FRAGMENTCREATETOPIC);
    layoutIdMap.put(R.layout.fragment_debug_empty, LAYOUT_FRAGMENTDEBUGEMPTY);
    layoutIdMap.put(R.layout.fragment_download_task, LAYOUT_FRAGMENTDOWNLOADTASK);
    layoutIdMap.put(R.layout.fragment_feed_back, LAYOUT_FRAGMENTFEEDBACK);
    layoutIdMap.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
    layoutIdMap.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdMap.put(R.layout.fragment_hot_topic_discussion, LAYOUT_FRAGMENTHOTTOPICDISCUSSION);
    layoutIdMap.put(R.layout.fragment_im, LAYOUT_FRAGMENTIM);
    layoutIdMap.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIdMap.put(R.layout.fragment_login_active_unregister, LAYOUT_FRAGMENTLOGINACTIVEUNREGISTER);
    layoutIdMap.put(R.layout.fragment_login_number, LAYOUT_FRAGMENTLOGINNUMBER);
    layoutIdMap.put(R.layout.fragment_login_other_platform, LAYOUT_FRAGMENTLOGINOTHERPLATFORM);
    layoutIdMap.put(R.layout.fragment_login_register, LAYOUT_FRAGMENTLOGINREGISTER);
    layoutIdMap.put(R.layout.fragment_login_verification, LAYOUT_FRAGMENTLOGINVERIFICATION);
    layoutIdMap.put(R.layout.fragment_member, LAYOUT_FRAGMENTMEMBER);
    layoutIdMap.put(R.layout.fragment_membership, LAYOUT_FRAGMENTMEMBERSHIP);
    layoutIdMap.put(R.layout.fragment_moment, LAYOUT_FRAGMENTMOMENT);
    layoutIdMap.put(R.layout.fragment_moment_child, LAYOUT_FRAGMENTMOMENTCHILD);
    layoutIdMap.put(R.layout.fragment_moment_detail, LAYOUT_FRAGMENTMOMENTDETAIL);
    layoutIdMap.put(R.layout.fragment_moment_post, LAYOUT_FRAGMENTMOMENTPOST);
    layoutIdMap.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    layoutIdMap.put(R.layout.fragment_open_teenager, LAYOUT_FRAGMENTOPENTEENAGER);
    layoutIdMap.put(R.layout.fragment_pay, LAYOUT_FRAGMENTPAY);
    layoutIdMap.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    layoutIdMap.put(R.layout.fragment_playback_detail, LAYOUT_FRAGMENTPLAYBACKDETAIL);
    layoutIdMap.put(R.layout.fragment_post_preview, LAYOUT_FRAGMENTPOSTPREVIEW);
    layoutIdMap.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    layoutIdMap.put(R.layout.fragment_publish_topic, LAYOUT_FRAGMENTPUBLISHTOPIC);
    // fragment_pull_stream and fragment_push_stream, ids 67 and 68, also have landscape tags that
    // InnerLayoutIdLookup maps to these same resource ids.
    layoutIdMap.put(R.layout.fragment_pull_stream, LAYOUT_FRAGMENTPULLSTREAM);
    layoutIdMap.put(R.layout.fragment_push_stream, LAYOUT_FRAGMENTPUSHSTREAM);
    layoutIdMap.put(R.layout.fragment_rename, LAYOUT_FRAGMENTRENAME);
    layoutIdMap.put(R.layout.fragment_report, LAYOUT_FRAGMENTREPORT);
    layoutIdMap.put(R.layout.fragment_select_hot_topic_discussion, LAYOUT_FRAGMENTSELECTHOTTOPICDISCUSSION);
    layoutIdMap.put(R.layout.fragment_set_name, LAYOUT_FRAGMENTSETNAME);
    layoutIdMap.put(R.layout.fragment_set_signature, LAYOUT_FRAGMENTSETSIGNATURE);
    layoutIdMap.put(R.layout.fragment_set_user_bg, LAYOUT_FRAGMENTSETUSERBG);
    layoutIdMap.put(R.layout.fragment_set_user_privacy, LAYOUT_FRAGMENTSETUSERPRIVACY);
    layoutIdMap.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    layoutIdMap.put(R.layout.fragment_setting_about, LAYOUT_FRAGMENTSETTINGABOUT);
    layoutIdMap.put(R.layout.fragment_setting_bind_number, LAYOUT_FRAGMENTSETTINGBINDNUMBER);
    layoutIdMap.put(R.layout.fragment_setting_bind_pre_verification, LAYOUT_FRAGMENTSETTINGBINDPREVERIFICATION);
    layoutIdMap.put(R.layout.fragment_setting_bind_verification, LAYOUT_FRAGMENTSETTINGBINDVERIFICATION);
    layoutIdMap.put(R.layout.fragment_setting_collection_personal_info, LAYOUT_FRAGMENTSETTINGCOLLECTIONPERSONALINFO);
    layoutIdMap.put(R.layout.fragment_setting_personal_info, LAYOUT_FRAGMENTSETTINGPERSONALINFO);
    layoutIdMap.put(R.layout.fragment_setting_push, LAYOUT_FRAGMENTSETTINGPUSH);
    layoutIdMap.put(R.layout.fragment_setting_security, LAYOUT_FRAGMENTSETTINGSECURITY);
    layoutIdMap.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    layoutIdMap.put(R.layout.fragment_social_chat, LAYOUT_FRAGMENTSOCIALCHAT);
    layoutIdMap.put(R.layout.fragment_social_chat_msg_next, LAYOUT_FRAGMENTSOCIALCHATMSGNEXT);
    layoutIdMap.put(R.layout.fragment_social_collect, LAYOUT_FRAGMENTSOCIALCOLLECT);
    layoutIdMap.put(R.layout.fragment_social_follow_info, LAYOUT_FRAGMENTSOCIALFOLLOWINFO);
    layoutIdMap.put(R.layout.fragment_social_like, LAYOUT_FRAGMENTSOCIALLIKE);
    layoutIdMap.put(R.layout.fragment_social_mine, LAYOUT_FRAGMENTSOCIALMINE);
    layoutIdMap.put(R.layout.fragment_social_my_message, LAYOUT_FRAGMENTSOCIALMYMESSAGE);
    layoutIdMap.put(R.layout.fragment_social_user_info, LAYOUT_FRAGMENTSOCIALUSERINFO);
    layoutIdMap.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    layoutIdMap.put(R.layout.fragment_square, LAYOUT_FRAGMENTSQUARE);
    layoutIdMap.put(R.layout.fragment_story_detail, LAYOUT_FRAGMENTSTORYDETAIL);
    layoutIdMap.put(R.layout.fragment_super_player, LAYOUT_FRAGMENTSUPERPLAYER);
    layoutIdMap.put(R.layout.fragment_teenager_password, LAYOUT_FRAGMENTTEENAGERPASSWORD);
    layoutIdMap.put(R.layout.fragment_topic, LAYOUT_FRAGMENTTOPIC);
    layoutIdMap.put(R.layout.fragment_topic_gift, LAYOUT_FRAGMENTTOPICGIFT);
    layoutIdMap.put(R.layout.fragment_topic_hot, LAYOUT_FRAGMENTTOPICHOT);
    layoutIdMap.put(R.layout.fragment_topic_new, LAYOUT_FRAGMENTTOPICNEW);
    layoutIdMap.put(R.layout.fragment_video_detail, LAYOUT_FRAGMENTVIDEODETAIL);
    layoutIdMap.put(R.layout.fragment_video_player, LAYOUT_FRAGMENTVIDEOPLAYER);
    layoutIdMap.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    layoutIdMap.put(R.layout.item_benefits, LAYOUT_ITEMBENEFITS);
    layoutIdMap.put(R.layout.item_captions, LAYOUT_ITEMCAPTIONS);
    layoutIdMap.put(R.layout.item_chat_in_left_audio, LAYOUT_ITEMCHATINLEFTAUDIO);
    layoutIdMap.put(R.layout.item_chat_in_left_img, LAYOUT_ITEMCHATINLEFTIMG);
    layoutIdMap.put(R.layout.item_chat_in_left_player, LAYOUT_ITEMCHATINLEFTPLAYER);
    layoutIdMap.put(R.layout.item_chat_in_left_text, LAYOUT_ITEMCHATINLEFTTEXT);
    layoutIdMap.put(R.layout.item_chat_in_left_video, LAYOUT_ITEMCHATINLEFTVIDEO);
    layoutIdMap.put(R.layout.item_chat_in_right_audio, LAYOUT_ITEMCHATINRIGHTAUDIO);
    layoutIdMap.put(R.layout.item_chat_in_right_img, LAYOUT_ITEMCHATINRIGHTIMG);
    layoutIdMap.put(R.layout.item_chat_in_right_player, LAYOUT_ITEMCHATINRIGHTPLAYER);
    layoutIdMap.put(R.layout.item_chat_in_right_text, LAYOUT_ITEMCHATINRIGHTTEXT);
    layoutIdMap.put(R.layout.item_chat_in_right_video, LAYOUT_ITEMCHATINRIGHTVIDEO);
    layoutIdMap.put(R.layout.item_chat_time, LAYOUT_ITEMCHATTIME);
    layoutIdMap.put(R.layout.item_choose_area_content, LAYOUT_ITEMCHOOSEAREACONTENT);
    layoutIdMap.put(R.layout.item_choose_area_title, LAYOUT_ITEMCHOOSEAREATITLE);
    layoutIdMap.put(R.layout.item_club, LAYOUT_ITEMCLUB);
    layoutIdMap.put(R.layout.item_club_article, LAYOUT_ITEMCLUBARTICLE);
    layoutIdMap.put(R.layout.item_club_article_list_header, LAYOUT_ITEMCLUBARTICLELISTHEADER);
    layoutIdMap.put(R.layout.item_club_banner_child, LAYOUT_ITEMCLUBBANNERCHILD);
    layoutIdMap.put(R.layout.item_club_event, LAYOUT_ITEMCLUBEVENT);
    layoutIdMap.put(R.layout.item_club_header_artist, LAYOUT_ITEMCLUBHEADERARTIST);
    layoutIdMap.put(R.layout.item_club_header_push_live, LAYOUT_ITEMCLUBHEADERPUSHLIVE);
    // From here to item_club_fenvenix_voice, the layouts are paired with the CLUBMOMENT-named
    // constants 128 to 138.
    layoutIdMap.put(R.layout.item_club_fenvenix_actors, LAYOUT_ITEMCLUBMOMENTACTORS);
    layoutIdMap.put(R.layout.item_club_fenvenix_actors_list, LAYOUT_ITEMCLUBMOMENTACTORSLIST);
    layoutIdMap.put(R.layout.item_club_fenvenix_four_image, LAYOUT_ITEMCLUBMOMENTFOURIMAGE);
    layoutIdMap.put(R.layout.item_club_fenvenix_list_header, LAYOUT_ITEMCLUBMOMENTLISTHEADER);
    layoutIdMap.put(R.layout.item_club_fenvenix_one_image, LAYOUT_ITEMCLUBMOMENTONEIMAGE);
    layoutIdMap.put(R.layout.item_club_fenvenix_pre_text, LAYOUT_ITEMCLUBMOMENTPRETEXT);
    layoutIdMap.put(R.layout.item_club_fenvenix_three_image, LAYOUT_ITEMCLUBMOMENTTHREEIMAGE);
    layoutIdMap.put(R.layout.item_club_fenvenix_two_image, LAYOUT_ITEMCLUBMOMENTTWOIMAGE);
    layoutIdMap.put(R.layout.item_club_fenvenix_video, LAYOUT_ITEMCLUBMOMENTVIDEO);
    layoutIdMap.put(R.layout.item_club_fenvenix_vip_hint, LAYOUT_ITEMCLUBMOMENTVIPHINT);
    layoutIdMap.put(R.layout.item_club_fenvenix_voice, LAYOUT_ITEMCLUBMOMENTVOICE);
    layoutIdMap.put(R.layout.item_club_preview, LAYOUT_ITEMCLUBPREVIEW);
    layoutIdMap.put(R.layout.item_club_video, LAYOUT_ITEMCLUBVIDEO);
    layoutIdMap.put(R.layout.item_club_video_list_header, LAYOUT_ITEMCLUBVIDEOLISTHEADER);
    layoutIdMap.put(R.layout.item_coin_sku, LAYOUT_ITEMCOINSKU);
    layoutIdMap.put(R.layout.item_download_task, LAYOUT_ITEMDOWNLOADTASK);
    layoutIdMap.put(R.layout.item_feed_child, LAYOUT_ITEMFEEDCHILD);
    layoutIdMap.put(R.layout.item_feed_child_b, LAYOUT_ITEMFEEDCHILDB);
    layoutIdMap.put(R.layout.item_feed_child_c, LAYOUT_ITEMFEEDCHILDC);
    layoutIdMap.put(R.layout.item_feed_footer, LAYOUT_ITEMFEEDFOOTER);
    layoutIdMap.put(R.layout.item_gallery, LAYOUT_ITEMGALLERY);
    layoutIdMap.put(R.layout.item_home_announce, LAYOUT_ITEMHOMEANNOUNCE);
    layoutIdMap.put(R.layout.item_home_banner, LAYOUT_ITEMHOMEBANNER);
    layoutIdMap.put(R.layout.item_home_chat, LAYOUT_ITEMHOMECHAT);
    layoutIdMap.put(R.layout.item_home_chat_child, LAYOUT_ITEMHOMECHATCHILD);
    layoutIdMap.put(R.layout.item_home_feed_title, LAYOUT_ITEMHOMEFEEDTITLE);
    layoutIdMap.put(R.layout.item_home_header, LAYOUT_ITEMHOMEHEADER);
    layoutIdMap.put(R.layout.item_home_header_child, LAYOUT_ITEMHOMEHEADERCHILD);
    layoutIdMap.put(R.layout.item_home_header_single, LAYOUT_ITEMHOMEHEADERSINGLE);
    layoutIdMap.put(R.layout.item_home_merchandise, LAYOUT_ITEMHOMEMERCHANDISE);
    layoutIdMap.put(R.layout.item_home_merchandise_child, LAYOUT_ITEMHOMEMERCHANDISECHILD);
    layoutIdMap.put(R.layout.item_home_merchandise_tag, LAYOUT_ITEMHOMEMERCHANDISETAG);
    layoutIdMap.put(R.layout.item_home_picture, LAYOUT_ITEMHOMEPICTURE);
    layoutIdMap.put(R.layout.item_home_picture_child, LAYOUT_ITEMHOMEPICTURECHILD);
    layoutIdMap.put(R.layout.item_home_post, LAYOUT_ITEMHOMEPOST);
    layoutIdMap.put(R.layout.item_home_post_empty, LAYOUT_ITEMHOMEPOSTEMPTY);
    layoutIdMap.put(R.layout.item_home_recommend, LAYOUT_ITEMHOMERECOMMEND);
    layoutIdMap.put(R.layout.item_home_recommend_child, LAYOUT_ITEMHOMERECOMMENDCHILD);
    layoutIdMap.put(R.layout.item_home_topic, LAYOUT_ITEMHOMETOPIC);
    layoutIdMap.put(R.layout.item_home_topic_child, LAYOUT_ITEMHOMETOPICCHILD);
    layoutIdMap.put(R.layout.item_home_video, LAYOUT_ITEMHOMEVIDEO);
    layoutIdMap.put(R.layout.item_home_video_child, LAYOUT_ITEMHOMEVIDEOCHILD);
    layoutIdMap.put(R.layout.item_hot_discussion_topic, LAYOUT_ITEMHOTDISCUSSIONTOPIC);
    layoutIdMap.put(R.layout.item_joined_club_info, LAYOUT_ITEMJOINEDCLUBINFO);
    layoutIdMap.put(R.layout.item_live_activity_widget, LAYOUT_ITEMLIVEACTIVITYWIDGET);
    layoutIdMap.put(R.layout.item_live_author_comment, LAYOUT_ITEMLIVEAUTHORCOMMENT);
    layoutIdMap.put(R.layout.item_live_gift, LAYOUT_ITEMLIVEGIFT);
    layoutIdMap.put(R.layout.item_live_normal_comment, LAYOUT_ITEMLIVENORMALCOMMENT);
    layoutIdMap.put(R.layout.item_live_normal_gift, LAYOUT_ITEMLIVENORMALGIFT);
    layoutIdMap.put(R.layout.item_live_normal_gift_comment, LAYOUT_ITEMLIVENORMALGIFTCOMMENT);
    layoutIdMap.put(R.layout.item_member, LAYOUT_ITEMMEMBER);
    layoutIdMap.put(R.layout.item_membership_ability, LAYOUT_ITEMMEMBERSHIPABILITY);
    layoutIdMap.put(R.layout.item_membership_service, LAYOUT_ITEMMEMBERSHIPSERVICE);
    layoutIdMap.put(R.layout.item_moment_detail_comment, LAYOUT_ITEMMOMENTDETAILCOMMENT);
    layoutIdMap.put(R.layout.item_moment_detail_comment_action, LAYOUT_ITEMMOMENTDETAILCOMMENTACTION);
    layoutIdMap.put(R.layout.item_moment_detail_comment_child, LAYOUT_ITEMMOMENTDETAILCOMMENTCHILD);
    layoutIdMap.put(R.layout.item_moment_detail_image, LAYOUT_ITEMMOMENTDETAILIMAGE);
    layoutIdMap.put(R.layout.item_moment_detail_page_info, LAYOUT_ITEMMOMENTDETAILPAGEINFO);
    layoutIdMap.put(R.layout.item_moment_detail_player, LAYOUT_ITEMMOMENTDETAILPLAYER);
    layoutIdMap.put(R.layout.item_moment_detail_text, LAYOUT_ITEMMOMENTDETAILTEXT);
    layoutIdMap.put(R.layout.item_moment_detail_user_header, LAYOUT_ITEMMOMENTDETAILUSERHEADER);
    layoutIdMap.put(R.layout.item_moment_detail_video, LAYOUT_ITEMMOMENTDETAILVIDEO);
    layoutIdMap.put(R.layout.item_moment_detail_voice, LAYOUT_ITEMMOMENTDETAILVOICE);
    layoutIdMap.put(R.layout.item_moment_detail_voice_ex, LAYOUT_ITEMMOMENTDETAILVOICEEX);
    layoutIdMap.put(R.layout.item_notification_comment, LAYOUT_ITEMNOTIFICATIONCOMMENT);
    layoutIdMap.put(R.layout.item_notification_divider, LAYOUT_ITEMNOTIFICATIONDIVIDER);
    layoutIdMap.put(R.layout.item_notification_like, LAYOUT_ITEMNOTIFICATIONLIKE);
    layoutIdMap.put(R.layout.item_notification_paopao, LAYOUT_ITEMNOTIFICATIONPAOPAO);
    layoutIdMap.put(R.layout.item_notification_social_message, LAYOUT_ITEMNOTIFICATIONSOCIALMESSAGE);
    layoutIdMap.put(R.layout.item_notification_system, LAYOUT_ITEMNOTIFICATIONSYSTEM);
    layoutIdMap.put(R.layout.item_notification_title, LAYOUT_ITEMNOTIFICATIONTITLE);
    layoutIdMap.put(R.layout.item_notification_topic, LAYOUT_ITEMNOTIFICATIONTOPIC);
    layoutIdMap.put(R.layout.item_placeholder, LAYOUT_ITEMPLACEHOLDER);
    layoutIdMap.put(R.layout.item_post_add, LAYOUT_ITEMPOSTADD);
    layoutIdMap.put(R.layout.item_post_input, LAYOUT_ITEMPOSTINPUT);
    layoutIdMap.put(R.layout.item_post_preview_four_image, LAYOUT_ITEMPOSTPREVIEWFOURIMAGE);
    layoutIdMap.put(R.layout.item_post_preview_one_image, LAYOUT_ITEMPOSTPREVIEWONEIMAGE);
    layoutIdMap.put(R.layout.item_post_preview_player, LAYOUT_ITEMPOSTPREVIEWPLAYER);
    layoutIdMap.put(R.layout.item_post_preview_three_image, LAYOUT_ITEMPOSTPREVIEWTHREEIMAGE);
    layoutIdMap.put(R.layout.item_post_preview_two_image, LAYOUT_ITEMPOSTPREVIEWTWOIMAGE);
    layoutIdMap.put(R.layout.item_publish_topic_labels, LAYOUT_ITEMPUBLISHTOPICLABELS);
    layoutIdMap.put(R.layout.item_publish_topic_select_labels, LAYOUT_ITEMPUBLISHTOPICSELECTLABELS);
    layoutIdMap.put(R.layout.item_push_live_collection, LAYOUT_ITEMPUSHLIVECOLLECTION);
    layoutIdMap.put(R.layout.item_push_live_collection_club, LAYOUT_ITEMPUSHLIVECOLLECTIONCLUB);
    layoutIdMap.put(R.layout.item_push_live_state, LAYOUT_ITEMPUSHLIVESTATE);
    layoutIdMap.put(R.layout.item_reason, LAYOUT_ITEMREASON);
    layoutIdMap.put(R.layout.item_report_aim, LAYOUT_ITEMREPORTAIM);
    layoutIdMap.put(R.layout.item_report_content, LAYOUT_ITEMREPORTCONTENT);
    layoutIdMap.put(R.layout.item_report_edt, LAYOUT_ITEMREPORTEDT);
    layoutIdMap.put(R.layout.item_report_reason_block, LAYOUT_ITEMREPORTREASONBLOCK);
    layoutIdMap.put(R.layout.item_report_reason_title, LAYOUT_ITEMREPORTREASONTITLE);
    layoutIdMap.put(R.layout.item_select_hot_discussion_topic, LAYOUT_ITEMSELECTHOTDISCUSSIONTOPIC);
    layoutIdMap.put(R.layout.item_service_item, LAYOUT_ITEMSERVICEITEM);
    layoutIdMap.put(R.layout.item_social_chat_detail_voice, LAYOUT_ITEMSOCIALCHATDETAILVOICE);
    layoutIdMap.put(R.layout.item_social_chat_image, LAYOUT_ITEMSOCIALCHATIMAGE);
    layoutIdMap.put(R.layout.item_social_chat_message_local, LAYOUT_ITEMSOCIALCHATMESSAGELOCAL);
    layoutIdMap.put(R.layout.item_social_chat_message_remote, LAYOUT_ITEMSOCIALCHATMESSAGEREMOTE);
    layoutIdMap.put(R.layout.item_social_follow_user_info, LAYOUT_ITEMSOCIALFOLLOWUSERINFO);
    layoutIdMap.put(R.layout.item_social_my_message, LAYOUT_ITEMSOCIALMYMESSAGE);
    layoutIdMap.put(R.layout.item_square_topics_tag, LAYOUT_ITEMSQUARETOPICSTAG);
    layoutIdMap.put(R.layout.item_story_detail_info, LAYOUT_ITEMSTORYDETAILINFO);
    layoutIdMap.put(R.layout.item_topic_content_list_topic_labels, LAYOUT_ITEMTOPICCONTENTLISTTOPICLABELS);
    layoutIdMap.put(R.layout.item_topic_labels, LAYOUT_ITEMTOPICLABELS);
    layoutIdMap.put(R.layout.item_video_detail_info, LAYOUT_ITEMVIDEODETAILINFO);
    // Last entry, id 232. A new layout needs four things kept in step: a constant, an entry here,
    // a case in the bind method its (id - 1) / 50 selects, and a tag entry in InnerLayoutIdLookup.
    layoutIdMap.put(R.layout.item_video_detail_player, LAYOUT_ITEMVIDEODETAILPLAYER);
  }

  /**
   * Builds a new list on each call, holding fresh instances of the androidx base adapters mapper
   * and the com.brarotia.core mapper, in that order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper for the com.brarotia.core module. Its layouts are not in layoutIdMap, so
    // getDataBinder here returns null for them and they are looked up through this mapper instead.
    result.add(new com.brarotia.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view in a fixed order: translate the resource id, require a tag, pick
   * the group from the local id, then let the group method match the tag. Example:
   * R.layout.item_club maps to 121, and (121 - 1) / 50 = 2, so bindThirdLayouts checks for
   * "layout/item_club_0" and returns a VipCardBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get answers 0 for an id with no entry, which is why no local id is ever 0.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // An unlisted layout id skips the tag check and goes straight to null, so views from layouts
    // not in layoutIdMap never throw here.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be listed. The root tag names the layout
      // directory and file, and it is what separates portrait from landscape variants that share
      // one resource id.
      final Object tag = view.getTag();
      // Without a tag the binding class cannot be chosen, so a listed layout with an untagged root
      // fails with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits ids 1 to 232 into groups: 1 to 50 gives 0, 51 to 100 gives 1, 101
      // to 150 gives 2, 151 to 200 gives 3, and 201 to 232 gives 4. Example: id 67 gives 66 / 50 =
      // 1. Subtracting 1 first keeps 50 in group 0; without it, 50 / 50 = 1 would send id 50 to a
      // method with no case for it.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return bindFirstLayouts(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindSecondLayouts(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          return bindThirdLayouts(bindingComponent, view, localizedLayoutId, tag);
        }
        case 3: {
          return bindFourthLayouts(bindingComponent, view, localizedLayoutId, tag);
        }
        case 4: {
          // Group 4 holds only ids 201 to 232. No local id reaches a quotient above 4, so there is
          // no case 5.
          return bindFifthLayouts(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unlisted layout ids, which never had their tag read. For a listed id, each bind
    // method returns or throws from inside its own switch.
    return null;
  }

  /**
   * Handles local ids 1 to 50, the ones for which (id - 1) / 50 is 0. For each id it accepts one
   * exact tag, or two where a landscape variant exists, and builds a new binding from
   * bindingComponent and view. Any other tag throws IllegalArgumentException naming the layout and
   * the received tag.
   */
  private final ViewDataBinding bindFirstLayouts(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 1, (1 - 1) / 50 = 0. Only the portrait tag is accepted, and the binding class,
      // AdBinding, is not named after activity_ad_splash.
      case  LAYOUT_ACTIVITYADSPLASH: {
        if ("layout/activity_ad_splash_0".equals(tag)) {
          return new AdBinding(bindingComponent, view);
        }
        // Reached for any other tag, including a non-String tag, because the literal's equals
        // matches only an equal String. The message shows the received tag's text for diagnosis.
        throw new IllegalArgumentException("The tag for activity_ad_splash is invalid. Received: " + tag);
      }
      // Id 2, quotient 0. activity_announce has a single tag entry in InnerLayoutIdLookup, so any
      // other tag reaching this case throws below.
      case  LAYOUT_ACTIVITYANNOUNCE: {
        if ("layout/activity_announce_0".equals(tag)) {
          return new AnnounceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_announce is invalid. Received: " + tag);
      }
      // Id 3, quotient 0. The one accepted tag builds ArtistProfileBindingImpl, with the caller's
      // bindingComponent passed through unchanged.
      case  LAYOUT_ACTIVITYARTISTPROFILE: {
        if ("layout/activity_artist_profile_0".equals(tag)) {
          return new ArtistProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_artist_profile is invalid. Received: " + tag);
      }
      // Id 4, quotient 0. activity_choose_area_code is bound by ChooseAreaBinding. The tag must
      // match exactly, trailing _0 included.
      case  LAYOUT_ACTIVITYCHOOSEAREACODE: {
        if ("layout/activity_choose_area_code_0".equals(tag)) {
          return new ChooseAreaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_area_code is invalid. Received: " + tag);
      }
      // Id 5 pairs activity_comment with CommentActivityBinding. A view from another layout passed
      // with this id fails the tag check and throws.
      case  LAYOUT_ACTIVITYCOMMENT: {
        if ("layout/activity_comment_0".equals(tag)) {
          return new CommentActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
      }
      // Id 6, (6 - 1) / 50 = 0. activity_debug builds DebugPanelBinding; fragment_debug_empty at
      // id 40 builds a separate DebugMessageBinding.
      case  LAYOUT_ACTIVITYDEBUG: {
        if ("layout/activity_debug_0".equals(tag)) {
          return new DebugPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
      }
      // Id 7, quotient 0. This case accepts two tags: the portrait tag builds FeedPlayerBinding
      // and the "layout-land" tag builds ViewPagerBinding. One resource id therefore yields
      // different binding classes depending on which variant was inflated.
      case  LAYOUT_ACTIVITYFEEDDETAIL: {
        if ("layout/activity_feed_detail_0".equals(tag)) {
          return new FeedPlayerBinding(bindingComponent, view);
        }
        // Checked only after the portrait literal fails. A landscape root tag lands here and
        // builds ViewPagerBinding instead of FeedPlayerBinding.
        if ("layout-land/activity_feed_detail_0".equals(tag)) {
          return new ViewPagerBinding(bindingComponent, view);
        }
        // Thrown when the tag matches neither variant of activity_feed_detail, for example a tag
        // copied from another layout.
        throw new IllegalArgumentException("The tag for activity_feed_detail is invalid. Received: " + tag);
      }
      // Id 8, quotient 0. activity_feedback_web_view builds ActivityFeedbackWebViewBindingImpl;
      // fragment_feed_back at id 42 is a different layout with its own class.
      case  LAYOUT_ACTIVITYFEEDBACKWEBVIEW: {
        if ("layout/activity_feedback_web_view_0".equals(tag)) {
          return new ActivityFeedbackWebViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_web_view is invalid. Received: " + tag);
      }
      // Id 9, quotient 0. activity_home is bound by MainBindingImpl, not by a class named after
      // the layout, so renaming either one means updating this case.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new MainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      // Id 10, (10 - 1) / 50 = 0. activity_scan_qr_code yields QrScannerBinding.
      case  LAYOUT_ACTIVITYSCANQRCODE: {
        if ("layout/activity_scan_qr_code_0".equals(tag)) {
          return new QrScannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_qr_code is invalid. Received: " + tag);
      }
      // Id 11, quotient 0. activity_single_container is bound by FragmentContainerBindingImpl.
      case  LAYOUT_ACTIVITYSINGLECONTAINER: {
        if ("layout/activity_single_container_0".equals(tag)) {
          return new FragmentContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_single_container is invalid. Received: " + tag);
      }
      // Id 12, quotient 0. activity_video_crop builds VideoTrimmerBindingImpl; only the
      // portrait-directory tag is listed for it.
      case  LAYOUT_ACTIVITYVIDEOCROP: {
        if ("layout/activity_video_crop_0".equals(tag)) {
          return new VideoTrimmerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_crop is invalid. Received: " + tag);
      }
      // Id 13 is the last activity_ layout. From id 14 the dialog_ layouts begin, still within
      // group 0.
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      // Id 14, quotient 0. dialog_live_push_more builds BeautyBinding, so searching by layout name
      // will not find this class.
      case  LAYOUT_DIALOGLIVEPUSHMORE: {
        if ("layout/dialog_live_push_more_0".equals(tag)) {
          return new BeautyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_push_more is invalid. Received: " + tag);
      }
      // Id 15, (15 - 1) / 50 = 0. dialog_permission_pay_tip builds ActiveClubTipBinding.
      case  LAYOUT_DIALOGPERMISSIONPAYTIP: {
        if ("layout/dialog_permission_pay_tip_0".equals(tag)) {
          return new ActiveClubTipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_pay_tip is invalid. Received: " + tag);
      }
      // Id 16, quotient 0. dialog_social_chat_more_msg_type builds SelectMessageTypeBinding.
      case  LAYOUT_DIALOGSOCIALCHATMOREMSGTYPE: {
        if ("layout/dialog_social_chat_more_msg_type_0".equals(tag)) {
          return new SelectMessageTypeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_social_chat_more_msg_type is invalid. Received: " + tag);
      }
      // Id 17 begins the four dialog_video_ layouts, ids 17 to 20, each with one tag and one
      // binding class. This one builds CaptionsBinding.
      case  LAYOUT_DIALOGVIDEOCAPTIONS: {
        if ("layout/dialog_video_captions_0".equals(tag)) {
          return new CaptionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_captions is invalid. Received: " + tag);
      }
      // Id 18, quotient 0. dialog_video_resolution builds ResolutionSelectBinding.
      case  LAYOUT_DIALOGVIDEORESOLUTION: {
        if ("layout/dialog_video_resolution_0".equals(tag)) {
          return new ResolutionSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_resolution is invalid. Received: " + tag);
      }
      // Id 19, quotient 0. dialog_video_setting builds VideoSettingsBinding.
      case  LAYOUT_DIALOGVIDEOSETTING: {
        if ("layout/dialog_video_setting_0".equals(tag)) {
          return new VideoSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_setting is invalid. Received: " + tag);
      }
      // Id 20, (20 - 1) / 50 = 0. dialog_video_speed builds PlaybackSpeedBinding and is the last
      // dialog_ layout.
      case  LAYOUT_DIALOGVIDEOSPEED: {
        if ("layout/dialog_video_speed_0".equals(tag)) {
          return new PlaybackSpeedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_speed is invalid. Received: " + tag);
      }
      // Id 21 opens the fragment_ layouts, which run to id 105 across three bind methods.
      // fragment_all_clubs builds ClubsBindingImpl.
      case  LAYOUT_FRAGMENTALLCLUBS: {
        if ("layout/fragment_all_clubs_0".equals(tag)) {
          return new ClubsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_clubs is invalid. Received: " + tag);
      }
      // Id 22, quotient 0. fragment_artist_feed builds ArtistFeedFragmentBinding.
      case  LAYOUT_FRAGMENTARTISTFEED: {
        if ("layout/fragment_artist_feed_0".equals(tag)) {
          return new ArtistFeedFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_artist_feed is invalid. Received: " + tag);
      }
      // Id 23, quotient 0. fragment_chat builds ActivityChatBindingImpl; only the class name
      // differs from the layout's, and the tag check is the same as elsewhere.
      case  LAYOUT_FRAGMENTCHAT: {
        if ("layout/fragment_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
      }
      // Id 24, (24 - 1) / 50 = 0. fragment_chatroom_post builds FragmentChatroomPostBindingImpl.
      case  LAYOUT_FRAGMENTCHATROOMPOST: {
        if ("layout/fragment_chatroom_post_0".equals(tag)) {
          return new FragmentChatroomPostBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chatroom_post is invalid. Received: " + tag);
      }
      // Id 25, quotient 0. fragment_close_teenager has counterparts at id 60 for the open layout
      // and id 98 for the password layout, both in bindSecondLayouts.
      case  LAYOUT_FRAGMENTCLOSETEENAGER: {
        if ("layout/fragment_close_teenager_0".equals(tag)) {
          return new FragmentCloseTeenagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_close_teenager is invalid. Received: " + tag);
      }
      // Id 26, quotient 0. fragment_club builds FragmentClubBinding; ids 27 to 32 cover the other
      // fragment_club_ layouts.
      case  LAYOUT_FRAGMENTCLUB: {
        if ("layout/fragment_club_0".equals(tag)) {
          return new FragmentClubBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_club is invalid. Received: " + tag);
      }
      // Id 27, quotient 0. fragment_club_event builds ClubEventListBinding, while item_club_event
      // at id 125 builds EventPlaceholderBinding.
      case  LAYOUT_FRAGMENTCLUBEVENT: {
        if ("layout/fragment_club_event_0".equals(tag)) {
          return new ClubEventListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_club_event is invalid. Received: " + tag);
      }
      // Id 28 is named CLUBFEED but checks the fragment_club_zalvovel tag. The literal and the
      // error text use the layout name, not the constant name.
      case  LAYOUT_FRAGMENTCLUBFEED: {
        if ("layout/fragment_club_zalvovel_0".equals(tag)) {
          return new ClubFeedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_club_zalvovel is invalid. Received: " + tag);
      }
      // Id 29, named CLUBMOMENT, checks fragment_club_fenvenix and builds ClubCommonActionBinding.
      // When renaming, keep the constant, the layoutIdMap entry, this literal and the
      // InnerLayoutIdLookup key in step.
      case  LAYOUT_FRAGMENTCLUBMOMENT: {
        if ("layout/fragment_club_fenvenix_0".equals(tag)) {
          return new ClubCommonActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_club_fenvenix is invalid. Received: " + tag);
      }
      // Id 30, (30 - 1) / 50 = 0. fragment_club_square builds SquareTopicBinding.
      case  LAYOUT_FRAGMENTCLUBSQUARE: {
        if ("layout/fragment_club_square_0".equals(tag)) {
          return new SquareTopicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_club_square is invalid. Received: " + tag);
      }
      // Id 31, quotient 0. fragment_club_story builds ClubStoryBinding.
      case  LAYOUT_FRAGMENTCLUBSTORY: {
        if ("layout/fragment_club_story_0".equals(tag)) {
          return new ClubStoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_club_story is invalid. Received: " + tag);
      }
      // Id 32, quotient 0. fragment_club_video builds ClubVideoListBinding; item_club_video at id
      // 140 has its own case in bindThirdLayouts.
      case  LAYOUT_FRAGMENTCLUBVIDEO: {
        if ("layout/fragment_club_video_0".equals(tag)) {
          return new ClubVideoListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_club_video is invalid. Received: " + tag);
      }
      // Id 33 begins the six fragment_collection layouts, ids 33 to 38, all in group 0. This one
      // builds CollectionScreenBinding.
      case  LAYOUT_FRAGMENTCOLLECTION: {
        if ("layout/fragment_collection_0".equals(tag)) {
          return new CollectionScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection is invalid. Received: " + tag);
      }
      // Id 34, quotient 0. fragment_collection_feed builds CollectionFeedBindingImpl.
      case  LAYOUT_FRAGMENTCOLLECTIONFEED: {
        if ("layout/fragment_collection_feed_0".equals(tag)) {
          return new CollectionFeedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_feed is invalid. Received: " + tag);
      }
      // Id 35, quotient 0. fragment_collection_moment builds CollectionCommonActionBinding.
      case  LAYOUT_FRAGMENTCOLLECTIONMOMENT: {
        if ("layout/fragment_collection_moment_0".equals(tag)) {
          return new CollectionCommonActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_moment is invalid. Received: " + tag);
      }
      // Id 36, (36 - 1) / 50 = 0. fragment_collection_playback builds
      // CollectionPlaybackBindingImpl.
      case  LAYOUT_FRAGMENTCOLLECTIONPLAYBACK: {
        if ("layout/fragment_collection_playback_0".equals(tag)) {
          return new CollectionPlaybackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_playback is invalid. Received: " + tag);
      }
      // Id 37, quotient 0. fragment_collection_story builds CollectionStoryBindingImpl.
      case  LAYOUT_FRAGMENTCOLLECTIONSTORY: {
        if ("layout/fragment_collection_story_0".equals(tag)) {
          return new CollectionStoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_story is invalid. Received: " + tag);
      }
      // Id 38, quotient 0, closes the collection group with CollectionVideoBindingImpl.
      case  LAYOUT_FRAGMENTCOLLECTIONVIDEO: {
        if ("layout/fragment_collection_video_0".equals(tag)) {
          return new CollectionVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_video is invalid. Received: " + tag);
      }
      // Id 39, quotient 0. fragment_create_topic builds FragmentCreateTopicBinding.
      case  LAYOUT_FRAGMENTCREATETOPIC: {
        if ("layout/fragment_create_topic_0".equals(tag)) {
          return new FragmentCreateTopicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_topic is invalid. Received: " + tag);
      }
      // Id 40, (40 - 1) / 50 = 0. fragment_debug_empty builds DebugMessageBinding.
      case  LAYOUT_FRAGMENTDEBUGEMPTY: {
        if ("layout/fragment_debug_empty_0".equals(tag)) {
          return new DebugMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debug_empty is invalid. Received: " + tag);
      }
      // Id 41, quotient 0. fragment_download_task builds DownloadEditBinding, while
      // item_download_task at id 143 builds DownloadItemBinding in bindThirdLayouts.
      case  LAYOUT_FRAGMENTDOWNLOADTASK: {
        if ("layout/fragment_download_task_0".equals(tag)) {
          return new DownloadEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download_task is invalid. Received: " + tag);
      }
      // Id 42, quotient 0. The layout is spelled fragment_feed_back, and the tag literal must keep
      // that spelling to match.
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feed_back_0".equals(tag)) {
          return new FeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_back is invalid. Received: " + tag);
      }
      // Id 43, quotient 0. fragment_gallery builds GalleryBindingImpl; item_gallery at id 148 is
      // handled in bindThirdLayouts.
      case  LAYOUT_FRAGMENTGALLERY: {
        if ("layout/fragment_gallery_0".equals(tag)) {
          return new GalleryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
      }
      // Id 44, quotient 0. fragment_home builds FragmentHomeBindingImpl, separate from
      // activity_home's MainBindingImpl at id 9.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      // Id 45, (45 - 1) / 50 = 0. fragment_hot_topic_discussion builds
      // HotDiscussionTopicBindingImpl; its select variant is id 71 in bindSecondLayouts.
      case  LAYOUT_FRAGMENTHOTTOPICDISCUSSION: {
        if ("layout/fragment_hot_topic_discussion_0".equals(tag)) {
          return new HotDiscussionTopicBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_topic_discussion is invalid. Received: " + tag);
      }
      // Id 46, quotient 0. fragment_im builds ChatTitleBarBinding.
      case  LAYOUT_FRAGMENTIM: {
        if ("layout/fragment_im_0".equals(tag)) {
          return new ChatTitleBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im is invalid. Received: " + tag);
      }
      // Ids 47 to 52 are the fragment_login layouts and straddle a group boundary: 47 to 50 are
      // handled here, 51 and 52 in bindSecondLayouts.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      // Id 48, quotient 0. fragment_login_active_unregister builds ActiveAccountBindingImpl.
      case  LAYOUT_FRAGMENTLOGINACTIVEUNREGISTER: {
        if ("layout/fragment_login_active_unregister_0".equals(tag)) {
          return new ActiveAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_active_unregister is invalid. Received: " + tag);
      }
      // Id 49, (49 - 1) / 50 = 0. fragment_login_number builds LoginNumberBindingImpl.
      case  LAYOUT_FRAGMENTLOGINNUMBER: {
        if ("layout/fragment_login_number_0".equals(tag)) {
          return new LoginNumberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_number is invalid. Received: " + tag);
      }
      // Id 50 is the last id this method handles: (50 - 1) / 50 = 0, while 51 gives 1.
      case  LAYOUT_FRAGMENTLOGINOTHERPLATFORM: {
        if ("layout/fragment_login_other_platform_0".equals(tag)) {
          return new LoginPlatformBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_other_platform is invalid. Received: " + tag);
      }
    }
    // Ids 1 to 50 all have a case above, so this line is reached only with an id outside that
    // range, which getDataBinder never passes here.
    return null;
  }

  /**
   * Handles local ids 51 to 100, for which (id - 1) / 50 is 1. Like the other bind methods, it
   * returns a new binding for an expected tag, throws IllegalArgumentException naming the layout
   * for any other tag, and returns null for an id with no case.
   */
  private final ViewDataBinding bindSecondLayouts(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 51, (51 - 1) / 50 = 1, is the first id sent here. fragment_login_register builds
      // LoginRegisterBindingImpl.
      case  LAYOUT_FRAGMENTLOGINREGISTER: {
        if ("layout/fragment_login_register_0".equals(tag)) {
          return new LoginRegisterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_register is invalid. Received: " + tag);
      }
      // Id 52, quotient 1, is the last of the fragment_login group. fragment_login_verification
      // differs from fragment_setting_bind_verification at id 80.
      case  LAYOUT_FRAGMENTLOGINVERIFICATION: {
        if ("layout/fragment_login_verification_0".equals(tag)) {
          return new FragmentLoginVerificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_verification is invalid. Received: " + tag);
      }
      // Id 53, quotient 1. fragment_member builds MemberListBinding; item_member at id 178 builds
      // MemberFollowItemBinding.
      case  LAYOUT_FRAGMENTMEMBER: {
        if ("layout/fragment_member_0".equals(tag)) {
          return new MemberListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member is invalid. Received: " + tag);
      }
      // Id 54, quotient 1. fragment_membership builds MembershipCardBinding.
      case  LAYOUT_FRAGMENTMEMBERSHIP: {
        if ("layout/fragment_membership_0".equals(tag)) {
          return new MembershipCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_membership is invalid. Received: " + tag);
      }
      // Ids 55 to 58 are the fragment_moment layouts, all in group 1. This one builds
      // MomentTabsBinding.
      case  LAYOUT_FRAGMENTMOMENT: {
        if ("layout/fragment_moment_0".equals(tag)) {
          return new MomentTabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moment is invalid. Received: " + tag);
      }
      // Id 56, quotient 1. fragment_moment_child builds HomeBinding, a class name that does not
      // follow the layout name.
      case  LAYOUT_FRAGMENTMOMENTCHILD: {
        if ("layout/fragment_moment_child_0".equals(tag)) {
          return new HomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moment_child is invalid. Received: " + tag);
      }
      // Id 57, (57 - 1) / 50 = 1. fragment_moment_detail builds MomentDetailBinding.
      case  LAYOUT_FRAGMENTMOMENTDETAIL: {
        if ("layout/fragment_moment_detail_0".equals(tag)) {
          return new MomentDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moment_detail is invalid. Received: " + tag);
      }
      // Id 58, quotient 1. fragment_moment_post builds PostDetailBinding.
      case  LAYOUT_FRAGMENTMOMENTPOST: {
        if ("layout/fragment_moment_post_0".equals(tag)) {
          return new PostDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moment_post is invalid. Received: " + tag);
      }
      // Id 59, quotient 1. fragment_notification builds NotificationListBinding.
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new NotificationListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      // Id 60, quotient 1. fragment_open_teenager builds TeenagerModeBindingImpl; the close and
      // password counterparts are ids 25 and 98.
      case  LAYOUT_FRAGMENTOPENTEENAGER: {
        if ("layout/fragment_open_teenager_0".equals(tag)) {
          return new TeenagerModeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_open_teenager is invalid. Received: " + tag);
      }
      // Id 61, (61 - 1) / 50 = 1. fragment_pay builds PayBinding.
      case  LAYOUT_FRAGMENTPAY: {
        if ("layout/fragment_pay_0".equals(tag)) {
          return new PayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay is invalid. Received: " + tag);
      }
      // Id 62, quotient 1. fragment_personal builds PersonalBindingImpl.
      case  LAYOUT_FRAGMENTPERSONAL: {
        if ("layout/fragment_personal_0".equals(tag)) {
          return new PersonalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
      }
      // Id 63, (63 - 1) / 50 = 1. fragment_playback_detail builds PlaybackDetailBindingImpl.
      case  LAYOUT_FRAGMENTPLAYBACKDETAIL: {
        if ("layout/fragment_playback_detail_0".equals(tag)) {
          return new PlaybackDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_playback_detail is invalid. Received: " + tag);
      }
      // Id 64, quotient 1. fragment_post_preview builds PostPreviewBindingImpl.
      case  LAYOUT_FRAGMENTPOSTPREVIEW: {
        if ("layout/fragment_post_preview_0".equals(tag)) {
          return new PostPreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_post_preview is invalid. Received: " + tag);
      }
      // Id 65, quotient 1. fragment_profile builds ProfileBinding.
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      // Id 66, quotient 1. fragment_publish_topic builds PublishTopicBindingImpl.
      case  LAYOUT_FRAGMENTPUBLISHTOPIC: {
        if ("layout/fragment_publish_topic_0".equals(tag)) {
          return new PublishTopicBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_publish_topic is invalid. Received: " + tag);
      }
      // Id 67, (67 - 1) / 50 = 1. Both orientation checks sit under this one case. If neither tag
      // matches, the message names fragment_pull_stream without saying which orientation was
      // expected.
      case  LAYOUT_FRAGMENTPULLSTREAM: {
        if ("layout/fragment_pull_stream_0".equals(tag)) {
          return new LiveRoomBinding(bindingComponent, view);
        }
        // Landscape version of fragment_pull_stream. It shares LAYOUT_FRAGMENTPULLSTREAM with the
        // portrait tag above but is bound by a different class, LivePullStreamBindingLandImpl. The tag,
        // not the id, decides which one is built.
        if ("layout-land/fragment_pull_stream_0".equals(tag)) {
          return new LivePullStreamBindingLandImpl(bindingComponent, view);
        }
        // Thrown for any tag that is neither the portrait nor the landscape fragment_pull_stream
        // tag.
        throw new IllegalArgumentException("The tag for fragment_pull_stream is invalid. Received: " + tag);
      }
      // Id 68, quotient 1, has two accepted tags like id 67. With the portrait tag it builds
      // LivePushBinding.
      case  LAYOUT_FRAGMENTPUSHSTREAM: {
        if ("layout/fragment_push_stream_0".equals(tag)) {
          return new LivePushBinding(bindingComponent, view);
        }
        // Landscape version of fragment_push_stream, bound by LivePushStreamBindingLandImpl instead of
        // LivePushBinding. Both tags are also listed in InnerLayoutIdLookup against the single
        // resource id.
        if ("layout-land/fragment_push_stream_0".equals(tag)) {
          return new LivePushStreamBindingLandImpl(bindingComponent, view);
        }
        // Reached when the tag matches neither orientation of fragment_push_stream.
        throw new IllegalArgumentException("The tag for fragment_push_stream is invalid. Received: " + tag);
      }
      // Id 69, quotient 1. fragment_rename builds EditNickBinding.
      case  LAYOUT_FRAGMENTRENAME: {
        if ("layout/fragment_rename_0".equals(tag)) {
          return new EditNickBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rename is invalid. Received: " + tag);
      }
      // Id 70, (70 - 1) / 50 = 1. fragment_report builds ReportBindingImpl.
      case  LAYOUT_FRAGMENTREPORT: {
        if ("layout/fragment_report_0".equals(tag)) {
          return new ReportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
      }
      // Id 71, quotient 1. fragment_select_hot_topic_discussion builds HotTopicSelectBinding.
      case  LAYOUT_FRAGMENTSELECTHOTTOPICDISCUSSION: {
        if ("layout/fragment_select_hot_topic_discussion_0".equals(tag)) {
          return new HotTopicSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_hot_topic_discussion is invalid. Received: " + tag);
      }
      // Ids 72 to 75 are the fragment_set_ layouts. This one builds NickNameBinding.
      case  LAYOUT_FRAGMENTSETNAME: {
        if ("layout/fragment_set_name_0".equals(tag)) {
          return new NickNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_name is invalid. Received: " + tag);
      }
      // Id 73, quotient 1. fragment_set_signature builds EditProfileBindingImpl.
      case  LAYOUT_FRAGMENTSETSIGNATURE: {
        if ("layout/fragment_set_signature_0".equals(tag)) {
          return new EditProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_signature is invalid. Received: " + tag);
      }
      // Id 74, quotient 1. fragment_set_user_bg builds ToolbarBindingImpl.
      case  LAYOUT_FRAGMENTSETUSERBG: {
        if ("layout/fragment_set_user_bg_0".equals(tag)) {
          return new ToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_user_bg is invalid. Received: " + tag);
      }
      // Id 75, quotient 1. fragment_set_user_privacy builds AttentionSettingBinding.
      case  LAYOUT_FRAGMENTSETUSERPRIVACY: {
        if ("layout/fragment_set_user_privacy_0".equals(tag)) {
          return new AttentionSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_user_privacy is invalid. Received: " + tag);
      }
      // Ids 76 to 84 are the fragment_setting layouts, all in group 1. This one builds
      // SettingsBinding.
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      // Id 77, quotient 1. fragment_setting_about builds AboutAppBinding.
      case  LAYOUT_FRAGMENTSETTINGABOUT: {
        if ("layout/fragment_setting_about_0".equals(tag)) {
          return new AboutAppBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_about is invalid. Received: " + tag);
      }
      // Id 78, quotient 1. fragment_setting_bind_number builds BindNumberBinding.
      case  LAYOUT_FRAGMENTSETTINGBINDNUMBER: {
        if ("layout/fragment_setting_bind_number_0".equals(tag)) {
          return new BindNumberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_bind_number is invalid. Received: " + tag);
      }
      // Id 79, (79 - 1) / 50 = 1. fragment_setting_bind_pre_verification builds
      // VerifyPhoneBinding.
      case  LAYOUT_FRAGMENTSETTINGBINDPREVERIFICATION: {
        if ("layout/fragment_setting_bind_pre_verification_0".equals(tag)) {
          return new VerifyPhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_bind_pre_verification is invalid. Received: " + tag);
      }
      // Id 80, quotient 1. fragment_setting_bind_verification builds BindVerificationBinding.
      case  LAYOUT_FRAGMENTSETTINGBINDVERIFICATION: {
        if ("layout/fragment_setting_bind_verification_0".equals(tag)) {
          return new BindVerificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_bind_verification is invalid. Received: " + tag);
      }
      // Id 81 builds PersonalInfoBinding, while id 82 builds
      // FragmentSettingPersonalInfoBindingImpl. The two tag literals differ only by collection_,
      // so a typo there would send a view to the wrong case's throw.
      case  LAYOUT_FRAGMENTSETTINGCOLLECTIONPERSONALINFO: {
        if ("layout/fragment_setting_collection_personal_info_0".equals(tag)) {
          return new PersonalInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_collection_personal_info is invalid. Received: " + tag);
      }
      // Id 82, quotient 1. fragment_setting_personal_info builds
      // FragmentSettingPersonalInfoBindingImpl.
      case  LAYOUT_FRAGMENTSETTINGPERSONALINFO: {
        if ("layout/fragment_setting_personal_info_0".equals(tag)) {
          return new FragmentSettingPersonalInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_personal_info is invalid. Received: " + tag);
      }
      // Id 83, quotient 1. fragment_setting_push builds MessageFilterBinding.
      case  LAYOUT_FRAGMENTSETTINGPUSH: {
        if ("layout/fragment_setting_push_0".equals(tag)) {
          return new MessageFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_push is invalid. Received: " + tag);
      }
      // Id 84, quotient 1. fragment_setting_security builds SettingBindAccountBinding.
      case  LAYOUT_FRAGMENTSETTINGSECURITY: {
        if ("layout/fragment_setting_security_0".equals(tag)) {
          return new SettingBindAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_security is invalid. Received: " + tag);
      }
      // Id 85, (85 - 1) / 50 = 1. fragment_shop builds WebLoadingBinding.
      case  LAYOUT_FRAGMENTSHOP: {
        if ("layout/fragment_shop_0".equals(tag)) {
          return new WebLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
      }
      // Ids 86 to 93 are the fragment_social_ layouts, all in this method. fragment_social_chat
      // builds FragmentSocialChatBindingImpl.
      case  LAYOUT_FRAGMENTSOCIALCHAT: {
        if ("layout/fragment_social_chat_0".equals(tag)) {
          return new FragmentSocialChatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_chat is invalid. Received: " + tag);
      }
      // Id 87, (87 - 1) / 50 = 1. fragment_social_chat_msg_next builds
      // FragmentSocialChatMsgNextBindingImpl.
      case  LAYOUT_FRAGMENTSOCIALCHATMSGNEXT: {
        if ("layout/fragment_social_chat_msg_next_0".equals(tag)) {
          return new FragmentSocialChatMsgNextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_chat_msg_next is invalid. Received: " + tag);
      }
      // Id 88, quotient 1. fragment_social_collect builds FragmentSocialCollectBindingImpl.
      case  LAYOUT_FRAGMENTSOCIALCOLLECT: {
        if ("layout/fragment_social_collect_0".equals(tag)) {
          return new FragmentSocialCollectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_collect is invalid. Received: " + tag);
      }
      // Id 89, quotient 1. fragment_social_follow_info builds SocialFollowBindingImpl.
      case  LAYOUT_FRAGMENTSOCIALFOLLOWINFO: {
        if ("layout/fragment_social_follow_info_0".equals(tag)) {
          return new SocialFollowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_follow_info is invalid. Received: " + tag);
      }
      // Id 90, quotient 1. fragment_social_like builds SocialPrivacyBinding.
      case  LAYOUT_FRAGMENTSOCIALLIKE: {
        if ("layout/fragment_social_like_0".equals(tag)) {
          return new SocialPrivacyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_like is invalid. Received: " + tag);
      }
      // Id 91, quotient 1. fragment_social_mine builds SocialBindingImpl.
      case  LAYOUT_FRAGMENTSOCIALMINE: {
        if ("layout/fragment_social_mine_0".equals(tag)) {
          return new SocialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_mine is invalid. Received: " + tag);
      }
      // Id 92, quotient 1. fragment_social_my_message builds FragmentSocialMyMessageBindingImpl;
      // item_social_my_message at id 226 builds ConversationItemBinding.
      case  LAYOUT_FRAGMENTSOCIALMYMESSAGE: {
        if ("layout/fragment_social_my_message_0".equals(tag)) {
          return new FragmentSocialMyMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_my_message is invalid. Received: " + tag);
      }
      // Id 93, quotient 1. fragment_social_user_info builds SocialUserBinding.
      case  LAYOUT_FRAGMENTSOCIALUSERINFO: {
        if ("layout/fragment_social_user_info_0".equals(tag)) {
          return new SocialUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_user_info is invalid. Received: " + tag);
      }
      // Id 94, quotient 1. fragment_splash builds SplashSkipBinding; activity_ad_splash at id 1 is
      // a separate layout.
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new SplashSkipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      // Id 95, quotient 1. fragment_square builds TopicLabelsBinding, not SquareTopicBinding,
      // which belongs to fragment_club_square at id 30.
      case  LAYOUT_FRAGMENTSQUARE: {
        if ("layout/fragment_square_0".equals(tag)) {
          return new TopicLabelsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square is invalid. Received: " + tag);
      }
      // Id 96, (96 - 1) / 50 = 1. fragment_story_detail builds StoryDetailBindingImpl.
      case  LAYOUT_FRAGMENTSTORYDETAIL: {
        if ("layout/fragment_story_detail_0".equals(tag)) {
          return new StoryDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_story_detail is invalid. Received: " + tag);
      }
      // Id 97, quotient 1. fragment_super_player builds SingleFrameBinding.
      case  LAYOUT_FRAGMENTSUPERPLAYER: {
        if ("layout/fragment_super_player_0".equals(tag)) {
          return new SingleFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_player is invalid. Received: " + tag);
      }
      // Id 98, quotient 1. fragment_teenager_password builds TeenagerPasswordBindingImpl.
      case  LAYOUT_FRAGMENTTEENAGERPASSWORD: {
        if ("layout/fragment_teenager_password_0".equals(tag)) {
          return new TeenagerPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teenager_password is invalid. Received: " + tag);
      }
      // Ids 99 to 102 are the fragment_topic layouts, split between this method (99, 100) and the
      // next (101, 102).
      case  LAYOUT_FRAGMENTTOPIC: {
        if ("layout/fragment_topic_0".equals(tag)) {
          return new FragmentTopicBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic is invalid. Received: " + tag);
      }
      // Id 100 is the last id here: (100 - 1) / 50 = 1, while 101 gives 2. fragment_topic_gift
      // builds EmptyLayoutBindingImpl.
      case  LAYOUT_FRAGMENTTOPICGIFT: {
        if ("layout/fragment_topic_gift_0".equals(tag)) {
          return new EmptyLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_gift is invalid. Received: " + tag);
      }
    }
    // Ids 51 to 100 all have cases above, so this line is not reached through getDataBinder.
    return null;
  }

  /**
   * Handles local ids 101 to 150, for which (id - 1) / 50 is 2. These are the last five fragment_
   * layouts and the item_ layouts from item_benefits through item_home_banner.
   */
  private final ViewDataBinding bindThirdLayouts(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 101, (101 - 1) / 50 = 2, is the first id sent here. fragment_topic_hot builds
      // FragmentTopicHotBindingImpl.
      case  LAYOUT_FRAGMENTTOPICHOT: {
        if ("layout/fragment_topic_hot_0".equals(tag)) {
          return new FragmentTopicHotBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_hot is invalid. Received: " + tag);
      }
      // Id 102, quotient 2. fragment_topic_new builds FragmentTopicNewBindingImpl.
      case  LAYOUT_FRAGMENTTOPICNEW: {
        if ("layout/fragment_topic_new_0".equals(tag)) {
          return new FragmentTopicNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_new is invalid. Received: " + tag);
      }
      // Id 103, quotient 2. fragment_video_detail builds VideoDetailBinding.
      case  LAYOUT_FRAGMENTVIDEODETAIL: {
        if ("layout/fragment_video_detail_0".equals(tag)) {
          return new VideoDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
      }
      // Id 104, quotient 2. fragment_video_player builds FullScreenVideoBindingImpl.
      case  LAYOUT_FRAGMENTVIDEOPLAYER: {
        if ("layout/fragment_video_player_0".equals(tag)) {
          return new FullScreenVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
      }
      // Id 105, the last fragment_ layout, quotient 2. fragment_vip builds HomeVipBinding.
      case  LAYOUT_FRAGMENTVIP: {
        if ("layout/fragment_vip_0".equals(tag)) {
          return new HomeVipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
      }
      // Id 106 begins the item_ layouts, which run to id 232. item_benefits builds
      // BenefitItemBinding.
      case  LAYOUT_ITEMBENEFITS: {
        if ("layout/item_benefits_0".equals(tag)) {
          return new BenefitItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_benefits is invalid. Received: " + tag);
      }
      // Id 107, quotient 2. item_captions builds CaptionItemBinding, while dialog_video_captions
      // at id 17 builds CaptionsBinding.
      case  LAYOUT_ITEMCAPTIONS: {
        if ("layout/item_captions_0".equals(tag)) {
          return new CaptionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_captions is invalid. Received: " + tag);
      }
      // Ids 108 to 117 are the chat item layouts: five for the left side, then five for the right.
      // Id 108 builds ItemChatInLeftAudioBindingImpl.
      case  LAYOUT_ITEMCHATINLEFTAUDIO: {
        if ("layout/item_chat_in_left_audio_0".equals(tag)) {
          return new ItemChatInLeftAudioBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_in_left_audio is invalid. Received: " + tag);
      }
      // Id 109, quotient 2. item_chat_in_left_img builds ItemAvatarBinding.
      case  LAYOUT_ITEMCHATINLEFTIMG: {
        if ("layout/item_chat_in_left_img_0".equals(tag)) {
          return new ItemAvatarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_in_left_img is invalid. Received: " + tag);
      }
      // Id 110, quotient 2. item_chat_in_left_player builds MediaItemBindingImpl.
      case  LAYOUT_ITEMCHATINLEFTPLAYER: {
        if ("layout/item_chat_in_left_player_0".equals(tag)) {
          return new MediaItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_in_left_player is invalid. Received: " + tag);
      }
      // Id 111, (111 - 1) / 50 = 2. item_chat_in_left_text builds ItemChatInLeftTextBindingImpl.
      case  LAYOUT_ITEMCHATINLEFTTEXT: {
        if ("layout/item_chat_in_left_text_0".equals(tag)) {
          return new ItemChatInLeftTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_in_left_text is invalid. Received: " + tag);
      }
      // Id 112, quotient 2, closes the left-side group with ItemChatInLeftVideoBindingImpl.
      case  LAYOUT_ITEMCHATINLEFTVIDEO: {
        if ("layout/item_chat_in_left_video_0".equals(tag)) {
          return new ItemChatInLeftVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_in_left_video is invalid. Received: " + tag);
      }
      // Id 113 opens the right-side group. item_chat_in_right_audio builds AudioItemBindingImpl,
      // not the AudioItemBinding used for id 190.
      case  LAYOUT_ITEMCHATINRIGHTAUDIO: {
        if ("layout/item_chat_in_right_audio_0".equals(tag)) {
          return new AudioItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_in_right_audio is invalid. Received: " + tag);
      }
      // Id 114, quotient 2. item_chat_in_right_img builds AvatarBinding.
      case  LAYOUT_ITEMCHATINRIGHTIMG: {
        if ("layout/item_chat_in_right_img_0".equals(tag)) {
          return new AvatarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_in_right_img is invalid. Received: " + tag);
      }
      // Id 115, quotient 2. item_chat_in_right_player builds MediaCardBindingImpl.
      case  LAYOUT_ITEMCHATINRIGHTPLAYER: {
        if ("layout/item_chat_in_right_player_0".equals(tag)) {
          return new MediaCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_in_right_player is invalid. Received: " + tag);
      }
      // Id 116, quotient 2. item_chat_in_right_text builds ItemAvatarTextBinding.
      case  LAYOUT_ITEMCHATINRIGHTTEXT: {
        if ("layout/item_chat_in_right_text_0".equals(tag)) {
          return new ItemAvatarTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_in_right_text is invalid. Received: " + tag);
      }
      // Id 117, quotient 2. item_chat_in_right_video builds VideoItemBindingImpl.
      case  LAYOUT_ITEMCHATINRIGHTVIDEO: {
        if ("layout/item_chat_in_right_video_0".equals(tag)) {
          return new VideoItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_in_right_video is invalid. Received: " + tag);
      }
      // Id 118, (118 - 1) / 50 = 2. item_chat_time builds TimeItemBinding.
      case  LAYOUT_ITEMCHATTIME: {
        if ("layout/item_chat_time_0".equals(tag)) {
          return new TimeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_time is invalid. Received: " + tag);
      }
      // Id 119 builds TitleItemBindingImpl for item_choose_area_content, and id 120 builds
      // TextItemBinding for the title layout; neither class name follows its layout.
      case  LAYOUT_ITEMCHOOSEAREACONTENT: {
        if ("layout/item_choose_area_content_0".equals(tag)) {
          return new TitleItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_area_content is invalid. Received: " + tag);
      }
      // Id 120, quotient 2. item_choose_area_title builds TextItemBinding.
      case  LAYOUT_ITEMCHOOSEAREATITLE: {
        if ("layout/item_choose_area_title_0".equals(tag)) {
          return new TextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_area_title is invalid. Received: " + tag);
      }
      // Ids 121 to 141 are the item_club layouts, all in this method. item_club itself builds
      // VipCardBinding.
      case  LAYOUT_ITEMCLUB: {
        if ("layout/item_club_0".equals(tag)) {
          return new VipCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club is invalid. Received: " + tag);
      }
      // Id 122, quotient 2. item_club_article builds ArticleItemBinding.
      case  LAYOUT_ITEMCLUBARTICLE: {
        if ("layout/item_club_article_0".equals(tag)) {
          return new ArticleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_article is invalid. Received: " + tag);
      }
      // Id 123, quotient 2. item_club_article_list_header builds ArticleHeaderBinding.
      case  LAYOUT_ITEMCLUBARTICLELISTHEADER: {
        if ("layout/item_club_article_list_header_0".equals(tag)) {
          return new ArticleHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_article_list_header is invalid. Received: " + tag);
      }
      // Id 124, quotient 2. item_club_banner_child builds BannerChildBindingImpl.
      case  LAYOUT_ITEMCLUBBANNERCHILD: {
        if ("layout/item_club_banner_child_0".equals(tag)) {
          return new BannerChildBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_banner_child is invalid. Received: " + tag);
      }
      // Id 125, (125 - 1) / 50 = 2. item_club_event builds EventPlaceholderBinding.
      case  LAYOUT_ITEMCLUBEVENT: {
        if ("layout/item_club_event_0".equals(tag)) {
          return new EventPlaceholderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_event is invalid. Received: " + tag);
      }
      // Id 126, quotient 2. item_club_header_artist builds LiveAvatarItemBindingImpl.
      case  LAYOUT_ITEMCLUBHEADERARTIST: {
        if ("layout/item_club_header_artist_0".equals(tag)) {
          return new LiveAvatarItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_header_artist is invalid. Received: " + tag);
      }
      // Id 127, quotient 2. item_club_header_push_live builds LiveRoomItemBinding.
      case  LAYOUT_ITEMCLUBHEADERPUSHLIVE: {
        if ("layout/item_club_header_push_live_0".equals(tag)) {
          return new LiveRoomItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_header_push_live is invalid. Received: " + tag);
      }
      // Ids 128 to 138 are named CLUBMOMENT but check item_club_fenvenix tags; the literals and
      // messages use the layout names. Id 128 builds ActorItemBinding.
      case  LAYOUT_ITEMCLUBMOMENTACTORS: {
        if ("layout/item_club_fenvenix_actors_0".equals(tag)) {
          return new ActorItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_fenvenix_actors is invalid. Received: " + tag);
      }
      // Id 129, quotient 2. item_club_fenvenix_actors_list builds ArtistsBinding.
      case  LAYOUT_ITEMCLUBMOMENTACTORSLIST: {
        if ("layout/item_club_fenvenix_actors_list_0".equals(tag)) {
          return new ArtistsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_fenvenix_actors_list is invalid. Received: " + tag);
      }
      // Id 130, quotient 2. item_club_fenvenix_four_image builds MomentFourImgBinding.
      case  LAYOUT_ITEMCLUBMOMENTFOURIMAGE: {
        if ("layout/item_club_fenvenix_four_image_0".equals(tag)) {
          return new MomentFourImgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_fenvenix_four_image is invalid. Received: " + tag);
      }
      // Id 131, quotient 2. item_club_fenvenix_list_header builds TopicRecommendBinding.
      case  LAYOUT_ITEMCLUBMOMENTLISTHEADER: {
        if ("layout/item_club_fenvenix_list_header_0".equals(tag)) {
          return new TopicRecommendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_fenvenix_list_header is invalid. Received: " + tag);
      }
      // Id 132, quotient 2. item_club_fenvenix_one_image builds MomentItemBinding.
      case  LAYOUT_ITEMCLUBMOMENTONEIMAGE: {
        if ("layout/item_club_fenvenix_one_image_0".equals(tag)) {
          return new MomentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_fenvenix_one_image is invalid. Received: " + tag);
      }
      // Id 133, (133 - 1) / 50 = 2. item_club_fenvenix_pre_text builds
      // ItemClubFenvenixPreTextBindingImpl.
      case  LAYOUT_ITEMCLUBMOMENTPRETEXT: {
        if ("layout/item_club_fenvenix_pre_text_0".equals(tag)) {
          return new ItemClubFenvenixPreTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_fenvenix_pre_text is invalid. Received: " + tag);
      }
      // Id 134, quotient 2. item_club_fenvenix_three_image builds
      // ItemClubFenvenixThreeImageBindingImpl.
      case  LAYOUT_ITEMCLUBMOMENTTHREEIMAGE: {
        if ("layout/item_club_fenvenix_three_image_0".equals(tag)) {
          return new ItemClubFenvenixThreeImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_fenvenix_three_image is invalid. Received: " + tag);
      }
      // Id 135, quotient 2. item_club_fenvenix_two_image builds MomentTwoImgItemBinding.
      case  LAYOUT_ITEMCLUBMOMENTTWOIMAGE: {
        if ("layout/item_club_fenvenix_two_image_0".equals(tag)) {
          return new MomentTwoImgItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_fenvenix_two_image is invalid. Received: " + tag);
      }
      // Id 136, quotient 2. item_club_fenvenix_video builds MomentVideoItemBinding.
      case  LAYOUT_ITEMCLUBMOMENTVIDEO: {
        if ("layout/item_club_fenvenix_video_0".equals(tag)) {
          return new MomentVideoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_fenvenix_video is invalid. Received: " + tag);
      }
      // Id 137, quotient 2. item_club_fenvenix_vip_hint builds ActiveVipBinding.
      case  LAYOUT_ITEMCLUBMOMENTVIPHINT: {
        if ("layout/item_club_fenvenix_vip_hint_0".equals(tag)) {
          return new ActiveVipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_fenvenix_vip_hint is invalid. Received: " + tag);
      }
      // Id 138, quotient 2, is the last of the item_club_fenvenix group and builds
      // ItemClubFenvenixVoiceBindingImpl.
      case  LAYOUT_ITEMCLUBMOMENTVOICE: {
        if ("layout/item_club_fenvenix_voice_0".equals(tag)) {
          return new ItemClubFenvenixVoiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_fenvenix_voice is invalid. Received: " + tag);
      }
      // Id 139, quotient 2. item_club_preview builds ItemClubPreviewBindingImpl.
      case  LAYOUT_ITEMCLUBPREVIEW: {
        if ("layout/item_club_preview_0".equals(tag)) {
          return new ItemClubPreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_preview is invalid. Received: " + tag);
      }
      // Id 140, (140 - 1) / 50 = 2. item_club_video builds ItemClubVideoBindingImpl.
      case  LAYOUT_ITEMCLUBVIDEO: {
        if ("layout/item_club_video_0".equals(tag)) {
          return new ItemClubVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_video is invalid. Received: " + tag);
      }
      // Id 141, quotient 2. item_club_video_list_header builds VideoHeaderBinding.
      case  LAYOUT_ITEMCLUBVIDEOLISTHEADER: {
        if ("layout/item_club_video_list_header_0".equals(tag)) {
          return new VideoHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_club_video_list_header is invalid. Received: " + tag);
      }
      // Id 142, quotient 2. item_coin_sku builds ProductSkuBinding.
      case  LAYOUT_ITEMCOINSKU: {
        if ("layout/item_coin_sku_0".equals(tag)) {
          return new ProductSkuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_sku is invalid. Received: " + tag);
      }
      // Id 143, quotient 2. item_download_task builds DownloadItemBinding.
      case  LAYOUT_ITEMDOWNLOADTASK: {
        if ("layout/item_download_task_0".equals(tag)) {
          return new DownloadItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_download_task is invalid. Received: " + tag);
      }
      // Ids 144 to 146 are item_feed_child and its _b and _c variants, each with its own binding
      // class. Id 144 builds AvatarItemBindingImpl.
      case  LAYOUT_ITEMFEEDCHILD: {
        if ("layout/item_feed_child_0".equals(tag)) {
          return new AvatarItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_child is invalid. Received: " + tag);
      }
      // Id 145, quotient 2. item_feed_child_b builds ClubItemBinding.
      case  LAYOUT_ITEMFEEDCHILDB: {
        if ("layout/item_feed_child_b_0".equals(tag)) {
          return new ClubItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_child_b is invalid. Received: " + tag);
      }
      // Id 146, quotient 2. item_feed_child_c builds ItemClubCardBindingImpl.
      case  LAYOUT_ITEMFEEDCHILDC: {
        if ("layout/item_feed_child_c_0".equals(tag)) {
          return new ItemClubCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_child_c is invalid. Received: " + tag);
      }
      // Id 147, quotient 2. item_feed_footer builds ContainerBinding.
      case  LAYOUT_ITEMFEEDFOOTER: {
        if ("layout/item_feed_footer_0".equals(tag)) {
          return new ContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_footer is invalid. Received: " + tag);
      }
      // Id 148, quotient 2. item_gallery builds ItemGalleryBindingImpl.
      case  LAYOUT_ITEMGALLERY: {
        if ("layout/item_gallery_0".equals(tag)) {
          return new ItemGalleryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery is invalid. Received: " + tag);
      }
      // Id 149, (149 - 1) / 50 = 2. item_home_announce builds ViewFlipperBindingImpl.
      case  LAYOUT_ITEMHOMEANNOUNCE: {
        if ("layout/item_home_announce_0".equals(tag)) {
          return new ViewFlipperBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_announce is invalid. Received: " + tag);
      }
      // Id 150 is the last id here: (150 - 1) / 50 = 2, while 151 gives 3.
      case  LAYOUT_ITEMHOMEBANNER: {
        if ("layout/item_home_banner_0".equals(tag)) {
          return new HomeBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_banner is invalid. Received: " + tag);
      }
    }
    // Ids 101 to 150 all have cases above, so this line is not reached through getDataBinder.
    return null;
  }

  /**
   * Handles local ids 151 to 200, for which (id - 1) / 50 is 3. These are the rest of the
   * item_home layouts and the live, member, moment detail and notification item layouts, ending
   * with item_placeholder.
   */
  private final ViewDataBinding bindFourthLayouts(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 151, (151 - 1) / 50 = 3. Ids 151 to 169 continue the item_home layouts that began at
      // 149.
      case  LAYOUT_ITEMHOMECHAT: {
        if ("layout/item_home_chat_0".equals(tag)) {
          return new HomeChatBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_chat is invalid. Received: " + tag);
      }
      // Id 152, quotient 3. item_home_chat_child builds ChatItemBindingImpl.
      case  LAYOUT_ITEMHOMECHATCHILD: {
        if ("layout/item_home_chat_child_0".equals(tag)) {
          return new ChatItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_chat_child is invalid. Received: " + tag);
      }
      // Id 153, quotient 3. item_home_feed_title builds HomeFeedItemBinding.
      case  LAYOUT_ITEMHOMEFEEDTITLE: {
        if ("layout/item_home_feed_title_0".equals(tag)) {
          return new HomeFeedItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_feed_title is invalid. Received: " + tag);
      }
      // Id 154, quotient 3. item_home_header builds HomeHeaderBinding.
      case  LAYOUT_ITEMHOMEHEADER: {
        if ("layout/item_home_header_0".equals(tag)) {
          return new HomeHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_header is invalid. Received: " + tag);
      }
      // Id 155, quotient 3. item_home_header_child builds ItemImageBinding.
      case  LAYOUT_ITEMHOMEHEADERCHILD: {
        if ("layout/item_home_header_child_0".equals(tag)) {
          return new ItemImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_header_child is invalid. Received: " + tag);
      }
      // Id 156, quotient 3. item_home_header_single builds SingleCardBinding.
      case  LAYOUT_ITEMHOMEHEADERSINGLE: {
        if ("layout/item_home_header_single_0".equals(tag)) {
          return new SingleCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_header_single is invalid. Received: " + tag);
      }
      // Id 157, (157 - 1) / 50 = 3. item_home_merchandise builds HomeMerchandiseBinding.
      case  LAYOUT_ITEMHOMEMERCHANDISE: {
        if ("layout/item_home_merchandise_0".equals(tag)) {
          return new HomeMerchandiseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_merchandise is invalid. Received: " + tag);
      }
      // Id 158, quotient 3. item_home_merchandise_child builds MerchItemBinding.
      case  LAYOUT_ITEMHOMEMERCHANDISECHILD: {
        if ("layout/item_home_merchandise_child_0".equals(tag)) {
          return new MerchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_merchandise_child is invalid. Received: " + tag);
      }
      // Id 159, quotient 3. item_home_merchandise_tag builds ItemTagBindingImpl.
      case  LAYOUT_ITEMHOMEMERCHANDISETAG: {
        if ("layout/item_home_merchandise_tag_0".equals(tag)) {
          return new ItemTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_merchandise_tag is invalid. Received: " + tag);
      }
      // Id 160, quotient 3. item_home_picture builds HomePictureBinding.
      case  LAYOUT_ITEMHOMEPICTURE: {
        if ("layout/item_home_picture_0".equals(tag)) {
          return new HomePictureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_picture is invalid. Received: " + tag);
      }
      // Id 161, (161 - 1) / 50 = 3. item_home_picture_child builds
      // ItemHomePictureChildBindingImpl.
      case  LAYOUT_ITEMHOMEPICTURECHILD: {
        if ("layout/item_home_picture_child_0".equals(tag)) {
          return new ItemHomePictureChildBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_picture_child is invalid. Received: " + tag);
      }
      // Id 162, quotient 3. item_home_post builds ItemHomePostBindingImpl.
      case  LAYOUT_ITEMHOMEPOST: {
        if ("layout/item_home_post_0".equals(tag)) {
          return new ItemHomePostBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_post is invalid. Received: " + tag);
      }
      // Id 163, quotient 3. item_home_post_empty builds LinearBinding.
      case  LAYOUT_ITEMHOMEPOSTEMPTY: {
        if ("layout/item_home_post_empty_0".equals(tag)) {
          return new LinearBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_post_empty is invalid. Received: " + tag);
      }
      // Id 164, quotient 3. item_home_recommend builds ItemHomeRecommendBindingImpl.
      case  LAYOUT_ITEMHOMERECOMMEND: {
        if ("layout/item_home_recommend_0".equals(tag)) {
          return new ItemHomeRecommendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_recommend is invalid. Received: " + tag);
      }
      // Id 165, quotient 3. item_home_recommend_child builds RecommendItemBindingImpl.
      case  LAYOUT_ITEMHOMERECOMMENDCHILD: {
        if ("layout/item_home_recommend_child_0".equals(tag)) {
          return new RecommendItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_recommend_child is invalid. Received: " + tag);
      }
      // Id 166, quotient 3. item_home_topic builds HomeTopicsBinding.
      case  LAYOUT_ITEMHOMETOPIC: {
        if ("layout/item_home_topic_0".equals(tag)) {
          return new HomeTopicsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_topic is invalid. Received: " + tag);
      }
      // Id 167, quotient 3. item_home_topic_child builds TopicChildItemBindingImpl.
      case  LAYOUT_ITEMHOMETOPICCHILD: {
        if ("layout/item_home_topic_child_0".equals(tag)) {
          return new TopicChildItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_topic_child is invalid. Received: " + tag);
      }
      // Id 168, quotient 3. item_home_video builds HomeVideoBinding.
      case  LAYOUT_ITEMHOMEVIDEO: {
        if ("layout/item_home_video_0".equals(tag)) {
          return new HomeVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_video is invalid. Received: " + tag);
      }
      // Id 169, the last item_home layout, quotient 3. item_home_video_child builds
      // VideoPlaceholderBinding.
      case  LAYOUT_ITEMHOMEVIDEOCHILD: {
        if ("layout/item_home_video_child_0".equals(tag)) {
          return new VideoPlaceholderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_video_child is invalid. Received: " + tag);
      }
      // Id 170, quotient 3. item_hot_discussion_topic builds BaseTopicLabelBindingImpl; the select
      // variant is id 219 in bindFifthLayouts.
      case  LAYOUT_ITEMHOTDISCUSSIONTOPIC: {
        if ("layout/item_hot_discussion_topic_0".equals(tag)) {
          return new BaseTopicLabelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_discussion_topic is invalid. Received: " + tag);
      }
      // Id 171, quotient 3. item_joined_club_info builds ClubCardBinding.
      case  LAYOUT_ITEMJOINEDCLUBINFO: {
        if ("layout/item_joined_club_info_0".equals(tag)) {
          return new ClubCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_joined_club_info is invalid. Received: " + tag);
      }
      // Ids 172 to 177 are the item_live layouts. item_live_activity_widget builds
      // ItemBannerBindingImpl.
      case  LAYOUT_ITEMLIVEACTIVITYWIDGET: {
        if ("layout/item_live_activity_widget_0".equals(tag)) {
          return new ItemBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_activity_widget is invalid. Received: " + tag);
      }
      // Id 173, quotient 3. item_live_author_comment builds ItemTopicUserBinding.
      case  LAYOUT_ITEMLIVEAUTHORCOMMENT: {
        if ("layout/item_live_author_comment_0".equals(tag)) {
          return new ItemTopicUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_author_comment is invalid. Received: " + tag);
      }
      // Id 174, quotient 3. item_live_gift builds GiftPanelBinding.
      case  LAYOUT_ITEMLIVEGIFT: {
        if ("layout/item_live_gift_0".equals(tag)) {
          return new GiftPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_gift is invalid. Received: " + tag);
      }
      // Id 175, (175 - 1) / 50 = 3. item_live_normal_comment builds LiveRoomInfoBinding.
      case  LAYOUT_ITEMLIVENORMALCOMMENT: {
        if ("layout/item_live_normal_comment_0".equals(tag)) {
          return new LiveRoomInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_normal_comment is invalid. Received: " + tag);
      }
      // Id 176, quotient 3. item_live_normal_gift builds SendGiftBinding.
      case  LAYOUT_ITEMLIVENORMALGIFT: {
        if ("layout/item_live_normal_gift_0".equals(tag)) {
          return new SendGiftBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_normal_gift is invalid. Received: " + tag);
      }
      // Id 177, quotient 3. item_live_normal_gift_comment builds RootGiftCommentBindingImpl.
      case  LAYOUT_ITEMLIVENORMALGIFTCOMMENT: {
        if ("layout/item_live_normal_gift_comment_0".equals(tag)) {
          return new RootGiftCommentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_normal_gift_comment is invalid. Received: " + tag);
      }
      // Id 178, quotient 3. item_member builds MemberFollowItemBinding.
      case  LAYOUT_ITEMMEMBER: {
        if ("layout/item_member_0".equals(tag)) {
          return new MemberFollowItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_member is invalid. Received: " + tag);
      }
      // Id 179, quotient 3. item_membership_ability builds MembershipAbilityBinding.
      case  LAYOUT_ITEMMEMBERSHIPABILITY: {
        if ("layout/item_membership_ability_0".equals(tag)) {
          return new MembershipAbilityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_membership_ability is invalid. Received: " + tag);
      }
      // Id 180, quotient 3. item_membership_service builds MembershipItemBinding.
      case  LAYOUT_ITEMMEMBERSHIPSERVICE: {
        if ("layout/item_membership_service_0".equals(tag)) {
          return new MembershipItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_membership_service is invalid. Received: " + tag);
      }
      // Ids 181 to 191 are the item_moment_detail layouts. Id 181 builds UserProfileBindingImpl.
      case  LAYOUT_ITEMMOMENTDETAILCOMMENT: {
        if ("layout/item_moment_detail_comment_0".equals(tag)) {
          return new UserProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_detail_comment is invalid. Received: " + tag);
      }
      // Id 182, quotient 3. item_moment_detail_comment_action builds SingleTextBinding.
      case  LAYOUT_ITEMMOMENTDETAILCOMMENTACTION: {
        if ("layout/item_moment_detail_comment_action_0".equals(tag)) {
          return new SingleTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_detail_comment_action is invalid. Received: " + tag);
      }
      // Id 183, quotient 3. item_moment_detail_comment_child builds ClubPostItemBinding.
      case  LAYOUT_ITEMMOMENTDETAILCOMMENTCHILD: {
        if ("layout/item_moment_detail_comment_child_0".equals(tag)) {
          return new ClubPostItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_detail_comment_child is invalid. Received: " + tag);
      }
      // Id 184, quotient 3. item_moment_detail_image builds CardItemBindingImpl.
      case  LAYOUT_ITEMMOMENTDETAILIMAGE: {
        if ("layout/item_moment_detail_image_0".equals(tag)) {
          return new CardItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_detail_image is invalid. Received: " + tag);
      }
      // Id 185, (185 - 1) / 50 = 3. item_moment_detail_page_info builds ItemTitleBindingImpl.
      case  LAYOUT_ITEMMOMENTDETAILPAGEINFO: {
        if ("layout/item_moment_detail_page_info_0".equals(tag)) {
          return new ItemTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_detail_page_info is invalid. Received: " + tag);
      }
      // Id 186, quotient 3. item_moment_detail_player builds ItemFrameBinding.
      case  LAYOUT_ITEMMOMENTDETAILPLAYER: {
        if ("layout/item_moment_detail_player_0".equals(tag)) {
          return new ItemFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_detail_player is invalid. Received: " + tag);
      }
      // Id 187, quotient 3. item_moment_detail_text builds TopicTagsBinding.
      case  LAYOUT_ITEMMOMENTDETAILTEXT: {
        if ("layout/item_moment_detail_text_0".equals(tag)) {
          return new TopicTagsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_detail_text is invalid. Received: " + tag);
      }
      // Id 188, quotient 3. item_moment_detail_user_header builds UserHeaderBindingImpl.
      case  LAYOUT_ITEMMOMENTDETAILUSERHEADER: {
        if ("layout/item_moment_detail_user_header_0".equals(tag)) {
          return new UserHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_detail_user_header is invalid. Received: " + tag);
      }
      // Id 189, quotient 3. item_moment_detail_video builds VideoCoverBindingImpl.
      case  LAYOUT_ITEMMOMENTDETAILVIDEO: {
        if ("layout/item_moment_detail_video_0".equals(tag)) {
          return new VideoCoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_detail_video is invalid. Received: " + tag);
      }
      // Id 190, quotient 3. item_moment_detail_voice builds AudioItemBinding, unlike id 113, which
      // builds AudioItemBindingImpl.
      case  LAYOUT_ITEMMOMENTDETAILVOICE: {
        if ("layout/item_moment_detail_voice_0".equals(tag)) {
          return new AudioItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_detail_voice is invalid. Received: " + tag);
      }
      // Id 191, quotient 3. item_moment_detail_voice_ex builds VideoCardItemBindingImpl.
      case  LAYOUT_ITEMMOMENTDETAILVOICEEX: {
        if ("layout/item_moment_detail_voice_ex_0".equals(tag)) {
          return new VideoCardItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_detail_voice_ex is invalid. Received: " + tag);
      }
      // Ids 192 to 199 are the item_notification layouts. Id 192 builds
      // ItemNotificationCommentBindingImpl.
      case  LAYOUT_ITEMNOTIFICATIONCOMMENT: {
        if ("layout/item_notification_comment_0".equals(tag)) {
          return new ItemNotificationCommentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_comment is invalid. Received: " + tag);
      }
      // Id 193, quotient 3. item_notification_divider builds ItemNotificationDividerBindingImpl.
      case  LAYOUT_ITEMNOTIFICATIONDIVIDER: {
        if ("layout/item_notification_divider_0".equals(tag)) {
          return new ItemNotificationDividerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_divider is invalid. Received: " + tag);
      }
      // Id 194, quotient 3. item_notification_like builds CommentItemBinding.
      case  LAYOUT_ITEMNOTIFICATIONLIKE: {
        if ("layout/item_notification_like_0".equals(tag)) {
          return new CommentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_like is invalid. Received: " + tag);
      }
      // Id 195, quotient 3. item_notification_paopao builds SystemTagItemBinding.
      case  LAYOUT_ITEMNOTIFICATIONPAOPAO: {
        if ("layout/item_notification_paopao_0".equals(tag)) {
          return new SystemTagItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_paopao is invalid. Received: " + tag);
      }
      // Id 196, quotient 3. item_notification_social_message builds FeedTagItemBinding.
      case  LAYOUT_ITEMNOTIFICATIONSOCIALMESSAGE: {
        if ("layout/item_notification_social_message_0".equals(tag)) {
          return new FeedTagItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_social_message is invalid. Received: " + tag);
      }
      // Id 197, quotient 3. item_notification_system builds SystemMessageItemBinding.
      case  LAYOUT_ITEMNOTIFICATIONSYSTEM: {
        if ("layout/item_notification_system_0".equals(tag)) {
          return new SystemMessageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_system is invalid. Received: " + tag);
      }
      // Id 198, (198 - 1) / 50 = 3. item_notification_title builds
      // ItemNotificationTitleBindingImpl.
      case  LAYOUT_ITEMNOTIFICATIONTITLE: {
        if ("layout/item_notification_title_0".equals(tag)) {
          return new ItemNotificationTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_title is invalid. Received: " + tag);
      }
      // Id 199, quotient 3. item_notification_topic builds ItemTopicTagBinding.
      case  LAYOUT_ITEMNOTIFICATIONTOPIC: {
        if ("layout/item_notification_topic_0".equals(tag)) {
          return new ItemTopicTagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_topic is invalid. Received: " + tag);
      }
      // Id 200 is the last id here: (200 - 1) / 50 = 3, while 201 gives 4. item_placeholder builds
      // FrameBinding.
      case  LAYOUT_ITEMPLACEHOLDER: {
        if ("layout/item_placeholder_0".equals(tag)) {
          return new FrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_placeholder is invalid. Received: " + tag);
      }
    }
    // Ids 151 to 200 all have cases above, so this line is not reached through getDataBinder.
    return null;
  }

  /**
   * Handles local ids 201 to 232, for which (id - 1) / 50 is 4. This is the only group with fewer
   * than fifty ids, since 232 is the largest id in layoutIdMap.
   */
  private final ViewDataBinding bindFifthLayouts(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 201, (201 - 1) / 50 = 4, is the first id sent here. item_post_add builds
      // LinearLayoutBinding.
      case  LAYOUT_ITEMPOSTADD: {
        if ("layout/item_post_add_0".equals(tag)) {
          return new LinearLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_post_add is invalid. Received: " + tag);
      }
      // Id 202, quotient 4. item_post_input builds SearchBarBindingImpl.
      case  LAYOUT_ITEMPOSTINPUT: {
        if ("layout/item_post_input_0".equals(tag)) {
          return new SearchBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_post_input is invalid. Received: " + tag);
      }
      // Ids 203 to 207 are the item_post_preview layouts. The four-image layout builds
      // ImageGridItemBinding.
      case  LAYOUT_ITEMPOSTPREVIEWFOURIMAGE: {
        if ("layout/item_post_preview_four_image_0".equals(tag)) {
          return new ImageGridItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_post_preview_four_image is invalid. Received: " + tag);
      }
      // Id 204, quotient 4. item_post_preview_one_image builds ContentItemBinding.
      case  LAYOUT_ITEMPOSTPREVIEWONEIMAGE: {
        if ("layout/item_post_preview_one_image_0".equals(tag)) {
          return new ContentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_post_preview_one_image is invalid. Received: " + tag);
      }
      // Id 205, quotient 4. item_post_preview_player builds FrameLayoutBindingImpl.
      case  LAYOUT_ITEMPOSTPREVIEWPLAYER: {
        if ("layout/item_post_preview_player_0".equals(tag)) {
          return new FrameLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_post_preview_player is invalid. Received: " + tag);
      }
      // Id 206, quotient 4. item_post_preview_three_image builds ItemImagesBinding.
      case  LAYOUT_ITEMPOSTPREVIEWTHREEIMAGE: {
        if ("layout/item_post_preview_three_image_0".equals(tag)) {
          return new ItemImagesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_post_preview_three_image is invalid. Received: " + tag);
      }
      // Id 207, quotient 4. item_post_preview_two_image builds BaseItemImageBindingImpl.
      case  LAYOUT_ITEMPOSTPREVIEWTWOIMAGE: {
        if ("layout/item_post_preview_two_image_0".equals(tag)) {
          return new BaseItemImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_post_preview_two_image is invalid. Received: " + tag);
      }
      // Id 208, (208 - 1) / 50 = 4. item_publish_topic_labels builds TopicLabelBindingImpl.
      case  LAYOUT_ITEMPUBLISHTOPICLABELS: {
        if ("layout/item_publish_topic_labels_0".equals(tag)) {
          return new TopicLabelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_topic_labels is invalid. Received: " + tag);
      }
      // Id 209, quotient 4. item_publish_topic_select_labels builds LabelItemBinding.
      case  LAYOUT_ITEMPUBLISHTOPICSELECTLABELS: {
        if ("layout/item_publish_topic_select_labels_0".equals(tag)) {
          return new LabelItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_topic_select_labels is invalid. Received: " + tag);
      }
      // Ids 210 to 212 are the item_push_live layouts. Id 210 builds RecyclerViewBinding.
      case  LAYOUT_ITEMPUSHLIVECOLLECTION: {
        if ("layout/item_push_live_collection_0".equals(tag)) {
          return new RecyclerViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_push_live_collection is invalid. Received: " + tag);
      }
      // Id 211, quotient 4. item_push_live_collection_club builds ViewRecyclerBindingImpl.
      case  LAYOUT_ITEMPUSHLIVECOLLECTIONCLUB: {
        if ("layout/item_push_live_collection_club_0".equals(tag)) {
          return new ViewRecyclerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_push_live_collection_club is invalid. Received: " + tag);
      }
      // Id 212, quotient 4. item_push_live_state builds ItemLivingTagBinding.
      case  LAYOUT_ITEMPUSHLIVESTATE: {
        if ("layout/item_push_live_state_0".equals(tag)) {
          return new ItemLivingTagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_push_live_state is invalid. Received: " + tag);
      }
      // Id 213, quotient 4. item_reason builds FeedbackOptionBinding.
      case  LAYOUT_ITEMREASON: {
        if ("layout/item_reason_0".equals(tag)) {
          return new FeedbackOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_reason is invalid. Received: " + tag);
      }
      // Ids 214 to 218 are the item_report layouts. item_report_aim builds TextViewBinding.
      case  LAYOUT_ITEMREPORTAIM: {
        if ("layout/item_report_aim_0".equals(tag)) {
          return new TextViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_aim is invalid. Received: " + tag);
      }
      // Id 215, (215 - 1) / 50 = 4. item_report_content builds ItemReportContentBindingImpl.
      case  LAYOUT_ITEMREPORTCONTENT: {
        if ("layout/item_report_content_0".equals(tag)) {
          return new ItemReportContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_content is invalid. Received: " + tag);
      }
      // Id 216, quotient 4. item_report_edt builds ItemReportEdtBindingImpl.
      case  LAYOUT_ITEMREPORTEDT: {
        if ("layout/item_report_edt_0".equals(tag)) {
          return new ItemReportEdtBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_edt is invalid. Received: " + tag);
      }
      // Id 217 builds ReportReasonBinding for the block layout, while id 218 builds
      // ReportBlockBinding for the title layout, so the class names do not follow the layouts.
      case  LAYOUT_ITEMREPORTREASONBLOCK: {
        if ("layout/item_report_reason_block_0".equals(tag)) {
          return new ReportReasonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_reason_block is invalid. Received: " + tag);
      }
      // Id 218, quotient 4. item_report_reason_title builds ReportBlockBinding.
      case  LAYOUT_ITEMREPORTREASONTITLE: {
        if ("layout/item_report_reason_title_0".equals(tag)) {
          return new ReportBlockBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_reason_title is invalid. Received: " + tag);
      }
      // Id 219, quotient 4. item_select_hot_discussion_topic builds
      // ItemSelectHotDiscussionTopicBindingImpl.
      case  LAYOUT_ITEMSELECTHOTDISCUSSIONTOPIC: {
        if ("layout/item_select_hot_discussion_topic_0".equals(tag)) {
          return new ItemSelectHotDiscussionTopicBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_hot_discussion_topic is invalid. Received: " + tag);
      }
      // Id 220, (220 - 1) / 50 = 4. item_service_item builds DescriptionBinding.
      case  LAYOUT_ITEMSERVICEITEM: {
        if ("layout/item_service_item_0".equals(tag)) {
          return new DescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_item is invalid. Received: " + tag);
      }
      // Ids 221 to 226 are the item_social layouts. Id 221 builds VoiceItemBinding.
      case  LAYOUT_ITEMSOCIALCHATDETAILVOICE: {
        if ("layout/item_social_chat_detail_voice_0".equals(tag)) {
          return new VoiceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_social_chat_detail_voice is invalid. Received: " + tag);
      }
      // Id 222, quotient 4. item_social_chat_image builds ImageItemBinding.
      case  LAYOUT_ITEMSOCIALCHATIMAGE: {
        if ("layout/item_social_chat_image_0".equals(tag)) {
          return new ImageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_social_chat_image is invalid. Received: " + tag);
      }
      // Id 223, quotient 4. item_social_chat_message_local builds SocialChatLocalMsgBinding.
      case  LAYOUT_ITEMSOCIALCHATMESSAGELOCAL: {
        if ("layout/item_social_chat_message_local_0".equals(tag)) {
          return new SocialChatLocalMsgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_social_chat_message_local is invalid. Received: " + tag);
      }
      // Id 224, quotient 4. item_social_chat_message_remote builds
      // ItemSocialChatRemoteBindingImpl.
      case  LAYOUT_ITEMSOCIALCHATMESSAGEREMOTE: {
        if ("layout/item_social_chat_message_remote_0".equals(tag)) {
          return new ItemSocialChatRemoteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_social_chat_message_remote is invalid. Received: " + tag);
      }
      // Id 225, quotient 4. item_social_follow_user_info builds ItemFollowUserBinding.
      case  LAYOUT_ITEMSOCIALFOLLOWUSERINFO: {
        if ("layout/item_social_follow_user_info_0".equals(tag)) {
          return new ItemFollowUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_social_follow_user_info is invalid. Received: " + tag);
      }
      // Id 226, quotient 4. item_social_my_message builds ConversationItemBinding.
      case  LAYOUT_ITEMSOCIALMYMESSAGE: {
        if ("layout/item_social_my_message_0".equals(tag)) {
          return new ConversationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_social_my_message is invalid. Received: " + tag);
      }
      // Id 227, (227 - 1) / 50 = 4. item_square_topics_tag builds ArtistTagsBindingImpl.
      case  LAYOUT_ITEMSQUARETOPICSTAG: {
        if ("layout/item_square_topics_tag_0".equals(tag)) {
          return new ArtistTagsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_square_topics_tag is invalid. Received: " + tag);
      }
      // Id 228, quotient 4. item_story_detail_info builds ItemStoryDetailInfoBindingImpl.
      case  LAYOUT_ITEMSTORYDETAILINFO: {
        if ("layout/item_story_detail_info_0".equals(tag)) {
          return new ItemStoryDetailInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_story_detail_info is invalid. Received: " + tag);
      }
      // Id 229, quotient 4. item_topic_content_list_topic_labels builds TopicItemBindingImpl.
      case  LAYOUT_ITEMTOPICCONTENTLISTTOPICLABELS: {
        if ("layout/item_topic_content_list_topic_labels_0".equals(tag)) {
          return new TopicItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_content_list_topic_labels is invalid. Received: " + tag);
      }
      // Id 230, quotient 4. item_topic_labels builds ItemTopicLabelsBindingImpl.
      case  LAYOUT_ITEMTOPICLABELS: {
        if ("layout/item_topic_labels_0".equals(tag)) {
          return new ItemTopicLabelsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_labels is invalid. Received: " + tag);
      }
      // Id 231, quotient 4. item_video_detail_info builds ItemVideoBindingImpl.
      case  LAYOUT_ITEMVIDEODETAILINFO: {
        if ("layout/item_video_detail_info_0".equals(tag)) {
          return new ItemVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_video_detail_info is invalid. Received: " + tag);
      }
      // Id 232 is the largest local id: (232 - 1) / 50 = 4. A new id up to 250 would still land in
      // this method, but 251 gives 5, which getDataBinder has no case for.
      case  LAYOUT_ITEMVIDEODETAILPLAYER: {
        if ("layout/item_video_detail_player_0".equals(tag)) {
          return new FrameContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_video_detail_player is invalid. Received: " + tag);
      }
    }
    // Ids 201 to 232 all have cases above, so this line is not reached through getDataBinder.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. It reads the same id map and the
   * first view's tag, but its switch has no cases, so after those checks it returns null for every
   * input.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array yields null before the map is read, so views[0] below is never indexed
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: an unlisted resource id reads as 0 and skips
    // the tag check.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags of any further views are not read.
      final Object tag = views[0].getTag();
      // A listed layout whose first view has no tag still throws here, even though the empty
      // switch below would return nothing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch((localizedLayoutId - 1) / 50) {
      }
    }
    // Reached for every call that did not throw above.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to the R.layout id that getDataBinder accepts. Example:
   * "layout-land/fragment_push_stream_0" gives R.layout.fragment_push_stream, which layoutIdMap
   * turns into 68, and bindSecondLayouts then builds LivePushStreamBindingLandImpl from that tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0, the same value as an unknown tag, so the result alone does not tell
    // the two cases apart.
    if (tag == null) {
      return 0;
    }
    // The first access initializes InnerLayoutIdLookup and fills its map; later calls only read
    // it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when a value was found, so a missing key returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding-variable id from InnerBrLookup. Ids outside 0 to 37 return null, as
   * SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here triggers InnerBrLookup's static initializer.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class: its table is built only when convertBrIdToString first touches it, not when
   * DataBinderMapperImpl is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 38 matches the puts below, ids 0 to 37 with no gaps, so the array never grows.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(38);

    static {
      // Id 0 is named "_all"; ids 1 to 37 name individual binding variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "ArtistsDataBean");
      sKeys.put(2, "DetailCommentBean");
      sKeys.put(3, "DetailCommentChildBean");
      sKeys.put(4, "actorItemBean");
      sKeys.put(5, "areaContentBean");
      sKeys.put(6, "areaTitleBean");
      sKeys.put(7, "authorCommentBean");
      sKeys.put(8, "bean");
      sKeys.put(9, "chatInLeftTextBean");
      sKeys.put(10, "conversationItem");
      sKeys.put(11, "detailUserHeaderBean");
      sKeys.put(12, "followUserBean");
      sKeys.put(13, "hotTopicItem");
      sKeys.put(14, "itemLabel");
      sKeys.put(15, "loadingView");
      sKeys.put(16, "membershipAbilityBean");
      sKeys.put(17, "momentFourImgBean");
      sKeys.put(18, "momentListHeaderBean");
      sKeys.put(19, "momentOneImgBean");
      sKeys.put(20, "momentPreTextBean");
      sKeys.put(21, "momentThreeImgBean");
      sKeys.put(22, "momentTwoImgBean");
      sKeys.put(23, "momentVideoBean");
      sKeys.put(24, "momentVipCardBean");
      sKeys.put(25, "momentVoiceBean");
      sKeys.put(26, "normalCommentBean");
      sKeys.put(27, "placeholderBean");
      sKeys.put(28, "previewFourImageBean");
      sKeys.put(29, "previewOneImageBean");
      sKeys.put(30, "previewThreeImageBean");
      sKeys.put(31, "previewTwoImageBean");
      sKeys.put(32, "reasonBean");
      sKeys.put(33, "serviceBean");
      sKeys.put(34, "socialMessageLocal");
      sKeys.put(35, "socialMessageRemote");
      // Ids 36 and 37 differ only in letter case, "viewModel" and "viewmodel". Lookups are by id,
      // so both names are kept as separate entries.
      sKeys.put(36, "viewModel");
      sKeys.put(37, "viewmodel");
    }
  }

  /**
   * Holder class for the tag-to-layout map read by getLayoutId. Java initializes it on the first
   * call to that method.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 235 is the 232 layouts plus three landscape tags, for activity_feed_detail,
     * fragment_pull_stream and fragment_push_stream.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(235);

    static {
      // Keys follow the root tag format of directory, slash, layout name and _0. Each value is an
      // R.layout id that is also a key in layoutIdMap, so a tag found here leads to a case in one
      // of the bind methods that accepts that same tag.
      sKeys.put("layout/activity_ad_splash_0", com.brarotia.club.R.layout.activity_ad_splash);
      sKeys.put("layout/activity_announce_0", com.brarotia.club.R.layout.activity_announce);
      sKeys.put("layout/activity_artist_profile_0", com.brarotia.club.R.layout.activity_artist_profile);
      sKeys.put("layout/activity_choose_area_code_0", com.brarotia.club.R.layout.activity_choose_area_code);
      sKeys.put("layout/activity_comment_0", com.brarotia.club.R.layout.activity_comment);
      sKeys.put("layout/activity_debug_0", com.brarotia.club.R.layout.activity_debug);
      // Both feed-detail tags map to one resource id. bindFirstLayouts then builds
      // FeedPlayerBinding for the portrait tag and ViewPagerBinding for the landscape one.
      sKeys.put("layout/activity_feed_detail_0", com.brarotia.club.R.layout.activity_feed_detail);
      sKeys.put("layout-land/activity_feed_detail_0", com.brarotia.club.R.layout.activity_feed_detail);
      sKeys.put("layout/activity_feedback_web_view_0", com.brarotia.club.R.layout.activity_feedback_web_view);
      sKeys.put("layout/activity_home_0", com.brarotia.club.R.layout.activity_home);
      sKeys.put("layout/activity_scan_qr_code_0", com.brarotia.club.R.layout.activity_scan_qr_code);
      sKeys.put("layout/activity_single_container_0", com.brarotia.club.R.layout.activity_single_container);
      sKeys.put("layout/activity_video_crop_0", com.brarotia.club.R.layout.activity_video_crop);
      sKeys.put("layout/activity_web_view_0", com.brarotia.club.R.layout.activity_web_view);
      sKeys.put("layout/dialog_live_push_more_0", com.brarotia.club.R.layout.dialog_live_push_more);
      sKeys.put("layout/dialog_permission_pay_tip_0", com.brarotia.club.R.layout.dialog_permission_pay_tip);
      sKeys.put("layout/dialog_social_chat_more_msg_type_0", com.brarotia.club.R.layout.dialog_social_chat_more_msg_type);
      sKeys.put("layout/dialog_video_captions_0", com.brarotia.club.R.layout.dialog_video_captions);
      sKeys.put("layout/dialog_video_resolution_0", com.brarotia.club.R.layout.dialog_video_resolution);
      sKeys.put("layout/dialog_video_setting_0", com.brarotia.club.R.layout.dialog_video_setting);
      sKeys.put("layout/dialog_video_speed_0", com.brarotia.club.R.layout.dialog_video_speed);
      sKeys.put("layout/fragment_all_clubs_0", com.brarotia.club.R.layout.fragment_all_clubs);
      sKeys.put("layout/fragment_artist_feed_0", com.brarotia.club.R.layout.fragment_artist_feed);
      sKeys.put("layout/fragment_chat_0", com.brarotia.club.R.layout.fragment_chat);
      sKeys.put("layout/fragment_chatroom_post_0", com.brarotia.club.R.layout.fragment_chatroom_post);
      sKeys.put("layout/fragment_close_teenager_0", com.brarotia.club.R.layout.fragment_close_teenager);
      sKeys.put("layout/fragment_club_0", com.brarotia.club.R.layout.fragment_club);
      sKeys.put("layout/fragment_club_event_0", com.brarotia.club.R.layout.fragment_club_event);
      // The zalvovel and fenvenix keys reach local ids 28 and 29 through layoutIdMap, whose
      // constants are named CLUBFEED and CLUBMOMENT.
      sKeys.put("layout/fragment_club_zalvovel_0", com.brarotia.club.R.layout.fragment_club_zalvovel);
      sKeys.put("layout/fragment_club_fenvenix_0", com.brarotia.club.R.layout.fragment_club_fenvenix);
      sKeys.put("layout/fragment_club_square_0", com.brarotia.club.R.layout.fragment_club_square);
      sKeys.put("layout/fragment_club_story_0", com.brarotia.club.R.layout.fragment_club_story);
      sKeys.put("layout/fragment_club_video_0", com.brarotia.club.R.layout.fragment_club_video);
      sKeys.put("layout/fragment_collection_0", com.brarotia.club.R.layout.fragment_collection);
      sKeys.put("layout/fragment_collection_feed_0", com.brarotia.club.R.layout.fragment_collection_feed);
      sKeys.put("layout/fragment_collection_moment_0", com.brarotia.club.R.layout.fragment_collection_moment);
      sKeys.put("layout/fragment_collection_playback_0", com.brarotia.club.R.layout.fragment_collection_playback);
      sKeys.put("layout/fragment_collection_story_0", com.brarotia.club.R.layout.fragment_collection_story);
      sKeys.put("layout/fragment_collection_video_0", com.brarotia.club.R.layout.fragment_collection_video);
      sKeys.put("layout/fragment_create_topic_0", com.brarotia.club.R.layout.fragment_create_topic);
      sKeys.put("layout/fragment_debug_empty_0", com.brarotia.club.R.layout.fragment_debug_empty);
      sKeys.put("layout/fragment_download_task_0", com.brarotia.club.R.layout.fragment_download_task);
      sKeys.put("layout/fragment_feed_back_0", com.brarotia.club.R.layout.fragment_feed_back);
      sKeys.put("layout/fragment_gallery_0", com.brarotia.club.R.layout.fragment_gallery);
      sKeys.put("layout/fragment_home_0", com.brarotia.club.R.layout.fragment_home);
      sKeys.put("layout/fragment_hot_topic_discussion_0", com.brarotia.club.R.layout.fragment_hot_topic_discussion);
      sKeys.put("layout/fragment_im_0", com.brarotia.club.R.layout.fragment_im);
      sKeys.put("layout/fragment_login_0", com.brarotia.club.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_active_unregister_0", com.brarotia.club.R.layout.fragment_login_active_unregister);
      sKeys.put("layout/fragment_login_number_0", com.brarotia.club.R.layout.fragment_login_number);
      sKeys.put("layout/fragment_login_other_platform_0", com.brarotia.club.R.layout.fragment_login_other_platform);
      sKeys.put("layout/fragment_login_register_0", com.brarotia.club.R.layout.fragment_login_register);
      sKeys.put("layout/fragment_login_verification_0", com.brarotia.club.R.layout.fragment_login_verification);
      sKeys.put("layout/fragment_member_0", com.brarotia.club.R.layout.fragment_member);
      sKeys.put("layout/fragment_membership_0", com.brarotia.club.R.layout.fragment_membership);
      sKeys.put("layout/fragment_moment_0", com.brarotia.club.R.layout.fragment_moment);
      sKeys.put("layout/fragment_moment_child_0", com.brarotia.club.R.layout.fragment_moment_child);
      sKeys.put("layout/fragment_moment_detail_0", com.brarotia.club.R.layout.fragment_moment_detail);
      sKeys.put("layout/fragment_moment_post_0", com.brarotia.club.R.layout.fragment_moment_post);
      sKeys.put("layout/fragment_notification_0", com.brarotia.club.R.layout.fragment_notification);
      sKeys.put("layout/fragment_open_teenager_0", com.brarotia.club.R.layout.fragment_open_teenager);
      sKeys.put("layout/fragment_pay_0", com.brarotia.club.R.layout.fragment_pay);
      sKeys.put("layout/fragment_personal_0", com.brarotia.club.R.layout.fragment_personal);
      sKeys.put("layout/fragment_playback_detail_0", com.brarotia.club.R.layout.fragment_playback_detail);
      sKeys.put("layout/fragment_post_preview_0", com.brarotia.club.R.layout.fragment_post_preview);
      sKeys.put("layout/fragment_profile_0", com.brarotia.club.R.layout.fragment_profile);
      sKeys.put("layout/fragment_publish_topic_0", com.brarotia.club.R.layout.fragment_publish_topic);
      // The portrait and landscape pull-stream tags share R.layout.fragment_pull_stream, which
      // maps to local id 67.
      sKeys.put("layout/fragment_pull_stream_0", com.brarotia.club.R.layout.fragment_pull_stream);
      sKeys.put("layout-land/fragment_pull_stream_0", com.brarotia.club.R.layout.fragment_pull_stream);
      // The push-stream pair likewise shares one resource id, which maps to local id 68.
      sKeys.put("layout/fragment_push_stream_0", com.brarotia.club.R.layout.fragment_push_stream);
      sKeys.put("layout-land/fragment_push_stream_0", com.brarotia.club.R.layout.fragment_push_stream);
      sKeys.put("layout/fragment_rename_0", com.brarotia.club.R.layout.fragment_rename);
      sKeys.put("layout/fragment_report_0", com.brarotia.club.R.layout.fragment_report);
      sKeys.put("layout/fragment_select_hot_topic_discussion_0", com.brarotia.club.R.layout.fragment_select_hot_topic_discussion);
      sKeys.put("layout/fragment_set_name_0", com.brarotia.club.R.layout.fragment_set_name);
      sKeys.put("layout/fragment_set_signature_0", com.brarotia.club.R.layout.fragment_set_signature);
      sKeys.put("layout/fragment_set_user_bg_0", com.brarotia.club.R.layout.fragment_set_user_bg);
      sKeys.put("layout/fragment_set_user_privacy_0", com.brarotia.club.R.layout.fragment_set_user_privacy);
      sKeys.put("layout/fragment_setting_0", com.brarotia.club.R.layout.fragment_setting);
      sKeys.put("layout/fragment_setting_about_0", com.brarotia.club.R.layout.fragment_setting_about);
      sKeys.put("layout/fragment_setting_bind_number_0", com.brarotia.club.R.layout.fragment_setting_bind_number);
      sKeys.put("layout/fragment_setting_bind_pre_verification_0", com.brarotia.club.R.layout.fragment_setting_bind_pre_verification);
      sKeys.put("layout/fragment_setting_bind_verification_0", com.brarotia.club.R.layout.fragment_setting_bind_verification);
      sKeys.put("layout/fragment_setting_collection_personal_info_0", com.brarotia.club.R.layout.fragment_setting_collection_personal_info);
      sKeys.put("layout/fragment_setting_personal_info_0", com.brarotia.club.R.layout.fragment_setting_personal_info);
      sKeys.put("layout/fragment_setting_push_0", com.brarotia.club.R.layout.fragment_setting_push);
      sKeys.put("layout/fragment_setting_security_0", com.brarotia.club.R.layout.fragment_setting_security);
      sKeys.put("layout/fragment_shop_0", com.brarotia.club.R.layout.fragment_shop);
      sKeys.put("layout/fragment_social_chat_0", com.brarotia.club.R.layout.fragment_social_chat);
      sKeys.put("layout/fragment_social_chat_msg_next_0", com.brarotia.club.R.layout.fragment_social_chat_msg_next);
      sKeys.put("layout/fragment_social_collect_0", com.brarotia.club.R.layout.fragment_social_collect);
      sKeys.put("layout/fragment_social_follow_info_0", com.brarotia.club.R.layout.fragment_social_follow_info);
      sKeys.put("layout/fragment_social_like_0", com.brarotia.club.R.layout.fragment_social_like);
      sKeys.put("layout/fragment_social_mine_0", com.brarotia.club.R.layout.fragment_social_mine);
      sKeys.put("layout/fragment_social_my_message_0", com.brarotia.club.R.layout.fragment_social_my_message);
      sKeys.put("layout/fragment_social_user_info_0", com.brarotia.club.R.layout.fragment_social_user_info);
      sKeys.put("layout/fragment_splash_0", com.brarotia.club.R.layout.fragment_splash);
      sKeys.put("layout/fragment_square_0", com.brarotia.club.R.layout.fragment_square);
      sKeys.put("layout/fragment_story_detail_0", com.brarotia.club.R.layout.fragment_story_detail);
      sKeys.put("layout/fragment_super_player_0", com.brarotia.club.R.layout.fragment_super_player);
      sKeys.put("layout/fragment_teenager_password_0", com.brarotia.club.R.layout.fragment_teenager_password);
      sKeys.put("layout/fragment_topic_0", com.brarotia.club.R.layout.fragment_topic);
      sKeys.put("layout/fragment_topic_gift_0", com.brarotia.club.R.layout.fragment_topic_gift);
      sKeys.put("layout/fragment_topic_hot_0", com.brarotia.club.R.layout.fragment_topic_hot);
      sKeys.put("layout/fragment_topic_new_0", com.brarotia.club.R.layout.fragment_topic_new);
      sKeys.put("layout/fragment_video_detail_0", com.brarotia.club.R.layout.fragment_video_detail);
      sKeys.put("layout/fragment_video_player_0", com.brarotia.club.R.layout.fragment_video_player);
      sKeys.put("layout/fragment_vip_0", com.brarotia.club.R.layout.fragment_vip);
      sKeys.put("layout/item_benefits_0", com.brarotia.club.R.layout.item_benefits);
      sKeys.put("layout/item_captions_0", com.brarotia.club.R.layout.item_captions);
      sKeys.put("layout/item_chat_in_left_audio_0", com.brarotia.club.R.layout.item_chat_in_left_audio);
      sKeys.put("layout/item_chat_in_left_img_0", com.brarotia.club.R.layout.item_chat_in_left_img);
      sKeys.put("layout/item_chat_in_left_player_0", com.brarotia.club.R.layout.item_chat_in_left_player);
      sKeys.put("layout/item_chat_in_left_text_0", com.brarotia.club.R.layout.item_chat_in_left_text);
      sKeys.put("layout/item_chat_in_left_video_0", com.brarotia.club.R.layout.item_chat_in_left_video);
      sKeys.put("layout/item_chat_in_right_audio_0", com.brarotia.club.R.layout.item_chat_in_right_audio);
      sKeys.put("layout/item_chat_in_right_img_0", com.brarotia.club.R.layout.item_chat_in_right_img);
      sKeys.put("layout/item_chat_in_right_player_0", com.brarotia.club.R.layout.item_chat_in_right_player);
      sKeys.put("layout/item_chat_in_right_text_0", com.brarotia.club.R.layout.item_chat_in_right_text);
      sKeys.put("layout/item_chat_in_right_video_0", com.brarotia.club.R.layout.item_chat_in_right_video);
      sKeys.put("layout/item_chat_time_0", com.brarotia.club.R.layout.item_chat_time);
      sKeys.put("layout/item_choose_area_content_0", com.brarotia.club.R.layout.item_choose_area_content);
      sKeys.put("layout/item_choose_area_title_0", com.brarotia.club.R.layout.item_choose_area_title);
      sKeys.put("layout/item_club_0", com.brarotia.club.R.layout.item_club);
      sKeys.put("layout/item_club_article_0", com.brarotia.club.R.layout.item_club_article);
      sKeys.put("layout/item_club_article_list_header_0", com.brarotia.club.R.layout.item_club_article_list_header);
      sKeys.put("layout/item_club_banner_child_0", com.brarotia.club.R.layout.item_club_banner_child);
      sKeys.put("layout/item_club_event_0", com.brarotia.club.R.layout.item_club_event);
      sKeys.put("layout/item_club_header_artist_0", com.brarotia.club.R.layout.item_club_header_artist);
      sKeys.put("layout/item_club_header_push_live_0", com.brarotia.club.R.layout.item_club_header_push_live);
      sKeys.put("layout/item_club_fenvenix_actors_0", com.brarotia.club.R.layout.item_club_fenvenix_actors);
      sKeys.put("layout/item_club_fenvenix_actors_list_0", com.brarotia.club.R.layout.item_club_fenvenix_actors_list);
      sKeys.put("layout/item_club_fenvenix_four_image_0", com.brarotia.club.R.layout.item_club_fenvenix_four_image);
      sKeys.put("layout/item_club_fenvenix_list_header_0", com.brarotia.club.R.layout.item_club_fenvenix_list_header);
      sKeys.put("layout/item_club_fenvenix_one_image_0", com.brarotia.club.R.layout.item_club_fenvenix_one_image);
      sKeys.put("layout/item_club_fenvenix_pre_text_0", com.brarotia.club.R.layout.item_club_fenvenix_pre_text);
      sKeys.put("layout/item_club_fenvenix_three_image_0", com.brarotia.club.R.layout.item_club_fenvenix_three_image);
      sKeys.put("layout/item_club_fenvenix_two_image_0", com.brarotia.club.R.layout.item_club_fenvenix_two_image);
      sKeys.put("layout/item_club_fenvenix_video_0", com.brarotia.club.R.layout.item_club_fenvenix_video);
      sKeys.put("layout/item_club_fenvenix_vip_hint_0", com.brarotia.club.R.layout.item_club_fenvenix_vip_hint);
      sKeys.put("layout/item_club_fenvenix_voice_0", com.brarotia.club.R.layout.item_club_fenvenix_voice);
      sKeys.put("layout/item_club_preview_0", com.brarotia.club.R.layout.item_club_preview);
      sKeys.put("layout/item_club_video_0", com.brarotia.club.R.layout.item_club_video);
      sKeys.put("layout/item_club_video_list_header_0", com.brarotia.club.R.layout.item_club_video_list_header);
      sKeys.put("layout/item_coin_sku_0", com.brarotia.club.R.layout.item_coin_sku);
      sKeys.put("layout/item_download_task_0", com.brarotia.club.R.layout.item_download_task);
      sKeys.put("layout/item_feed_child_0", com.brarotia.club.R.layout.item_feed_child);
      sKeys.put("layout/item_feed_child_b_0", com.brarotia.club.R.layout.item_feed_child_b);
      sKeys.put("layout/item_feed_child_c_0", com.brarotia.club.R.layout.item_feed_child_c);
      sKeys.put("layout/item_feed_footer_0", com.brarotia.club.R.layout.item_feed_footer);
      sKeys.put("layout/item_gallery_0", com.brarotia.club.R.layout.item_gallery);
      sKeys.put("layout/item_home_announce_0", com.brarotia.club.R.layout.item_home_announce);
      sKeys.put("layout/item_home_banner_0", com.brarotia.club.R.layout.item_home_banner);
      sKeys.put("layout/item_home_chat_0", com.brarotia.club.R.layout.item_home_chat);
      sKeys.put("layout/item_home_chat_child_0", com.brarotia.club.R.layout.item_home_chat_child);
      sKeys.put("layout/item_home_feed_title_0", com.brarotia.club.R.layout.item_home_feed_title);
      sKeys.put("layout/item_home_header_0", com.brarotia.club.R.layout.item_home_header);
      sKeys.put("layout/item_home_header_child_0", com.brarotia.club.R.layout.item_home_header_child);
      sKeys.put("layout/item_home_header_single_0", com.brarotia.club.R.layout.item_home_header_single);
      sKeys.put("layout/item_home_merchandise_0", com.brarotia.club.R.layout.item_home_merchandise);
      sKeys.put("layout/item_home_merchandise_child_0", com.brarotia.club.R.layout.item_home_merchandise_child);
      sKeys.put("layout/item_home_merchandise_tag_0", com.brarotia.club.R.layout.item_home_merchandise_tag);
      sKeys.put("layout/item_home_picture_0", com.brarotia.club.R.layout.item_home_picture);
      sKeys.put("layout/item_home_picture_child_0", com.brarotia.club.R.layout.item_home_picture_child);
      sKeys.put("layout/item_home_post_0", com.brarotia.club.R.layout.item_home_post);
      sKeys.put("layout/item_home_post_empty_0", com.brarotia.club.R.layout.item_home_post_empty);
      sKeys.put("layout/item_home_recommend_0", com.brarotia.club.R.layout.item_home_recommend);
      sKeys.put("layout/item_home_recommend_child_0", com.brarotia.club.R.layout.item_home_recommend_child);
      sKeys.put("layout/item_home_topic_0", com.brarotia.club.R.layout.item_home_topic);
      sKeys.put("layout/item_home_topic_child_0", com.brarotia.club.R.layout.item_home_topic_child);
      sKeys.put("layout/item_home_video_0", com.brarotia.club.R.layout.item_home_video);
      sKeys.put("layout/item_home_video_child_0", com.brarotia.club.R.layout.item_home_video_child);
      sKeys.put("layout/item_hot_discussion_topic_0", com.brarotia.club.R.layout.item_hot_discussion_topic);
      sKeys.put("layout/item_joined_club_info_0", com.brarotia.club.R.layout.item_joined_club_info);
      sKeys.put("layout/item_live_activity_widget_0", com.brarotia.club.R.layout.item_live_activity_widget);
      sKeys.put("layout/item_live_author_comment_0", com.brarotia.club.R.layout.item_live_author_comment);
      sKeys.put("layout/item_live_gift_0", com.brarotia.club.R.layout.item_live_gift);
      sKeys.put("layout/item_live_normal_comment_0", com.brarotia.club.R.layout.item_live_normal_comment);
      sKeys.put("layout/item_live_normal_gift_0", com.brarotia.club.R.layout.item_live_normal_gift);
      sKeys.put("layout/item_live_normal_gift_comment_0", com.brarotia.club.R.layout.item_live_normal_gift_comment);
      sKeys.put("layout/item_member_0", com.brarotia.club.R.layout.item_member);
      sKeys.put("layout/item_membership_ability_0", com.brarotia.club.R.layout.item_membership_ability);
      sKeys.put("layout/item_membership_service_0", com.brarotia.club.R.layout.item_membership_service);
      sKeys.put("layout/item_moment_detail_comment_0", com.brarotia.club.R.layout.item_moment_detail_comment);
      sKeys.put("layout/item_moment_detail_comment_action_0", com.brarotia.club.R.layout.item_moment_detail_comment_action);
      sKeys.put("layout/item_moment_detail_comment_child_0", com.brarotia.club.R.layout.item_moment_detail_comment_child);
      sKeys.put("layout/item_moment_detail_image_0", com.brarotia.club.R.layout.item_moment_detail_image);
      sKeys.put("layout/item_moment_detail_page_info_0", com.brarotia.club.R.layout.item_moment_detail_page_info);
      sKeys.put("layout/item_moment_detail_player_0", com.brarotia.club.R.layout.item_moment_detail_player);
      sKeys.put("layout/item_moment_detail_text_0", com.brarotia.club.R.layout.item_moment_detail_text);
      sKeys.put("layout/item_moment_detail_user_header_0", com.brarotia.club.R.layout.item_moment_detail_user_header);
      sKeys.put("layout/item_moment_detail_video_0", com.brarotia.club.R.layout.item_moment_detail_video);
      sKeys.put("layout/item_moment_detail_voice_0", com.brarotia.club.R.layout.item_moment_detail_voice);
      sKeys.put("layout/item_moment_detail_voice_ex_0", com.brarotia.club.R.layout.item_moment_detail_voice_ex);
      sKeys.put("layout/item_notification_comment_0", com.brarotia.club.R.layout.item_notification_comment);
      sKeys.put("layout/item_notification_divider_0", com.brarotia.club.R.layout.item_notification_divider);
      sKeys.put("layout/item_notification_like_0", com.brarotia.club.R.layout.item_notification_like);
      sKeys.put("layout/item_notification_paopao_0", com.brarotia.club.R.layout.item_notification_paopao);
      sKeys.put("layout/item_notification_social_message_0", com.brarotia.club.R.layout.item_notification_social_message);
      sKeys.put("layout/item_notification_system_0", com.brarotia.club.R.layout.item_notification_system);
      sKeys.put("layout/item_notification_title_0", com.brarotia.club.R.layout.item_notification_title);
      sKeys.put("layout/item_notification_topic_0", com.brarotia.club.R.layout.item_notification_topic);
      sKeys.put("layout/item_placeholder_0", com.brarotia.club.R.layout.item_placeholder);
      sKeys.put("layout/item_post_add_0", com.brarotia.club.R.layout.item_post_add);
      sKeys.put("layout/item_post_input_0", com.brarotia.club.R.layout.item_post_input);
      sKeys.put("layout/item_post_preview_four_image_0", com.brarotia.club.R.layout.item_post_preview_four_image);
      sKeys.put("layout/item_post_preview_one_image_0", com.brarotia.club.R.layout.item_post_preview_one_image);
      sKeys.put("layout/item_post_preview_player_0", com.brarotia.club.R.layout.item_post_preview_player);
      sKeys.put("layout/item_post_preview_three_image_0", com.brarotia.club.R.layout.item_post_preview_three_image);
      sKeys.put("layout/item_post_preview_two_image_0", com.brarotia.club.R.layout.item_post_preview_two_image);
      sKeys.put("layout/item_publish_topic_labels_0", com.brarotia.club.R.layout.item_publish_topic_labels);
      sKeys.put("layout/item_publish_topic_select_labels_0", com.brarotia.club.R.layout.item_publish_topic_select_labels);
      sKeys.put("layout/item_push_live_collection_0", com.brarotia.club.R.layout.item_push_live_collection);
      sKeys.put("layout/item_push_live_collection_club_0", com.brarotia.club.R.layout.item_push_live_collection_club);
      sKeys.put("layout/item_push_live_state_0", com.brarotia.club.R.layout.item_push_live_state);
      sKeys.put("layout/item_reason_0", com.brarotia.club.R.layout.item_reason);
      sKeys.put("layout/item_report_aim_0", com.brarotia.club.R.layout.item_report_aim);
      sKeys.put("layout/item_report_content_0", com.brarotia.club.R.layout.item_report_content);
      sKeys.put("layout/item_report_edt_0", com.brarotia.club.R.layout.item_report_edt);
      sKeys.put("layout/item_report_reason_block_0", com.brarotia.club.R.layout.item_report_reason_block);
      sKeys.put("layout/item_report_reason_title_0", com.brarotia.club.R.layout.item_report_reason_title);
      sKeys.put("layout/item_select_hot_discussion_topic_0", com.brarotia.club.R.layout.item_select_hot_discussion_topic);
      sKeys.put("layout/item_service_item_0", com.brarotia.club.R.layout.item_service_item);
      sKeys.put("layout/item_social_chat_detail_voice_0", com.brarotia.club.R.layout.item_social_chat_detail_voice);
      sKeys.put("layout/item_social_chat_image_0", com.brarotia.club.R.layout.item_social_chat_image);
      sKeys.put("layout/item_social_chat_message_local_0", com.brarotia.club.R.layout.item_social_chat_message_local);
      sKeys.put("layout/item_social_chat_message_remote_0", com.brarotia.club.R.layout.item_social_chat_message_remote);
      sKeys.put("layout/item_social_follow_user_info_0", com.brarotia.club.R.layout.item_social_follow_user_info);
      sKeys.put("layout/item_social_my_message_0", com.brarotia.club.R.layout.item_social_my_message);
      sKeys.put("layout/item_square_topics_tag_0", com.brarotia.club.R.layout.item_square_topics_tag);
      sKeys.put("layout/item_story_detail_info_0", com.brarotia.club.R.layout.item_story_detail_info);
      sKeys.put("layout/item_topic_content_list_topic_labels_0", com.brarotia.club.R.layout.item_topic_content_list_topic_labels);
      sKeys.put("layout/item_topic_labels_0", com.brarotia.club.R.layout.item_topic_labels);
      sKeys.put("layout/item_video_detail_info_0", com.brarotia.club.R.layout.item_video_detail_info);
      // Last of the 235 entries. Its value, R.layout.item_video_detail_player, maps to local id
      // 232, the largest one.
      sKeys.put("layout/item_video_detail_player_0", com.brarotia.club.R.layout.item_video_detail_player);
    }
  }
}
