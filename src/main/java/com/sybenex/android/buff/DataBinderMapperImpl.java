/*
 * Turns an inflated root view plus an R.layout value into the matching binding object, and answers
 * the reverse lookups the binding runtime asks of a mapper. getDataBinder first converts the
 * R.layout value into an internal number from 1 to 215 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * divides that number into blocks of 50 to choose one of five internalGetViewDataBinding methods,
 * which compare the view's tag string and build the binding class for that layout and folder
 * variant, or throw when the tag does not fit. getLayoutId maps a tag string back to an R.layout
 * value through InnerLayoutIdLookup, and convertBrIdToString maps a BR number to its name through
 * InnerBrLookup. Every table is static, filled in a static initializer and only read afterwards.
 */
package com.sybenex.android.buff;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.sybenex.android.buff.databinding.ActivityAboutBindingImpl;
import com.sybenex.android.buff.databinding.ActivityAllDayBindingImpl;
import com.sybenex.android.buff.databinding.ActivityBottomBannerBindingImpl;
import com.sybenex.android.buff.databinding.ActivityBottomBannerTabletBindingImpl;
import com.sybenex.android.buff.databinding.ActivityCommentBindingImpl;
import com.sybenex.android.buff.databinding.ActivityContactBindingImpl;
import com.sybenex.android.buff.databinding.ActivityEpubViewerBindingImpl;
import com.sybenex.android.buff.databinding.ActivityFreeChargeBindingImpl;
import com.sybenex.android.buff.databinding.ActivityFreeChargeListBindingImpl;
import com.sybenex.android.buff.databinding.ActivityFreeChargeListBindingLargeImpl;
import com.sybenex.android.buff.databinding.ActivityFreeChargeListBindingXlargeImpl;
import com.sybenex.android.buff.databinding.ActivityHelpBindingImpl;
import com.sybenex.android.buff.databinding.ActivityLoginBindingImpl;
import com.sybenex.android.buff.databinding.ActivityMainBindingImpl;
import com.sybenex.android.buff.databinding.ActivityManageBlockedUserBindingImpl;
import com.sybenex.android.buff.databinding.ActivityMoreCouponBindingImpl;
import com.sybenex.android.buff.databinding.ActivityMoreEventBindingImpl;
import com.sybenex.android.buff.databinding.ActivityMoreGameBindingImpl;
import com.sybenex.android.buff.databinding.ActivityMoreHelpBindingImpl;
import com.sybenex.android.buff.databinding.ActivityMoreSeriesListBindingImpl;
import com.sybenex.android.buff.databinding.ActivityMoreSettingBindingImpl;
import com.sybenex.android.buff.databinding.ActivityMyHistoryCoinBindingImpl;
import com.sybenex.android.buff.databinding.ActivityMyHistoryCoinBindingLargeImpl;
import com.sybenex.android.buff.databinding.ActivityMyHistoryCoinBindingXlargeImpl;
import com.sybenex.android.buff.databinding.ActivityMyHistoryTicketBindingImpl;
import com.sybenex.android.buff.databinding.ActivityMyOrderMultipleHistoryBindingImpl;
import com.sybenex.android.buff.databinding.ActivityMyReadBindingImpl;
import com.sybenex.android.buff.databinding.ActivityMyTicketReceivableBindingImpl;
import com.sybenex.android.buff.databinding.ActivityMyViewAllBindingImpl;
import com.sybenex.android.buff.databinding.ActivityNotiWebViewBindingImpl;
import com.sybenex.android.buff.databinding.ActivityNoticeBindingImpl;
import com.sybenex.android.buff.databinding.ActivityPreviewerBindingImpl;
import com.sybenex.android.buff.databinding.ActivityRankViewAllBindingImpl;
import com.sybenex.android.buff.databinding.ActivityRecommentBindingImpl;
import com.sybenex.android.buff.databinding.ActivitySearchFilterBindingImpl;
import com.sybenex.android.buff.databinding.ActivitySearchResultBindingImpl;
import com.sybenex.android.buff.databinding.ActivitySecessionBindingImpl;
import com.sybenex.android.buff.databinding.ActivitySelectBuyBindingImpl;
import com.sybenex.android.buff.databinding.ActivitySelectBuyCheckBindingImpl;
import com.sybenex.android.buff.databinding.ActivitySeriesHomeBindingImpl;
import com.sybenex.android.buff.databinding.ActivityServiceCheckBindingImpl;
import com.sybenex.android.buff.databinding.ActivitySplashBindingImpl;
import com.sybenex.android.buff.databinding.ActivitySuperTicketDetailBindingImpl;
import com.sybenex.android.buff.databinding.ActivityTagSeriesBindingImpl;
import com.sybenex.android.buff.databinding.ActivityTermsBindingImpl;
import com.sybenex.android.buff.databinding.ActivityUpdateNovelBindingImpl;
import com.sybenex.android.buff.databinding.ActivityViewerBindingImpl;
import com.sybenex.android.buff.databinding.ActivityViewerBindingLargeImpl;
import com.sybenex.android.buff.databinding.ActivityViewerBindingXlargeImpl;
import com.sybenex.android.buff.databinding.ActivityWebviewBindingImpl;
import com.sybenex.android.buff.databinding.BfBaseAppbarBindingImpl;
import com.sybenex.android.buff.databinding.BfHomeAppbarBindingImpl;
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingBindingImpl;
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingBrightBindingImpl;
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingFontBindingImpl;
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingHeaderTitleItemBindingImpl;
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingOptionUpDownBindingImpl;
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingOrientationBindingImpl;
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingSwitchBindingImpl;
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingThemeBindingImpl;
import com.sybenex.android.buff.databinding.BottomViewerPageViewHolderBindingImpl;
import com.sybenex.android.buff.databinding.DialogFragmentBuyBindingImpl;
import com.sybenex.android.buff.databinding.FragmentBottomSheetDialogBindingImpl;
import com.sybenex.android.buff.databinding.FragmentDayOfTheWeekBindingImpl;
import com.sybenex.android.buff.databinding.FragmentEmptySearchBindingImpl;
import com.sybenex.android.buff.databinding.FragmentEpubViewerBindingImpl;
import com.sybenex.android.buff.databinding.FragmentFinishToonBindingImpl;
import com.sybenex.android.buff.databinding.FragmentFriBindingImpl;
import com.sybenex.android.buff.databinding.FragmentHelpAppBindingImpl;
import com.sybenex.android.buff.databinding.FragmentHelpContentsBindingImpl;
import com.sybenex.android.buff.databinding.FragmentHelpEtcBindingImpl;
import com.sybenex.android.buff.databinding.FragmentHelpLoginBindingImpl;
import com.sybenex.android.buff.databinding.FragmentHelpPaymentBindingImpl;
import com.sybenex.android.buff.databinding.FragmentHelpServiceBindingImpl;
import com.sybenex.android.buff.databinding.FragmentHistoryChargedBindingImpl;
import com.sybenex.android.buff.databinding.FragmentHistoryGiveBindingImpl;
import com.sybenex.android.buff.databinding.FragmentHistoryRefundBindingImpl;
import com.sybenex.android.buff.databinding.FragmentHistoryUsedBindingImpl;
import com.sybenex.android.buff.databinding.FragmentHomeBindingImpl;
import com.sybenex.android.buff.databinding.FragmentHorizontalViewerBindingImpl;
import com.sybenex.android.buff.databinding.FragmentMainSearchBindingImpl;
import com.sybenex.android.buff.databinding.FragmentMonBindingImpl;
import com.sybenex.android.buff.databinding.FragmentMyLoginBindingImpl;
import com.sybenex.android.buff.databinding.FragmentMyLoginTabletBindingImpl;
import com.sybenex.android.buff.databinding.FragmentMyLogoutBindingImpl;
import com.sybenex.android.buff.databinding.FragmentNoticeSeriesTabBindingImpl;
import com.sybenex.android.buff.databinding.FragmentNoticeServiceTabBindingImpl;
import com.sybenex.android.buff.databinding.FragmentPreviewerHomeBindingImpl;
import com.sybenex.android.buff.databinding.FragmentPreviewerRecyclerviewBindingImpl;
import com.sybenex.android.buff.databinding.FragmentSatBindingImpl;
import com.sybenex.android.buff.databinding.FragmentSearchHistoryBindingImpl;
import com.sybenex.android.buff.databinding.FragmentSearchResultBindingImpl;
import com.sybenex.android.buff.databinding.FragmentSecessionCancelBindingImpl;
import com.sybenex.android.buff.databinding.FragmentSecessionCompletedBindingImpl;
import com.sybenex.android.buff.databinding.FragmentSecessionLoginBlockBindingImpl;
import com.sybenex.android.buff.databinding.FragmentSecessionMainBindingImpl;
import com.sybenex.android.buff.databinding.FragmentSunBindingImpl;
import com.sybenex.android.buff.databinding.FragmentTabMoreBindingImpl;
import com.sybenex.android.buff.databinding.FragmentTabMyBindingImpl;
import com.sybenex.android.buff.databinding.FragmentTabNotificationBindingImpl;
import com.sybenex.android.buff.databinding.FragmentTabSearchBindingImpl;
import com.sybenex.android.buff.databinding.FragmentThuBindingImpl;
import com.sybenex.android.buff.databinding.FragmentTueBindingImpl;
import com.sybenex.android.buff.databinding.FragmentUsableTicketBindingImpl;
import com.sybenex.android.buff.databinding.FragmentUsedTicketBindingImpl;
import com.sybenex.android.buff.databinding.FragmentVerticalViewerBindingImpl;
import com.sybenex.android.buff.databinding.FragmentViewerBottomToolbarBindingImpl;
import com.sybenex.android.buff.databinding.FragmentWedBindingImpl;
import com.sybenex.android.buff.databinding.LayoutAlldayCustomTabBindingImpl;
import com.sybenex.android.buff.databinding.LayoutBfToastBindingImpl;
import com.sybenex.android.buff.databinding.LayoutBlockedUserItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutBottomBannerItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutCommentDetailItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutCommentItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutComponentRvHorizontalPersonalBindingImpl;
import com.sybenex.android.buff.databinding.LayoutComponentRvHorizontalPersonalItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutDialogCustomBuyItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutDialogCustomCouponCompletionItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutDialogCustomItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutDialogCustomSubscribeTicketCompletionItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutDialogCustomWaitfreeDescriptionItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutDialogDefaultItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutDialogListItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutDialogLoginFreeBindingImpl;
import com.sybenex.android.buff.databinding.LayoutDialogManyButtonsItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutDialogNoticeBindingImpl;
import com.sybenex.android.buff.databinding.LayoutDialogRecyclerviewListItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutDialogReportBindingImpl;
import com.sybenex.android.buff.databinding.LayoutDialogSuperTicketReceiveBindingImpl;
import com.sybenex.android.buff.databinding.LayoutEpubViewerAutoscrollBindingImpl;
import com.sybenex.android.buff.databinding.LayoutEpubViewerSeekbarBindingImpl;
import com.sybenex.android.buff.databinding.LayoutEpubViewerViewpagerItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutEventDisplayItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutFooterItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutGameRecyclerviewItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHelp0BindingImpl;
import com.sybenex.android.buff.databinding.LayoutHelp1BindingImpl;
import com.sybenex.android.buff.databinding.LayoutHelpHeaderBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHelpItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHelpSecessionBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHelpTextItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHistoryRefundItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHomeBannersItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHomeBannersItemBindingLargeImpl;
import com.sybenex.android.buff.databinding.LayoutHomeBannersItemBindingXlargeImpl;
import com.sybenex.android.buff.databinding.LayoutHomeBannersMobileViewpagerItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHomeBannersTabletViewpagerItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHomeDiscountViewItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHomeNextViewItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHomeOriginalViewItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHomePreviewItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHomePreviewWrapItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHomeRankingViewItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHomeTodayViewItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHomeZerotimeViewItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutHorizontalYoutubePlayerBindingImpl;
import com.sybenex.android.buff.databinding.LayoutLoginProviderItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMobileGameItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMoreBannerBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMoreBannerItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMoreFreechargeBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMoreImageTagSeriesItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMoreInquiryBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMoreNormalBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMoreSeriesItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMoreTitleBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMoreViewAllHeaderItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMyCoinHistoryItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMyCoinNoticeBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMyReadsSeriesItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMySeriesListItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMyTicketItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMyTicketPopupMessageBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMyTicketReceivableItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutMyViewAllItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutNewViewItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutNoticeCustomTabBindingImpl;
import com.sybenex.android.buff.databinding.LayoutNoticeItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutNotificationHeaderItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutNotificationItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutNotificationPushItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutPcGameItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutPopupDailyEventCoinBindingImpl;
import com.sybenex.android.buff.databinding.LayoutPopupDailyInfoBindingImpl;
import com.sybenex.android.buff.databinding.LayoutPopupFullImageEventBindingImpl;
import com.sybenex.android.buff.databinding.LayoutPopupRoundCornerImageviewBindingImpl;
import com.sybenex.android.buff.databinding.LayoutPreviewProgressBindingImpl;
import com.sybenex.android.buff.databinding.LayoutPreviewerBannerItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutPreviewerItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutPushAgreeBindingImpl;
import com.sybenex.android.buff.databinding.LayoutRankSeriesItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutRankViewAllHeaderItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutRatingBarBindingImpl;
import com.sybenex.android.buff.databinding.LayoutRecommentItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutRecyclerviewComponentGenreBindingImpl;
import com.sybenex.android.buff.databinding.LayoutSearchResultSeriesItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutSearchTextContentItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutSearchTextHeaderItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutSelectBuyInfoItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutSelectEpisodeCheckboxItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutSeriesHomeBuyItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutSeriesHomeEpisodeFilterItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutSeriesHomeEpisodeItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutSeriesHomeMainItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutSetting0BindingImpl;
import com.sybenex.android.buff.databinding.LayoutSetting1BindingImpl;
import com.sybenex.android.buff.databinding.LayoutSetting2BindingImpl;
import com.sybenex.android.buff.databinding.LayoutSetting3BindingImpl;
import com.sybenex.android.buff.databinding.LayoutSettingHeaderBindingImpl;
import com.sybenex.android.buff.databinding.LayoutSuperTicketSeriesInformationBindingImpl;
import com.sybenex.android.buff.databinding.LayoutSuperTicketUsableInformationBindingImpl;
import com.sybenex.android.buff.databinding.LayoutUpdateNovelSeriesItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutViewAllTodaySeriesItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutViewAllTodaySeriesItemBindingXlargeImpl;
import com.sybenex.android.buff.databinding.LayoutViewerBottomHorizontalBindingImpl;
import com.sybenex.android.buff.databinding.LayoutViewerBottomVerticalBindingImpl;
import com.sybenex.android.buff.databinding.LayoutViewerHorizontalCopyrightBindingImpl;
import com.sybenex.android.buff.databinding.LayoutViewerHorizontalItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutViewerHorizontalTwoPagesItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutViewerRunBindingImpl;
import com.sybenex.android.buff.databinding.LayoutViewerSettingBindingImpl;
import com.sybenex.android.buff.databinding.LayoutViewerVerticalCopyrightBindingImpl;
import com.sybenex.android.buff.databinding.LayoutViewerVerticalItemBindingImpl;
import com.sybenex.android.buff.databinding.LayoutViewerYoutubePlayerBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers four questions for the binding runtime: which binding object fits a layout value and
 * view, which layout value a tag string names, which name a BR number has, and which other mapper
 * this one depends on. The merged mapper in the androidx.databinding package creates one instance
 * of it in its constructor. The class has no instance fields and every table is static, so all
 * instances share the same lookups and behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats that 0 as "not one of this mapper's layouts" and returns null. The
   * numbers run without gaps up to 215, and because there are no gaps getDataBinder can pick the
   * right dispatch method with a single integer division instead of a search.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYALLDAY = 2;

  private static final int LAYOUT_ACTIVITYBOTTOMBANNER = 3;

  /**
   * A layout whose own name contains "tablet", not a folder variant of activity_bottom_banner. It
   * therefore has its own number, its own R.layout value and a case that accepts only one
   * plain-folder tag, unlike number 9 below, which fans out by folder.
   */
  private static final int LAYOUT_ACTIVITYBOTTOMBANNERTABLET = 4;

  private static final int LAYOUT_ACTIVITYCOMMENT = 5;

  private static final int LAYOUT_ACTIVITYCONTACT = 6;

  private static final int LAYOUT_ACTIVITYEPUBVIEWER = 7;

  private static final int LAYOUT_ACTIVITYFREECHARGE = 8;

  /**
   * One internal number serves three tag variants of this layout: the plain, large and xlarge
   * folders. All three share one R.layout value, so INTERNAL_LAYOUT_ID_LOOKUP holds a single entry
   * for them. The choice between the three binding classes happens later, inside this number's
   * switch case, by comparing the view's tag.
   */
  private static final int LAYOUT_ACTIVITYFREECHARGELIST = 9;

  private static final int LAYOUT_ACTIVITYHELP = 10;

  private static final int LAYOUT_ACTIVITYLOGIN = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYMANAGEBLOCKEDUSER = 13;

  private static final int LAYOUT_ACTIVITYMORECOUPON = 14;

  private static final int LAYOUT_ACTIVITYMOREEVENT = 15;

  private static final int LAYOUT_ACTIVITYMOREGAME = 16;

  private static final int LAYOUT_ACTIVITYMOREHELP = 17;

  private static final int LAYOUT_ACTIVITYMORESERIESLIST = 18;

  private static final int LAYOUT_ACTIVITYMORESETTING = 19;

  /**
   * Also backs three folder variants. Trace: (20 - 1) / 50 = 0, so getDataBinder sends this layout
   * to internalGetViewDataBinding0. Its case there compares the tag against the plain, large and
   * xlarge strings, in that order.
   */
  private static final int LAYOUT_ACTIVITYMYHISTORYCOIN = 20;

  private static final int LAYOUT_ACTIVITYMYHISTORYTICKET = 21;

  private static final int LAYOUT_ACTIVITYMYORDERMULTIPLEHISTORY = 22;

  private static final int LAYOUT_ACTIVITYMYREAD = 23;

  private static final int LAYOUT_ACTIVITYMYTICKETRECEIVABLE = 24;

  private static final int LAYOUT_ACTIVITYMYVIEWALL = 25;

  private static final int LAYOUT_ACTIVITYNOTIWEBVIEW = 26;

  private static final int LAYOUT_ACTIVITYNOTICE = 27;

  private static final int LAYOUT_ACTIVITYPREVIEWER = 28;

  private static final int LAYOUT_ACTIVITYRANKVIEWALL = 29;

  private static final int LAYOUT_ACTIVITYRECOMMENT = 30;

  private static final int LAYOUT_ACTIVITYSEARCHFILTER = 31;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 32;

  private static final int LAYOUT_ACTIVITYSECESSION = 33;

  private static final int LAYOUT_ACTIVITYSELECTBUY = 34;

  private static final int LAYOUT_ACTIVITYSELECTBUYCHECK = 35;

  private static final int LAYOUT_ACTIVITYSERIESHOME = 36;

  private static final int LAYOUT_ACTIVITYSERVICECHECK = 37;

  private static final int LAYOUT_ACTIVITYSPLASH = 38;

  private static final int LAYOUT_ACTIVITYSUPERTICKETDETAIL = 39;

  private static final int LAYOUT_ACTIVITYTAGSERIES = 40;

  private static final int LAYOUT_ACTIVITYTERMS = 41;

  private static final int LAYOUT_ACTIVITYUPDATENOVEL = 42;

  /**
   * Third layout in the first block with three folder variants. (43 - 1) / 50 = 0 keeps it in
   * internalGetViewDataBinding0. Its case returns ActivityViewerBindingImpl,
   * ActivityViewerBindingLargeImpl or ActivityViewerBindingXlargeImpl, depending on which folder
   * prefix the tag carries.
   */
  private static final int LAYOUT_ACTIVITYVIEWER = 43;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 44;

  private static final int LAYOUT_BFBASEAPPBAR = 45;

  private static final int LAYOUT_BFHOMEAPPBAR = 46;

  private static final int LAYOUT_BOTTOMFRAGMENTVIEWERSETTING = 47;

  private static final int LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGBRIGHT = 48;

  private static final int LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGFONT = 49;

  /**
   * Highest number of the first block: (50 - 1) / 50 = 0, so internalGetViewDataBinding0 still
   * handles it. This boundary is why each dispatch method's switch has to list exactly the numbers
   * 50k + 1 to 50k + 50 for its index k.
   */
  private static final int LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGHEADERTITLEITEM = 50;

  /**
   * First number of the second block: (51 - 1) / 50 = 1, so getDataBinder routes it to
   * internalGetViewDataBinding1. If a new constant were inserted earlier in this list and the
   * numbers after it shifted by one, the cases next to every block boundary would have to move
   * between methods to match the division.
   */
  private static final int LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGOPTIONUPDOWN = 51;

  private static final int LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGORIENTATION = 52;

  private static final int LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGSWITCH = 53;

  private static final int LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGTHEME = 54;

  private static final int LAYOUT_BOTTOMVIEWERPAGEVIEWHOLDER = 55;

  private static final int LAYOUT_DIALOGFRAGMENTBUY = 56;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETDIALOG = 57;

  private static final int LAYOUT_FRAGMENTDAYOFTHEWEEK = 58;

  private static final int LAYOUT_FRAGMENTEMPTYSEARCH = 59;

  private static final int LAYOUT_FRAGMENTEPUBVIEWER = 60;

  private static final int LAYOUT_FRAGMENTFINISHTOON = 61;

  private static final int LAYOUT_FRAGMENTFRI = 62;

  private static final int LAYOUT_FRAGMENTHELPAPP = 63;

  private static final int LAYOUT_FRAGMENTHELPCONTENTS = 64;

  private static final int LAYOUT_FRAGMENTHELPETC = 65;

  private static final int LAYOUT_FRAGMENTHELPLOGIN = 66;

  private static final int LAYOUT_FRAGMENTHELPPAYMENT = 67;

  private static final int LAYOUT_FRAGMENTHELPSERVICE = 68;

  private static final int LAYOUT_FRAGMENTHISTORYCHARGED = 69;

  private static final int LAYOUT_FRAGMENTHISTORYGIVE = 70;

  private static final int LAYOUT_FRAGMENTHISTORYREFUND = 71;

  private static final int LAYOUT_FRAGMENTHISTORYUSED = 72;

  private static final int LAYOUT_FRAGMENTHOME = 73;

  private static final int LAYOUT_FRAGMENTHORIZONTALVIEWER = 74;

  private static final int LAYOUT_FRAGMENTMAINSEARCH = 75;

  private static final int LAYOUT_FRAGMENTMON = 76;

  private static final int LAYOUT_FRAGMENTMYLOGIN = 77;

  private static final int LAYOUT_FRAGMENTMYLOGINTABLET = 78;

  private static final int LAYOUT_FRAGMENTMYLOGOUT = 79;

  private static final int LAYOUT_FRAGMENTNOTICESERIESTAB = 80;

  private static final int LAYOUT_FRAGMENTNOTICESERVICETAB = 81;

  private static final int LAYOUT_FRAGMENTPREVIEWERHOME = 82;

  private static final int LAYOUT_FRAGMENTPREVIEWERRECYCLERVIEW = 83;

  private static final int LAYOUT_FRAGMENTSAT = 84;

  private static final int LAYOUT_FRAGMENTSEARCHHISTORY = 85;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 86;

  private static final int LAYOUT_FRAGMENTSECESSIONCANCEL = 87;

  private static final int LAYOUT_FRAGMENTSECESSIONCOMPLETED = 88;

  private static final int LAYOUT_FRAGMENTSECESSIONLOGINBLOCK = 89;

  private static final int LAYOUT_FRAGMENTSECESSIONMAIN = 90;

  private static final int LAYOUT_FRAGMENTSUN = 91;

  private static final int LAYOUT_FRAGMENTTABMORE = 92;

  private static final int LAYOUT_FRAGMENTTABMY = 93;

  private static final int LAYOUT_FRAGMENTTABNOTIFICATION = 94;

  private static final int LAYOUT_FRAGMENTTABSEARCH = 95;

  private static final int LAYOUT_FRAGMENTTHU = 96;

  private static final int LAYOUT_FRAGMENTTUE = 97;

  private static final int LAYOUT_FRAGMENTUSABLETICKET = 98;

  private static final int LAYOUT_FRAGMENTUSEDTICKET = 99;

  /**
   * Last number of the second block: (100 - 1) / 50 = 1. Its case is the final one in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTVERTICALVIEWER = 100;

  /**
   * (101 - 1) / 50 = 2, so this number and the ones up to 150 are served by
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTVIEWERBOTTOMTOOLBAR = 101;

  private static final int LAYOUT_FRAGMENTWED = 102;

  private static final int LAYOUT_LAYOUTALLDAYCUSTOMTAB = 103;

  private static final int LAYOUT_LAYOUTBFTOAST = 104;

  private static final int LAYOUT_LAYOUTBLOCKEDUSERITEM = 105;

  private static final int LAYOUT_LAYOUTBOTTOMBANNERITEM = 106;

  private static final int LAYOUT_LAYOUTCOMMENTDETAILITEM = 107;

  private static final int LAYOUT_LAYOUTCOMMENTITEM = 108;

  private static final int LAYOUT_LAYOUTCOMPONENTRVHORIZONTALPERSONAL = 109;

  private static final int LAYOUT_LAYOUTCOMPONENTRVHORIZONTALPERSONALITEM = 110;

  private static final int LAYOUT_LAYOUTDIALOGCUSTOMBUYITEM = 111;

  private static final int LAYOUT_LAYOUTDIALOGCUSTOMCOUPONCOMPLETIONITEM = 112;

  private static final int LAYOUT_LAYOUTDIALOGCUSTOMITEM = 113;

  private static final int LAYOUT_LAYOUTDIALOGCUSTOMSUBSCRIBETICKETCOMPLETIONITEM = 114;

  private static final int LAYOUT_LAYOUTDIALOGCUSTOMWAITFREEDESCRIPTIONITEM = 115;

  private static final int LAYOUT_LAYOUTDIALOGDEFAULTITEM = 116;

  private static final int LAYOUT_LAYOUTDIALOGLISTITEM = 117;

  private static final int LAYOUT_LAYOUTDIALOGLOGINFREE = 118;

  private static final int LAYOUT_LAYOUTDIALOGMANYBUTTONSITEM = 119;

  private static final int LAYOUT_LAYOUTDIALOGNOTICE = 120;

  private static final int LAYOUT_LAYOUTDIALOGRECYCLERVIEWLISTITEM = 121;

  private static final int LAYOUT_LAYOUTDIALOGREPORT = 122;

  private static final int LAYOUT_LAYOUTDIALOGSUPERTICKETRECEIVE = 123;

  private static final int LAYOUT_LAYOUTEPUBVIEWERAUTOSCROLL = 124;

  private static final int LAYOUT_LAYOUTEPUBVIEWERSEEKBAR = 125;

  private static final int LAYOUT_LAYOUTEPUBVIEWERVIEWPAGERITEM = 126;

  private static final int LAYOUT_LAYOUTEVENTDISPLAYITEM = 127;

  private static final int LAYOUT_LAYOUTFOOTERITEM = 128;

  private static final int LAYOUT_LAYOUTGAMERECYCLERVIEWITEM = 129;

  private static final int LAYOUT_LAYOUTHELP0 = 130;

  private static final int LAYOUT_LAYOUTHELP1 = 131;

  private static final int LAYOUT_LAYOUTHELPHEADER = 132;

  private static final int LAYOUT_LAYOUTHELPITEM = 133;

  private static final int LAYOUT_LAYOUTHELPSECESSION = 134;

  private static final int LAYOUT_LAYOUTHELPTEXTITEM = 135;

  private static final int LAYOUT_LAYOUTHISTORYREFUNDITEM = 136;

  /**
   * Fourth layout with plain, large and xlarge variants. (137 - 1) / 50 = 2, so the three-way tag
   * comparison for it lives in internalGetViewDataBinding2, the only multi-variant case in that
   * method.
   */
  private static final int LAYOUT_LAYOUTHOMEBANNERSITEM = 137;

  private static final int LAYOUT_LAYOUTHOMEBANNERSMOBILEVIEWPAGERITEM = 138;

  private static final int LAYOUT_LAYOUTHOMEBANNERSTABLETVIEWPAGERITEM = 139;

  private static final int LAYOUT_LAYOUTHOMEDISCOUNTVIEWITEM = 140;

  private static final int LAYOUT_LAYOUTHOMENEXTVIEWITEM = 141;

  private static final int LAYOUT_LAYOUTHOMEORIGINALVIEWITEM = 142;

  private static final int LAYOUT_LAYOUTHOMEPREVIEWITEM = 143;

  private static final int LAYOUT_LAYOUTHOMEPREVIEWWRAPITEM = 144;

  private static final int LAYOUT_LAYOUTHOMERANKINGVIEWITEM = 145;

  private static final int LAYOUT_LAYOUTHOMETODAYVIEWITEM = 146;

  private static final int LAYOUT_LAYOUTHOMEZEROTIMEVIEWITEM = 147;

  private static final int LAYOUT_LAYOUTHORIZONTALYOUTUBEPLAYER = 148;

  private static final int LAYOUT_LAYOUTLOGINPROVIDERITEM = 149;

  /**
   * Closes the third block: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_LAYOUTMOBILEGAMEITEM = 150;

  /**
   * Opens the fourth block: (151 - 1) / 50 = 3 routes it to internalGetViewDataBinding3.
   */
  private static final int LAYOUT_LAYOUTMOREBANNER = 151;

  private static final int LAYOUT_LAYOUTMOREBANNERITEM = 152;

  private static final int LAYOUT_LAYOUTMOREFREECHARGE = 153;

  private static final int LAYOUT_LAYOUTMOREIMAGETAGSERIESITEM = 154;

  private static final int LAYOUT_LAYOUTMOREINQUIRY = 155;

  private static final int LAYOUT_LAYOUTMORENORMAL = 156;

  private static final int LAYOUT_LAYOUTMORESERIESITEM = 157;

  private static final int LAYOUT_LAYOUTMORETITLE = 158;

  private static final int LAYOUT_LAYOUTMOREVIEWALLHEADERITEM = 159;

  private static final int LAYOUT_LAYOUTMYCOINHISTORYITEM = 160;

  private static final int LAYOUT_LAYOUTMYCOINNOTICE = 161;

  private static final int LAYOUT_LAYOUTMYREADSSERIESITEM = 162;

  private static final int LAYOUT_LAYOUTMYSERIESLISTITEM = 163;

  private static final int LAYOUT_LAYOUTMYTICKETITEM = 164;

  private static final int LAYOUT_LAYOUTMYTICKETPOPUPMESSAGE = 165;

  private static final int LAYOUT_LAYOUTMYTICKETRECEIVABLEITEM = 166;

  private static final int LAYOUT_LAYOUTMYVIEWALLITEM = 167;

  private static final int LAYOUT_LAYOUTNEWVIEWITEM = 168;

  private static final int LAYOUT_LAYOUTNOTICECUSTOMTAB = 169;

  private static final int LAYOUT_LAYOUTNOTICEITEM = 170;

  private static final int LAYOUT_LAYOUTNOTIFICATIONHEADERITEM = 171;

  private static final int LAYOUT_LAYOUTNOTIFICATIONITEM = 172;

  private static final int LAYOUT_LAYOUTNOTIFICATIONPUSHITEM = 173;

  private static final int LAYOUT_LAYOUTPCGAMEITEM = 174;

  private static final int LAYOUT_LAYOUTPOPUPDAILYEVENTCOIN = 175;

  private static final int LAYOUT_LAYOUTPOPUPDAILYINFO = 176;

  private static final int LAYOUT_LAYOUTPOPUPFULLIMAGEEVENT = 177;

  private static final int LAYOUT_LAYOUTPOPUPROUNDCORNERIMAGEVIEW = 178;

  private static final int LAYOUT_LAYOUTPREVIEWPROGRESS = 179;

  private static final int LAYOUT_LAYOUTPREVIEWERBANNERITEM = 180;

  private static final int LAYOUT_LAYOUTPREVIEWERITEM = 181;

  private static final int LAYOUT_LAYOUTPUSHAGREE = 182;

  private static final int LAYOUT_LAYOUTRANKSERIESITEM = 183;

  private static final int LAYOUT_LAYOUTRANKVIEWALLHEADERITEM = 184;

  private static final int LAYOUT_LAYOUTRATINGBAR = 185;

  private static final int LAYOUT_LAYOUTRECOMMENTITEM = 186;

  private static final int LAYOUT_LAYOUTRECYCLERVIEWCOMPONENTGENRE = 187;

  private static final int LAYOUT_LAYOUTSEARCHRESULTSERIESITEM = 188;

  private static final int LAYOUT_LAYOUTSEARCHTEXTCONTENTITEM = 189;

  private static final int LAYOUT_LAYOUTSEARCHTEXTHEADERITEM = 190;

  private static final int LAYOUT_LAYOUTSELECTBUYINFOITEM = 191;

  private static final int LAYOUT_LAYOUTSELECTEPISODECHECKBOXITEM = 192;

  private static final int LAYOUT_LAYOUTSERIESHOMEBUYITEM = 193;

  private static final int LAYOUT_LAYOUTSERIESHOMEEPISODEFILTERITEM = 194;

  private static final int LAYOUT_LAYOUTSERIESHOMEEPISODEITEM = 195;

  private static final int LAYOUT_LAYOUTSERIESHOMEMAINITEM = 196;

  private static final int LAYOUT_LAYOUTSETTING0 = 197;

  private static final int LAYOUT_LAYOUTSETTING1 = 198;

  private static final int LAYOUT_LAYOUTSETTING2 = 199;

  /**
   * Closes the fourth block: (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_LAYOUTSETTING3 = 200;

  /**
   * Opens the fifth and last block: (201 - 1) / 50 = 4. internalGetViewDataBinding4 therefore
   * holds only 15 cases, for 201 to 215.
   */
  private static final int LAYOUT_LAYOUTSETTINGHEADER = 201;

  private static final int LAYOUT_LAYOUTSUPERTICKETSERIESINFORMATION = 202;

  private static final int LAYOUT_LAYOUTSUPERTICKETUSABLEINFORMATION = 203;

  private static final int LAYOUT_LAYOUTUPDATENOVELSERIESITEM = 204;

  /**
   * This layout accepts exactly two tag variants, plain and xlarge. A view whose tag names the
   * large folder is not accepted and reaches the exception in this number's case.
   */
  private static final int LAYOUT_LAYOUTVIEWALLTODAYSERIESITEM = 205;

  private static final int LAYOUT_LAYOUTVIEWERBOTTOMHORIZONTAL = 206;

  private static final int LAYOUT_LAYOUTVIEWERBOTTOMVERTICAL = 207;

  private static final int LAYOUT_LAYOUTVIEWERHORIZONTALCOPYRIGHT = 208;

  private static final int LAYOUT_LAYOUTVIEWERHORIZONTALITEM = 209;

  private static final int LAYOUT_LAYOUTVIEWERHORIZONTALTWOPAGESITEM = 210;

  private static final int LAYOUT_LAYOUTVIEWERRUN = 211;

  private static final int LAYOUT_LAYOUTVIEWERSETTING = 212;

  private static final int LAYOUT_LAYOUTVIEWERVERTICALCOPYRIGHT = 213;

  private static final int LAYOUT_LAYOUTVIEWERVERTICALITEM = 214;

  /**
   * Highest internal number, and also the count of distinct layouts, matching the 215 capacity
   * given to INTERNAL_LAYOUT_ID_LOOKUP. (215 - 1) / 50 = 4. New numbers up to 250 would still map
   * to index 4. From 251 upward the index would be 5, which getDataBinder's switch has no case
   * for, so the call would return null.
   */
  private static final int LAYOUT_LAYOUTVIEWERYOUTUBEPLAYER = 215;

  /**
   * Maps each R.layout value to one of the internal numbers above. The initial capacity of 215
   * equals the number of put calls in the static block. The field is static and final, so every
   * instance shares it, and it is only read after class initialization.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(215);

  static {
    // Runs once when the class is initialized, before any method can read the table. Each put
    // pairs one R.layout value with one internal number. Folder variants of a layout share that
    // layout's R.layout value, so the 224 tag strings known to InnerLayoutIdLookup collapse to 215
    // entries here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_all_day, LAYOUT_ACTIVITYALLDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_bottom_banner, LAYOUT_ACTIVITYBOTTOMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_bottom_banner_tablet, LAYOUT_ACTIVITYBOTTOMBANNERTABLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_epub_viewer, LAYOUT_ACTIVITYEPUBVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_free_charge, LAYOUT_ACTIVITYFREECHARGE);
    // A single entry for activity_free_charge_list, although three tags exist for it. Any of its
    // three folder versions yields R.layout.activity_free_charge_list here, and so internal number
    // 9.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_free_charge_list, LAYOUT_ACTIVITYFREECHARGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_manage_blocked_user, LAYOUT_ACTIVITYMANAGEBLOCKEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_more_coupon, LAYOUT_ACTIVITYMORECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_more_event, LAYOUT_ACTIVITYMOREEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_more_game, LAYOUT_ACTIVITYMOREGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_more_help, LAYOUT_ACTIVITYMOREHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_more_series_list, LAYOUT_ACTIVITYMORESERIESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_more_setting, LAYOUT_ACTIVITYMORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_my_history_coin, LAYOUT_ACTIVITYMYHISTORYCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_my_history_ticket, LAYOUT_ACTIVITYMYHISTORYTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_my_order_multiple_history, LAYOUT_ACTIVITYMYORDERMULTIPLEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_my_read, LAYOUT_ACTIVITYMYREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_my_ticket_receivable, LAYOUT_ACTIVITYMYTICKETRECEIVABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_my_view_all, LAYOUT_ACTIVITYMYVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_noti_web_view, LAYOUT_ACTIVITYNOTIWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_previewer, LAYOUT_ACTIVITYPREVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_rank_view_all, LAYOUT_ACTIVITYRANKVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_recomment, LAYOUT_ACTIVITYRECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_search_filter, LAYOUT_ACTIVITYSEARCHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_secession, LAYOUT_ACTIVITYSECESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_select_buy, LAYOUT_ACTIVITYSELECTBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_select_buy_check, LAYOUT_ACTIVITYSELECTBUYCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_series_home, LAYOUT_ACTIVITYSERIESHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_service_check, LAYOUT_ACTIVITYSERVICECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_super_ticket_detail, LAYOUT_ACTIVITYSUPERTICKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_tag_series, LAYOUT_ACTIVITYTAGSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_update_novel, LAYOUT_ACTIVITYUPDATENOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_viewer, LAYOUT_ACTIVITYVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.bf_base_appbar, LAYOUT_BFBASEAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.bf_home_appbar, LAYOUT_BFHOMEAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting, LAYOUT_BOTTOMFRAGMENTVIEWERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_bright, LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGBRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_font, LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_header_title_item, LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGHEADERTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_option_up_down, LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGOPTIONUPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_orientation, LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGORIENTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_switch, LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_theme, LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.bottom_viewer_page_view_holder, LAYOUT_BOTTOMVIEWERPAGEVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.dialog_fragment_buy, LAYOUT_DIALOGFRAGMENTBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_bottom_sheet_dialog, LAYOUT_FRAGMENTBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_day_of_the_week, LAYOUT_FRAGMENTDAYOFTHEWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_empty_search, LAYOUT_FRAGMENTEMPTYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_epub_viewer, LAYOUT_FRAGMENTEPUBVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_finish_toon, LAYOUT_FRAGMENTFINISHTOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_fri, LAYOUT_FRAGMENTFRI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_help_app, LAYOUT_FRAGMENTHELPAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_help_contents, LAYOUT_FRAGMENTHELPCONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_help_etc, LAYOUT_FRAGMENTHELPETC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_help_login, LAYOUT_FRAGMENTHELPLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_help_payment, LAYOUT_FRAGMENTHELPPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_help_service, LAYOUT_FRAGMENTHELPSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_history_charged, LAYOUT_FRAGMENTHISTORYCHARGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_history_give, LAYOUT_FRAGMENTHISTORYGIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_history_refund, LAYOUT_FRAGMENTHISTORYREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_history_used, LAYOUT_FRAGMENTHISTORYUSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_horizontal_viewer, LAYOUT_FRAGMENTHORIZONTALVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_main_search, LAYOUT_FRAGMENTMAINSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_mon, LAYOUT_FRAGMENTMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_my_login, LAYOUT_FRAGMENTMYLOGIN);
    // fragment_my_login_tablet is a separate layout, not a folder variant of fragment_my_login. It
    // gets number 78, next to 77, and its own R.layout value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_my_login_tablet, LAYOUT_FRAGMENTMYLOGINTABLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_my_logout, LAYOUT_FRAGMENTMYLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_notice_series_tab, LAYOUT_FRAGMENTNOTICESERIESTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_notice_service_tab, LAYOUT_FRAGMENTNOTICESERVICETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_previewer_home, LAYOUT_FRAGMENTPREVIEWERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_previewer_recyclerview, LAYOUT_FRAGMENTPREVIEWERRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_sat, LAYOUT_FRAGMENTSAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_search_history, LAYOUT_FRAGMENTSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_secession_cancel, LAYOUT_FRAGMENTSECESSIONCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_secession_completed, LAYOUT_FRAGMENTSECESSIONCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_secession_login_block, LAYOUT_FRAGMENTSECESSIONLOGINBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_secession_main, LAYOUT_FRAGMENTSECESSIONMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_sun, LAYOUT_FRAGMENTSUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_tab_more, LAYOUT_FRAGMENTTABMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_tab_my, LAYOUT_FRAGMENTTABMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_tab_notification, LAYOUT_FRAGMENTTABNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_tab_search, LAYOUT_FRAGMENTTABSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_thu, LAYOUT_FRAGMENTTHU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_tue, LAYOUT_FRAGMENTTUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_usable_ticket, LAYOUT_FRAGMENTUSABLETICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_used_ticket, LAYOUT_FRAGMENTUSEDTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_vertical_viewer, LAYOUT_FRAGMENTVERTICALVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_viewer_bottom_toolbar, LAYOUT_FRAGMENTVIEWERBOTTOMTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.fragment_wed, LAYOUT_FRAGMENTWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_allday_custom_tab, LAYOUT_LAYOUTALLDAYCUSTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_bf_toast, LAYOUT_LAYOUTBFTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_blocked_user_item, LAYOUT_LAYOUTBLOCKEDUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_bottom_banner_item, LAYOUT_LAYOUTBOTTOMBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_comment_detail_item, LAYOUT_LAYOUTCOMMENTDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_comment_item, LAYOUT_LAYOUTCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_component_rv_horizontal_personal, LAYOUT_LAYOUTCOMPONENTRVHORIZONTALPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_component_rv_horizontal_personal_item, LAYOUT_LAYOUTCOMPONENTRVHORIZONTALPERSONALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_dialog_custom_buy_item, LAYOUT_LAYOUTDIALOGCUSTOMBUYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_dialog_custom_coupon_completion_item, LAYOUT_LAYOUTDIALOGCUSTOMCOUPONCOMPLETIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_dialog_custom_item, LAYOUT_LAYOUTDIALOGCUSTOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_dialog_custom_subscribe_ticket_completion_item, LAYOUT_LAYOUTDIALOGCUSTOMSUBSCRIBETICKETCOMPLETIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_dialog_custom_waitfree_description_item, LAYOUT_LAYOUTDIALOGCUSTOMWAITFREEDESCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_dialog_default_item, LAYOUT_LAYOUTDIALOGDEFAULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_dialog_list_item, LAYOUT_LAYOUTDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_dialog_login_free, LAYOUT_LAYOUTDIALOGLOGINFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_dialog_many_buttons_item, LAYOUT_LAYOUTDIALOGMANYBUTTONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_dialog_notice, LAYOUT_LAYOUTDIALOGNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_dialog_recyclerview_list_item, LAYOUT_LAYOUTDIALOGRECYCLERVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_dialog_report, LAYOUT_LAYOUTDIALOGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_dialog_super_ticket_receive, LAYOUT_LAYOUTDIALOGSUPERTICKETRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_epub_viewer_autoscroll, LAYOUT_LAYOUTEPUBVIEWERAUTOSCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_epub_viewer_seekbar, LAYOUT_LAYOUTEPUBVIEWERSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_epub_viewer_viewpager_item, LAYOUT_LAYOUTEPUBVIEWERVIEWPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_event_display_item, LAYOUT_LAYOUTEVENTDISPLAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_footer_item, LAYOUT_LAYOUTFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_game_recyclerview_item, LAYOUT_LAYOUTGAMERECYCLERVIEWITEM);
    // The layout name itself ends in _0. Its tag, checked later, therefore reads
    // layout/layout_help_0_0: the name followed by the _0 that ends every tag in this mapper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_help_0, LAYOUT_LAYOUTHELP0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_help_1, LAYOUT_LAYOUTHELP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_help_header, LAYOUT_LAYOUTHELPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_help_item, LAYOUT_LAYOUTHELPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_help_secession, LAYOUT_LAYOUTHELPSECESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_help_text_item, LAYOUT_LAYOUTHELPTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_history_refund_item, LAYOUT_LAYOUTHISTORYREFUNDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_home_banners_item, LAYOUT_LAYOUTHOMEBANNERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_home_banners_mobile_viewpager_item, LAYOUT_LAYOUTHOMEBANNERSMOBILEVIEWPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_home_banners_tablet_viewpager_item, LAYOUT_LAYOUTHOMEBANNERSTABLETVIEWPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_home_discount_view_item, LAYOUT_LAYOUTHOMEDISCOUNTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_home_next_view_item, LAYOUT_LAYOUTHOMENEXTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_home_original_view_item, LAYOUT_LAYOUTHOMEORIGINALVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_home_preview_item, LAYOUT_LAYOUTHOMEPREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_home_preview_wrap_item, LAYOUT_LAYOUTHOMEPREVIEWWRAPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_home_ranking_view_item, LAYOUT_LAYOUTHOMERANKINGVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_home_today_view_item, LAYOUT_LAYOUTHOMETODAYVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_home_zerotime_view_item, LAYOUT_LAYOUTHOMEZEROTIMEVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_horizontal_youtube_player, LAYOUT_LAYOUTHORIZONTALYOUTUBEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_login_provider_item, LAYOUT_LAYOUTLOGINPROVIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_mobile_game_item, LAYOUT_LAYOUTMOBILEGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_more_banner, LAYOUT_LAYOUTMOREBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_more_banner_item, LAYOUT_LAYOUTMOREBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_more_freecharge, LAYOUT_LAYOUTMOREFREECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_more_image_tag_series_item, LAYOUT_LAYOUTMOREIMAGETAGSERIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_more_inquiry, LAYOUT_LAYOUTMOREINQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_more_normal, LAYOUT_LAYOUTMORENORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_more_series_item, LAYOUT_LAYOUTMORESERIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_more_title, LAYOUT_LAYOUTMORETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_more_view_all_header_item, LAYOUT_LAYOUTMOREVIEWALLHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_my_coin_history_item, LAYOUT_LAYOUTMYCOINHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_my_coin_notice, LAYOUT_LAYOUTMYCOINNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_my_reads_series_item, LAYOUT_LAYOUTMYREADSSERIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_my_series_list_item, LAYOUT_LAYOUTMYSERIESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_my_ticket_item, LAYOUT_LAYOUTMYTICKETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_my_ticket_popup_message, LAYOUT_LAYOUTMYTICKETPOPUPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_my_ticket_receivable_item, LAYOUT_LAYOUTMYTICKETRECEIVABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_my_view_all_item, LAYOUT_LAYOUTMYVIEWALLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_new_view_item, LAYOUT_LAYOUTNEWVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_notice_custom_tab, LAYOUT_LAYOUTNOTICECUSTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_notice_item, LAYOUT_LAYOUTNOTICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_notification_header_item, LAYOUT_LAYOUTNOTIFICATIONHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_notification_item, LAYOUT_LAYOUTNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_notification_push_item, LAYOUT_LAYOUTNOTIFICATIONPUSHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_pc_game_item, LAYOUT_LAYOUTPCGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_popup_daily_event_coin, LAYOUT_LAYOUTPOPUPDAILYEVENTCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_popup_daily_info, LAYOUT_LAYOUTPOPUPDAILYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_popup_full_image_event, LAYOUT_LAYOUTPOPUPFULLIMAGEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_popup_round_corner_imageview, LAYOUT_LAYOUTPOPUPROUNDCORNERIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_preview_progress, LAYOUT_LAYOUTPREVIEWPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_previewer_banner_item, LAYOUT_LAYOUTPREVIEWERBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_previewer_item, LAYOUT_LAYOUTPREVIEWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_push_agree, LAYOUT_LAYOUTPUSHAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_rank_series_item, LAYOUT_LAYOUTRANKSERIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_rank_view_all_header_item, LAYOUT_LAYOUTRANKVIEWALLHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_rating_bar, LAYOUT_LAYOUTRATINGBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_recomment_item, LAYOUT_LAYOUTRECOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_recyclerview_component_genre, LAYOUT_LAYOUTRECYCLERVIEWCOMPONENTGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_search_result_series_item, LAYOUT_LAYOUTSEARCHRESULTSERIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_search_text_content_item, LAYOUT_LAYOUTSEARCHTEXTCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_search_text_header_item, LAYOUT_LAYOUTSEARCHTEXTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_select_buy_info_item, LAYOUT_LAYOUTSELECTBUYINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_select_episode_checkbox_item, LAYOUT_LAYOUTSELECTEPISODECHECKBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_series_home_buy_item, LAYOUT_LAYOUTSERIESHOMEBUYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_series_home_episode_filter_item, LAYOUT_LAYOUTSERIESHOMEEPISODEFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_series_home_episode_item, LAYOUT_LAYOUTSERIESHOMEEPISODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_series_home_main_item, LAYOUT_LAYOUTSERIESHOMEMAINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_setting_0, LAYOUT_LAYOUTSETTING0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_setting_1, LAYOUT_LAYOUTSETTING1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_setting_2, LAYOUT_LAYOUTSETTING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_setting_3, LAYOUT_LAYOUTSETTING3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_setting_header, LAYOUT_LAYOUTSETTINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_super_ticket_series_information, LAYOUT_LAYOUTSUPERTICKETSERIESINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_super_ticket_usable_information, LAYOUT_LAYOUTSUPERTICKETUSABLEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_update_novel_series_item, LAYOUT_LAYOUTUPDATENOVELSERIESITEM);
    // layout_view_all_today_series_item has plain and xlarge versions. Both resolve to this one
    // key and to number 205.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_view_all_today_series_item, LAYOUT_LAYOUTVIEWALLTODAYSERIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_viewer_bottom_horizontal, LAYOUT_LAYOUTVIEWERBOTTOMHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_viewer_bottom_vertical, LAYOUT_LAYOUTVIEWERBOTTOMVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_viewer_horizontal_copyright, LAYOUT_LAYOUTVIEWERHORIZONTALCOPYRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_viewer_horizontal_item, LAYOUT_LAYOUTVIEWERHORIZONTALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_viewer_horizontal_two_pages_item, LAYOUT_LAYOUTVIEWERHORIZONTALTWOPAGESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_viewer_run, LAYOUT_LAYOUTVIEWERRUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_viewer_setting, LAYOUT_LAYOUTVIEWERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_viewer_vertical_copyright, LAYOUT_LAYOUTVIEWERVERTICALCOPYRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_viewer_vertical_item, LAYOUT_LAYOUTVIEWERVERTICALITEM);
    // Last put. After it the table holds 215 keys, one for each constant from 1 to 215.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sybenex.android.buff.R.layout.layout_viewer_youtube_player, LAYOUT_LAYOUTVIEWERYOUTUBEPLAYER);
  }

  /**
   * Serves internal numbers 1 to 50. For the given number it checks that the root view's tag names
   * the expected folder and layout, then builds the binding class for that exact variant, passing
   * component and view through unchanged. It throws IllegalArgumentException when the number
   * belongs to this block but the tag matches none of the case's strings, and returns null only
   * for a number outside the block. Spreading the 215 cases over five methods limits each switch
   * to at most 50 cases.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switches on the internal number, not on the R.layout value, so the case labels are small
    // consecutive constants. A number that no case lists leaves the switch and reaches the final
    // return.
    switch(internalId) {
      // Every case follows one pattern: compare tag strings, return on the first match, otherwise
      // throw. The tag is never null here, because getDataBinder throws for a null tag before it
      // dispatches.
      case  LAYOUT_ACTIVITYABOUT: {
        // The string literal is the receiver of equals, so the tag may be an object of any type. A
        // non-String object simply compares unequal and leads to the exception below, with no cast
        // involved. Example: a view tagged "layout/activity_about_0" yields an
        // ActivityAboutBindingImpl, while a tag of "layout/activity_main_0" on this number throws.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // Reached when the number belongs to a layout this mapper knows but the view carries an
        // unexpected tag. String concatenation puts the received tag into the message through its
        // toString, so the mismatch is visible in the exception text.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLDAY: {
        if ("layout/activity_all_day_0".equals(tag)) {
          return new ActivityAllDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_day is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOTTOMBANNER: {
        if ("layout/activity_bottom_banner_0".equals(tag)) {
          return new ActivityBottomBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bottom_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOTTOMBANNERTABLET: {
        if ("layout/activity_bottom_banner_tablet_0".equals(tag)) {
          return new ActivityBottomBannerTabletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bottom_banner_tablet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENT: {
        if ("layout/activity_comment_0".equals(tag)) {
          return new ActivityCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACT: {
        if ("layout/activity_contact_0".equals(tag)) {
          return new ActivityContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPUBVIEWER: {
        if ("layout/activity_epub_viewer_0".equals(tag)) {
          return new ActivityEpubViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_epub_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFREECHARGE: {
        if ("layout/activity_free_charge_0".equals(tag)) {
          return new ActivityFreeChargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_free_charge is invalid. Received: " + tag);
      }
      // Three accepted tags for one layout. The strings are compared exactly, so the order of the
      // three checks does not change the result. Only the folder prefix (layout, layout-large or
      // layout-xlarge) decides which of the three binding classes is built.
      case  LAYOUT_ACTIVITYFREECHARGELIST: {
        if ("layout/activity_free_charge_list_0".equals(tag)) {
          return new ActivityFreeChargeListBindingImpl(component, view);
        }
        // The layout-large tag builds the large-folder binding class instead of the plain one.
        // InnerLayoutIdLookup maps this same tag to R.layout.activity_free_charge_list, so
        // getLayoutId and this case agree on it.
        if ("layout-large/activity_free_charge_list_0".equals(tag)) {
          return new ActivityFreeChargeListBindingLargeImpl(component, view);
        }
        // The layout-xlarge tag builds the third class. A tag from any folder other than these
        // three matches none of the checks and reaches the exception.
        if ("layout-xlarge/activity_free_charge_list_0".equals(tag)) {
          return new ActivityFreeChargeListBindingXlargeImpl(component, view);
        }
        // Thrown only after all three variant strings have failed to match.
        throw new IllegalArgumentException("The tag for activity_free_charge_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELP: {
        if ("layout/activity_help_0".equals(tag)) {
          return new ActivityHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // End-to-end trace for activity_main: getDataBinder looks up R.layout.activity_main and gets
      // 12, and (12 - 1) / 50 = 0 selects this method. Suppose the caller passes
      // R.layout.activity_main for a view whose tag is layout/activity_login_0. The comparison
      // fails, and the exception names activity_main while reporting the login tag.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEBLOCKEDUSER: {
        if ("layout/activity_manage_blocked_user_0".equals(tag)) {
          return new ActivityManageBlockedUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_blocked_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORECOUPON: {
        if ("layout/activity_more_coupon_0".equals(tag)) {
          return new ActivityMoreCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREEVENT: {
        if ("layout/activity_more_event_0".equals(tag)) {
          return new ActivityMoreEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREGAME: {
        if ("layout/activity_more_game_0".equals(tag)) {
          return new ActivityMoreGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREHELP: {
        if ("layout/activity_more_help_0".equals(tag)) {
          return new ActivityMoreHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORESERIESLIST: {
        if ("layout/activity_more_series_list_0".equals(tag)) {
          return new ActivityMoreSeriesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_series_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORESETTING: {
        if ("layout/activity_more_setting_0".equals(tag)) {
          return new ActivityMoreSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_setting is invalid. Received: " + tag);
      }
      // Same three-way pattern as number 9. Trace for a view tagged
      // layout-xlarge/activity_my_history_coin_0: the first two equals calls return false, the
      // third returns true, and ActivityMyHistoryCoinBindingXlargeImpl is returned.
      case  LAYOUT_ACTIVITYMYHISTORYCOIN: {
        if ("layout/activity_my_history_coin_0".equals(tag)) {
          return new ActivityMyHistoryCoinBindingImpl(component, view);
        }
        if ("layout-large/activity_my_history_coin_0".equals(tag)) {
          return new ActivityMyHistoryCoinBindingLargeImpl(component, view);
        }
        if ("layout-xlarge/activity_my_history_coin_0".equals(tag)) {
          return new ActivityMyHistoryCoinBindingXlargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_history_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYHISTORYTICKET: {
        if ("layout/activity_my_history_ticket_0".equals(tag)) {
          return new ActivityMyHistoryTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_history_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYORDERMULTIPLEHISTORY: {
        if ("layout/activity_my_order_multiple_history_0".equals(tag)) {
          return new ActivityMyOrderMultipleHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_order_multiple_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYREAD: {
        if ("layout/activity_my_read_0".equals(tag)) {
          return new ActivityMyReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_read is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYTICKETRECEIVABLE: {
        if ("layout/activity_my_ticket_receivable_0".equals(tag)) {
          return new ActivityMyTicketReceivableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_ticket_receivable is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYVIEWALL: {
        if ("layout/activity_my_view_all_0".equals(tag)) {
          return new ActivityMyViewAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_view_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIWEBVIEW: {
        if ("layout/activity_noti_web_view_0".equals(tag)) {
          return new ActivityNotiWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_noti_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTICE: {
        if ("layout/activity_notice_0".equals(tag)) {
          return new ActivityNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEWER: {
        if ("layout/activity_previewer_0".equals(tag)) {
          return new ActivityPreviewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_previewer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRANKVIEWALL: {
        if ("layout/activity_rank_view_all_0".equals(tag)) {
          return new ActivityRankViewAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rank_view_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECOMMENT: {
        if ("layout/activity_recomment_0".equals(tag)) {
          return new ActivityRecommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recomment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHFILTER: {
        if ("layout/activity_search_filter_0".equals(tag)) {
          return new ActivitySearchFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHRESULT: {
        if ("layout/activity_search_result_0".equals(tag)) {
          return new ActivitySearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECESSION: {
        if ("layout/activity_secession_0".equals(tag)) {
          return new ActivitySecessionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_secession is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTBUY: {
        if ("layout/activity_select_buy_0".equals(tag)) {
          return new ActivitySelectBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTBUYCHECK: {
        if ("layout/activity_select_buy_check_0".equals(tag)) {
          return new ActivitySelectBuyCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_buy_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERIESHOME: {
        if ("layout/activity_series_home_0".equals(tag)) {
          return new ActivitySeriesHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_series_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVICECHECK: {
        if ("layout/activity_service_check_0".equals(tag)) {
          return new ActivityServiceCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPERTICKETDETAIL: {
        if ("layout/activity_super_ticket_detail_0".equals(tag)) {
          return new ActivitySuperTicketDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_super_ticket_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAGSERIES: {
        if ("layout/activity_tag_series_0".equals(tag)) {
          return new ActivityTagSeriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tag_series is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTERMS: {
        if ("layout/activity_terms_0".equals(tag)) {
          return new ActivityTermsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATENOVEL: {
        if ("layout/activity_update_novel_0".equals(tag)) {
          return new ActivityUpdateNovelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_novel is invalid. Received: " + tag);
      }
      // The third three-variant case in this method. Each of its strings has a matching key in
      // InnerLayoutIdLookup, so getLayoutId and getDataBinder treat all three folders of
      // activity_viewer the same way.
      case  LAYOUT_ACTIVITYVIEWER: {
        if ("layout/activity_viewer_0".equals(tag)) {
          return new ActivityViewerBindingImpl(component, view);
        }
        if ("layout-large/activity_viewer_0".equals(tag)) {
          return new ActivityViewerBindingLargeImpl(component, view);
        }
        if ("layout-xlarge/activity_viewer_0".equals(tag)) {
          return new ActivityViewerBindingXlargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_BFBASEAPPBAR: {
        if ("layout/bf_base_appbar_0".equals(tag)) {
          return new BfBaseAppbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bf_base_appbar is invalid. Received: " + tag);
      }
      case  LAYOUT_BFHOMEAPPBAR: {
        if ("layout/bf_home_appbar_0".equals(tag)) {
          return new BfHomeAppbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bf_home_appbar is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMFRAGMENTVIEWERSETTING: {
        if ("layout/bottom_fragment_viewer_setting_0".equals(tag)) {
          return new BottomFragmentViewerSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_viewer_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGBRIGHT: {
        if ("layout/bottom_fragment_viewer_setting_bright_0".equals(tag)) {
          return new BottomFragmentViewerSettingBrightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_viewer_setting_bright is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGFONT: {
        if ("layout/bottom_fragment_viewer_setting_font_0".equals(tag)) {
          return new BottomFragmentViewerSettingFontBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_viewer_setting_font is invalid. Received: " + tag);
      }
      // Last case of the first block (number 50). A case added with a number above 50 must go into
      // a later method, because getDataBinder never sends such numbers here.
      case  LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGHEADERTITLEITEM: {
        if ("layout/bottom_fragment_viewer_setting_header_title_item_0".equals(tag)) {
          return new BottomFragmentViewerSettingHeaderTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_viewer_setting_header_title_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 1 to 50. getDataBinder picks this method only for
    // numbers in that range, and each of those numbers has a case that returns or throws, so a
    // call through getDataBinder never gets here.
    return null;
  }

  /**
   * Serves internal numbers 51 to 100 with the same compare-then-build pattern. Each of its cases
   * accepts exactly one plain-folder tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 51, the first one that (51 - 1) / 50 = 1 routes here.
      case  LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGOPTIONUPDOWN: {
        if ("layout/bottom_fragment_viewer_setting_option_up_down_0".equals(tag)) {
          return new BottomFragmentViewerSettingOptionUpDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_viewer_setting_option_up_down is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGORIENTATION: {
        if ("layout/bottom_fragment_viewer_setting_orientation_0".equals(tag)) {
          return new BottomFragmentViewerSettingOrientationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_viewer_setting_orientation is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGSWITCH: {
        if ("layout/bottom_fragment_viewer_setting_switch_0".equals(tag)) {
          return new BottomFragmentViewerSettingSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_viewer_setting_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMFRAGMENTVIEWERSETTINGTHEME: {
        if ("layout/bottom_fragment_viewer_setting_theme_0".equals(tag)) {
          return new BottomFragmentViewerSettingThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_viewer_setting_theme is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMVIEWERPAGEVIEWHOLDER: {
        if ("layout/bottom_viewer_page_view_holder_0".equals(tag)) {
          return new BottomViewerPageViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_viewer_page_view_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTBUY: {
        if ("layout/dialog_fragment_buy_0".equals(tag)) {
          return new DialogFragmentBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETDIALOG: {
        if ("layout/fragment_bottom_sheet_dialog_0".equals(tag)) {
          return new FragmentBottomSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAYOFTHEWEEK: {
        if ("layout/fragment_day_of_the_week_0".equals(tag)) {
          return new FragmentDayOfTheWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_day_of_the_week is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMPTYSEARCH: {
        if ("layout/fragment_empty_search_0".equals(tag)) {
          return new FragmentEmptySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_empty_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEPUBVIEWER: {
        if ("layout/fragment_epub_viewer_0".equals(tag)) {
          return new FragmentEpubViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_epub_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINISHTOON: {
        if ("layout/fragment_finish_toon_0".equals(tag)) {
          return new FragmentFinishToonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finish_toon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRI: {
        if ("layout/fragment_fri_0".equals(tag)) {
          return new FragmentFriBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fri is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPAPP: {
        if ("layout/fragment_help_app_0".equals(tag)) {
          return new FragmentHelpAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_app is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPCONTENTS: {
        if ("layout/fragment_help_contents_0".equals(tag)) {
          return new FragmentHelpContentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_contents is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPETC: {
        if ("layout/fragment_help_etc_0".equals(tag)) {
          return new FragmentHelpEtcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_etc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPLOGIN: {
        if ("layout/fragment_help_login_0".equals(tag)) {
          return new FragmentHelpLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPPAYMENT: {
        if ("layout/fragment_help_payment_0".equals(tag)) {
          return new FragmentHelpPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPSERVICE: {
        if ("layout/fragment_help_service_0".equals(tag)) {
          return new FragmentHelpServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_service is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORYCHARGED: {
        if ("layout/fragment_history_charged_0".equals(tag)) {
          return new FragmentHistoryChargedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_charged is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORYGIVE: {
        if ("layout/fragment_history_give_0".equals(tag)) {
          return new FragmentHistoryGiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_give is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORYREFUND: {
        if ("layout/fragment_history_refund_0".equals(tag)) {
          return new FragmentHistoryRefundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_refund is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORYUSED: {
        if ("layout/fragment_history_used_0".equals(tag)) {
          return new FragmentHistoryUsedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_used is invalid. Received: " + tag);
      }
      // Trace: R.layout.fragment_home maps to 73 and (73 - 1) / 50 = 1, which is why this case
      // sits in the second method and not the first. A tag such as layout/fragment_home_1 differs
      // only in its last character and is still rejected, because the comparison is exact.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHORIZONTALVIEWER: {
        if ("layout/fragment_horizontal_viewer_0".equals(tag)) {
          return new FragmentHorizontalViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_horizontal_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSEARCH: {
        if ("layout/fragment_main_search_0".equals(tag)) {
          return new FragmentMainSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMON: {
        if ("layout/fragment_mon_0".equals(tag)) {
          return new FragmentMonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYLOGIN: {
        if ("layout/fragment_my_login_0".equals(tag)) {
          return new FragmentMyLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_login is invalid. Received: " + tag);
      }
      // Checked only against the tablet layout's own plain-folder tag. A view inflated from
      // fragment_my_login (number 77) never reaches this case, because its R.layout value is
      // different and leads to 77 instead.
      case  LAYOUT_FRAGMENTMYLOGINTABLET: {
        if ("layout/fragment_my_login_tablet_0".equals(tag)) {
          return new FragmentMyLoginTabletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_login_tablet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYLOGOUT: {
        if ("layout/fragment_my_logout_0".equals(tag)) {
          return new FragmentMyLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTICESERIESTAB: {
        if ("layout/fragment_notice_series_tab_0".equals(tag)) {
          return new FragmentNoticeSeriesTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_series_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTICESERVICETAB: {
        if ("layout/fragment_notice_service_tab_0".equals(tag)) {
          return new FragmentNoticeServiceTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_service_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREVIEWERHOME: {
        if ("layout/fragment_previewer_home_0".equals(tag)) {
          return new FragmentPreviewerHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_previewer_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREVIEWERRECYCLERVIEW: {
        if ("layout/fragment_previewer_recyclerview_0".equals(tag)) {
          return new FragmentPreviewerRecyclerviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_previewer_recyclerview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAT: {
        if ("layout/fragment_sat_0".equals(tag)) {
          return new FragmentSatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHHISTORY: {
        if ("layout/fragment_search_history_0".equals(tag)) {
          return new FragmentSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHRESULT: {
        if ("layout/fragment_search_result_0".equals(tag)) {
          return new FragmentSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECESSIONCANCEL: {
        if ("layout/fragment_secession_cancel_0".equals(tag)) {
          return new FragmentSecessionCancelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_secession_cancel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECESSIONCOMPLETED: {
        if ("layout/fragment_secession_completed_0".equals(tag)) {
          return new FragmentSecessionCompletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_secession_completed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECESSIONLOGINBLOCK: {
        if ("layout/fragment_secession_login_block_0".equals(tag)) {
          return new FragmentSecessionLoginBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_secession_login_block is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECESSIONMAIN: {
        if ("layout/fragment_secession_main_0".equals(tag)) {
          return new FragmentSecessionMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_secession_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUN: {
        if ("layout/fragment_sun_0".equals(tag)) {
          return new FragmentSunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sun is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABMORE: {
        if ("layout/fragment_tab_more_0".equals(tag)) {
          return new FragmentTabMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABMY: {
        if ("layout/fragment_tab_my_0".equals(tag)) {
          return new FragmentTabMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_my is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABNOTIFICATION: {
        if ("layout/fragment_tab_notification_0".equals(tag)) {
          return new FragmentTabNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABSEARCH: {
        if ("layout/fragment_tab_search_0".equals(tag)) {
          return new FragmentTabSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHU: {
        if ("layout/fragment_thu_0".equals(tag)) {
          return new FragmentThuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_thu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUE: {
        if ("layout/fragment_tue_0".equals(tag)) {
          return new FragmentTueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tue is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSABLETICKET: {
        if ("layout/fragment_usable_ticket_0".equals(tag)) {
          return new FragmentUsableTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usable_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSEDTICKET: {
        if ("layout/fragment_used_ticket_0".equals(tag)) {
          return new FragmentUsedTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_used_ticket is invalid. Received: " + tag);
      }
      // Number 100, the last case of this block. Numbers from 101 onward belong to
      // internalGetViewDataBinding2.
      case  LAYOUT_FRAGMENTVERTICALVIEWER: {
        if ("layout/fragment_vertical_viewer_0".equals(tag)) {
          return new FragmentVerticalViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vertical_viewer is invalid. Received: " + tag);
      }
    }
    // As in the first method, reached only for an internalId outside 51 to 100.
    return null;
  }

  /**
   * Serves numbers 101 to 150. Only number 137 among its cases accepts more than one tag.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 101: (101 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTVIEWERBOTTOMTOOLBAR: {
        if ("layout/fragment_viewer_bottom_toolbar_0".equals(tag)) {
          return new FragmentViewerBottomToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_viewer_bottom_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWED: {
        if ("layout/fragment_wed_0".equals(tag)) {
          return new FragmentWedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wed is invalid. Received: " + tag);
      }
      // From here on the layout names themselves start with layout_, so the tags read
      // layout/layout_... The part before the slash is the folder prefix and the part after it is
      // the layout name followed by _0.
      case  LAYOUT_LAYOUTALLDAYCUSTOMTAB: {
        if ("layout/layout_allday_custom_tab_0".equals(tag)) {
          return new LayoutAlldayCustomTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_allday_custom_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBFTOAST: {
        if ("layout/layout_bf_toast_0".equals(tag)) {
          return new LayoutBfToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bf_toast is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBLOCKEDUSERITEM: {
        if ("layout/layout_blocked_user_item_0".equals(tag)) {
          return new LayoutBlockedUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_blocked_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOTTOMBANNERITEM: {
        if ("layout/layout_bottom_banner_item_0".equals(tag)) {
          return new LayoutBottomBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMMENTDETAILITEM: {
        if ("layout/layout_comment_detail_item_0".equals(tag)) {
          return new LayoutCommentDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_comment_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMMENTITEM: {
        if ("layout/layout_comment_item_0".equals(tag)) {
          return new LayoutCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMPONENTRVHORIZONTALPERSONAL: {
        if ("layout/layout_component_rv_horizontal_personal_0".equals(tag)) {
          return new LayoutComponentRvHorizontalPersonalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_component_rv_horizontal_personal is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMPONENTRVHORIZONTALPERSONALITEM: {
        if ("layout/layout_component_rv_horizontal_personal_item_0".equals(tag)) {
          return new LayoutComponentRvHorizontalPersonalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_component_rv_horizontal_personal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGCUSTOMBUYITEM: {
        if ("layout/layout_dialog_custom_buy_item_0".equals(tag)) {
          return new LayoutDialogCustomBuyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_custom_buy_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGCUSTOMCOUPONCOMPLETIONITEM: {
        if ("layout/layout_dialog_custom_coupon_completion_item_0".equals(tag)) {
          return new LayoutDialogCustomCouponCompletionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_custom_coupon_completion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGCUSTOMITEM: {
        if ("layout/layout_dialog_custom_item_0".equals(tag)) {
          return new LayoutDialogCustomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_custom_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGCUSTOMSUBSCRIBETICKETCOMPLETIONITEM: {
        if ("layout/layout_dialog_custom_subscribe_ticket_completion_item_0".equals(tag)) {
          return new LayoutDialogCustomSubscribeTicketCompletionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_custom_subscribe_ticket_completion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGCUSTOMWAITFREEDESCRIPTIONITEM: {
        if ("layout/layout_dialog_custom_waitfree_description_item_0".equals(tag)) {
          return new LayoutDialogCustomWaitfreeDescriptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_custom_waitfree_description_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGDEFAULTITEM: {
        if ("layout/layout_dialog_default_item_0".equals(tag)) {
          return new LayoutDialogDefaultItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_default_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGLISTITEM: {
        if ("layout/layout_dialog_list_item_0".equals(tag)) {
          return new LayoutDialogListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGLOGINFREE: {
        if ("layout/layout_dialog_login_free_0".equals(tag)) {
          return new LayoutDialogLoginFreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_login_free is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGMANYBUTTONSITEM: {
        if ("layout/layout_dialog_many_buttons_item_0".equals(tag)) {
          return new LayoutDialogManyButtonsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_many_buttons_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGNOTICE: {
        if ("layout/layout_dialog_notice_0".equals(tag)) {
          return new LayoutDialogNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGRECYCLERVIEWLISTITEM: {
        if ("layout/layout_dialog_recyclerview_list_item_0".equals(tag)) {
          return new LayoutDialogRecyclerviewListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_recyclerview_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGREPORT: {
        if ("layout/layout_dialog_report_0".equals(tag)) {
          return new LayoutDialogReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_report is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGSUPERTICKETRECEIVE: {
        if ("layout/layout_dialog_super_ticket_receive_0".equals(tag)) {
          return new LayoutDialogSuperTicketReceiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_super_ticket_receive is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEPUBVIEWERAUTOSCROLL: {
        if ("layout/layout_epub_viewer_autoscroll_0".equals(tag)) {
          return new LayoutEpubViewerAutoscrollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_epub_viewer_autoscroll is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEPUBVIEWERSEEKBAR: {
        if ("layout/layout_epub_viewer_seekbar_0".equals(tag)) {
          return new LayoutEpubViewerSeekbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_epub_viewer_seekbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEPUBVIEWERVIEWPAGERITEM: {
        if ("layout/layout_epub_viewer_viewpager_item_0".equals(tag)) {
          return new LayoutEpubViewerViewpagerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_epub_viewer_viewpager_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEVENTDISPLAYITEM: {
        if ("layout/layout_event_display_item_0".equals(tag)) {
          return new LayoutEventDisplayItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_event_display_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFOOTERITEM: {
        if ("layout/layout_footer_item_0".equals(tag)) {
          return new LayoutFooterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_footer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGAMERECYCLERVIEWITEM: {
        if ("layout/layout_game_recyclerview_item_0".equals(tag)) {
          return new LayoutGameRecyclerviewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_recyclerview_item is invalid. Received: " + tag);
      }
      // The layout name already ends in _0, so the expected tag layout/layout_help_0_0 carries two
      // _0 parts. The next case, layout_help_1, shows the same shape with _1_0.
      case  LAYOUT_LAYOUTHELP0: {
        if ("layout/layout_help_0_0".equals(tag)) {
          return new LayoutHelp0BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_help_0 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHELP1: {
        if ("layout/layout_help_1_0".equals(tag)) {
          return new LayoutHelp1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_help_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHELPHEADER: {
        if ("layout/layout_help_header_0".equals(tag)) {
          return new LayoutHelpHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_help_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHELPITEM: {
        if ("layout/layout_help_item_0".equals(tag)) {
          return new LayoutHelpItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_help_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHELPSECESSION: {
        if ("layout/layout_help_secession_0".equals(tag)) {
          return new LayoutHelpSecessionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_help_secession is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHELPTEXTITEM: {
        if ("layout/layout_help_text_item_0".equals(tag)) {
          return new LayoutHelpTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_help_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHISTORYREFUNDITEM: {
        if ("layout/layout_history_refund_item_0".equals(tag)) {
          return new LayoutHistoryRefundItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_history_refund_item is invalid. Received: " + tag);
      }
      // Three accepted tags for number 137. Trace for layout-large/layout_home_banners_item_0: the
      // plain check fails, the large check matches, and LayoutHomeBannersItemBindingLargeImpl is
      // returned without testing the xlarge string.
      case  LAYOUT_LAYOUTHOMEBANNERSITEM: {
        if ("layout/layout_home_banners_item_0".equals(tag)) {
          return new LayoutHomeBannersItemBindingImpl(component, view);
        }
        if ("layout-large/layout_home_banners_item_0".equals(tag)) {
          return new LayoutHomeBannersItemBindingLargeImpl(component, view);
        }
        if ("layout-xlarge/layout_home_banners_item_0".equals(tag)) {
          return new LayoutHomeBannersItemBindingXlargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_banners_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEBANNERSMOBILEVIEWPAGERITEM: {
        if ("layout/layout_home_banners_mobile_viewpager_item_0".equals(tag)) {
          return new LayoutHomeBannersMobileViewpagerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_banners_mobile_viewpager_item is invalid. Received: " + tag);
      }
      // A separate layout with its own number, 139, distinct from the mobile one at 138. Each of
      // the two accepts a single tag of its own, not a folder variant of the other.
      case  LAYOUT_LAYOUTHOMEBANNERSTABLETVIEWPAGERITEM: {
        if ("layout/layout_home_banners_tablet_viewpager_item_0".equals(tag)) {
          return new LayoutHomeBannersTabletViewpagerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_banners_tablet_viewpager_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEDISCOUNTVIEWITEM: {
        if ("layout/layout_home_discount_view_item_0".equals(tag)) {
          return new LayoutHomeDiscountViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_discount_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMENEXTVIEWITEM: {
        if ("layout/layout_home_next_view_item_0".equals(tag)) {
          return new LayoutHomeNextViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_next_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEORIGINALVIEWITEM: {
        if ("layout/layout_home_original_view_item_0".equals(tag)) {
          return new LayoutHomeOriginalViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_original_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEPREVIEWITEM: {
        if ("layout/layout_home_preview_item_0".equals(tag)) {
          return new LayoutHomePreviewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_preview_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEPREVIEWWRAPITEM: {
        if ("layout/layout_home_preview_wrap_item_0".equals(tag)) {
          return new LayoutHomePreviewWrapItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_preview_wrap_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMERANKINGVIEWITEM: {
        if ("layout/layout_home_ranking_view_item_0".equals(tag)) {
          return new LayoutHomeRankingViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_ranking_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMETODAYVIEWITEM: {
        if ("layout/layout_home_today_view_item_0".equals(tag)) {
          return new LayoutHomeTodayViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_today_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEZEROTIMEVIEWITEM: {
        if ("layout/layout_home_zerotime_view_item_0".equals(tag)) {
          return new LayoutHomeZerotimeViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_zerotime_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHORIZONTALYOUTUBEPLAYER: {
        if ("layout/layout_horizontal_youtube_player_0".equals(tag)) {
          return new LayoutHorizontalYoutubePlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_horizontal_youtube_player is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOGINPROVIDERITEM: {
        if ("layout/layout_login_provider_item_0".equals(tag)) {
          return new LayoutLoginProviderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_login_provider_item is invalid. Received: " + tag);
      }
      // Number 150 closes this block.
      case  LAYOUT_LAYOUTMOBILEGAMEITEM: {
        if ("layout/layout_mobile_game_item_0".equals(tag)) {
          return new LayoutMobileGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mobile_game_item is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 101 to 150.
    return null;
  }

  /**
   * Serves numbers 151 to 200. Each of its cases accepts exactly one tag.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // (151 - 1) / 50 = 3 routes the first number of this block here.
      case  LAYOUT_LAYOUTMOREBANNER: {
        if ("layout/layout_more_banner_0".equals(tag)) {
          return new LayoutMoreBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_more_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMOREBANNERITEM: {
        if ("layout/layout_more_banner_item_0".equals(tag)) {
          return new LayoutMoreBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_more_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMOREFREECHARGE: {
        if ("layout/layout_more_freecharge_0".equals(tag)) {
          return new LayoutMoreFreechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_more_freecharge is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMOREIMAGETAGSERIESITEM: {
        if ("layout/layout_more_image_tag_series_item_0".equals(tag)) {
          return new LayoutMoreImageTagSeriesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_more_image_tag_series_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMOREINQUIRY: {
        if ("layout/layout_more_inquiry_0".equals(tag)) {
          return new LayoutMoreInquiryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_more_inquiry is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMORENORMAL: {
        if ("layout/layout_more_normal_0".equals(tag)) {
          return new LayoutMoreNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_more_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMORESERIESITEM: {
        if ("layout/layout_more_series_item_0".equals(tag)) {
          return new LayoutMoreSeriesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_more_series_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMORETITLE: {
        if ("layout/layout_more_title_0".equals(tag)) {
          return new LayoutMoreTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_more_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMOREVIEWALLHEADERITEM: {
        if ("layout/layout_more_view_all_header_item_0".equals(tag)) {
          return new LayoutMoreViewAllHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_more_view_all_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMYCOINHISTORYITEM: {
        if ("layout/layout_my_coin_history_item_0".equals(tag)) {
          return new LayoutMyCoinHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_coin_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMYCOINNOTICE: {
        if ("layout/layout_my_coin_notice_0".equals(tag)) {
          return new LayoutMyCoinNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_coin_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMYREADSSERIESITEM: {
        if ("layout/layout_my_reads_series_item_0".equals(tag)) {
          return new LayoutMyReadsSeriesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_reads_series_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMYSERIESLISTITEM: {
        if ("layout/layout_my_series_list_item_0".equals(tag)) {
          return new LayoutMySeriesListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_series_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMYTICKETITEM: {
        if ("layout/layout_my_ticket_item_0".equals(tag)) {
          return new LayoutMyTicketItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_ticket_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMYTICKETPOPUPMESSAGE: {
        if ("layout/layout_my_ticket_popup_message_0".equals(tag)) {
          return new LayoutMyTicketPopupMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_ticket_popup_message is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMYTICKETRECEIVABLEITEM: {
        if ("layout/layout_my_ticket_receivable_item_0".equals(tag)) {
          return new LayoutMyTicketReceivableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_ticket_receivable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMYVIEWALLITEM: {
        if ("layout/layout_my_view_all_item_0".equals(tag)) {
          return new LayoutMyViewAllItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_view_all_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWVIEWITEM: {
        if ("layout/layout_new_view_item_0".equals(tag)) {
          return new LayoutNewViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOTICECUSTOMTAB: {
        if ("layout/layout_notice_custom_tab_0".equals(tag)) {
          return new LayoutNoticeCustomTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_notice_custom_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOTICEITEM: {
        if ("layout/layout_notice_item_0".equals(tag)) {
          return new LayoutNoticeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_notice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOTIFICATIONHEADERITEM: {
        if ("layout/layout_notification_header_item_0".equals(tag)) {
          return new LayoutNotificationHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_notification_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOTIFICATIONITEM: {
        if ("layout/layout_notification_item_0".equals(tag)) {
          return new LayoutNotificationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_notification_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOTIFICATIONPUSHITEM: {
        if ("layout/layout_notification_push_item_0".equals(tag)) {
          return new LayoutNotificationPushItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_notification_push_item is invalid. Received: " + tag);
      }
      // Trace: 174 gives (174 - 1) / 50 = 3. If the view's tag were the Integer 174 instead of a
      // string, equals would return false and the exception message would end with "Received:
      // 174".
      case  LAYOUT_LAYOUTPCGAMEITEM: {
        if ("layout/layout_pc_game_item_0".equals(tag)) {
          return new LayoutPcGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pc_game_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOPUPDAILYEVENTCOIN: {
        if ("layout/layout_popup_daily_event_coin_0".equals(tag)) {
          return new LayoutPopupDailyEventCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_popup_daily_event_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOPUPDAILYINFO: {
        if ("layout/layout_popup_daily_info_0".equals(tag)) {
          return new LayoutPopupDailyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_popup_daily_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOPUPFULLIMAGEEVENT: {
        if ("layout/layout_popup_full_image_event_0".equals(tag)) {
          return new LayoutPopupFullImageEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_popup_full_image_event is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOPUPROUNDCORNERIMAGEVIEW: {
        if ("layout/layout_popup_round_corner_imageview_0".equals(tag)) {
          return new LayoutPopupRoundCornerImageviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_popup_round_corner_imageview is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPREVIEWPROGRESS: {
        if ("layout/layout_preview_progress_0".equals(tag)) {
          return new LayoutPreviewProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_preview_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPREVIEWERBANNERITEM: {
        if ("layout/layout_previewer_banner_item_0".equals(tag)) {
          return new LayoutPreviewerBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_previewer_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPREVIEWERITEM: {
        if ("layout/layout_previewer_item_0".equals(tag)) {
          return new LayoutPreviewerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_previewer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPUSHAGREE: {
        if ("layout/layout_push_agree_0".equals(tag)) {
          return new LayoutPushAgreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_push_agree is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRANKSERIESITEM: {
        if ("layout/layout_rank_series_item_0".equals(tag)) {
          return new LayoutRankSeriesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rank_series_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRANKVIEWALLHEADERITEM: {
        if ("layout/layout_rank_view_all_header_item_0".equals(tag)) {
          return new LayoutRankViewAllHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rank_view_all_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRATINGBAR: {
        if ("layout/layout_rating_bar_0".equals(tag)) {
          return new LayoutRatingBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rating_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRECOMMENTITEM: {
        if ("layout/layout_recomment_item_0".equals(tag)) {
          return new LayoutRecommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recomment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRECYCLERVIEWCOMPONENTGENRE: {
        if ("layout/layout_recyclerview_component_genre_0".equals(tag)) {
          return new LayoutRecyclerviewComponentGenreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recyclerview_component_genre is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHRESULTSERIESITEM: {
        if ("layout/layout_search_result_series_item_0".equals(tag)) {
          return new LayoutSearchResultSeriesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_result_series_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHTEXTCONTENTITEM: {
        if ("layout/layout_search_text_content_item_0".equals(tag)) {
          return new LayoutSearchTextContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_text_content_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHTEXTHEADERITEM: {
        if ("layout/layout_search_text_header_item_0".equals(tag)) {
          return new LayoutSearchTextHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_text_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSELECTBUYINFOITEM: {
        if ("layout/layout_select_buy_info_item_0".equals(tag)) {
          return new LayoutSelectBuyInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_select_buy_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSELECTEPISODECHECKBOXITEM: {
        if ("layout/layout_select_episode_checkbox_item_0".equals(tag)) {
          return new LayoutSelectEpisodeCheckboxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_select_episode_checkbox_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSERIESHOMEBUYITEM: {
        if ("layout/layout_series_home_buy_item_0".equals(tag)) {
          return new LayoutSeriesHomeBuyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_series_home_buy_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSERIESHOMEEPISODEFILTERITEM: {
        if ("layout/layout_series_home_episode_filter_item_0".equals(tag)) {
          return new LayoutSeriesHomeEpisodeFilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_series_home_episode_filter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSERIESHOMEEPISODEITEM: {
        if ("layout/layout_series_home_episode_item_0".equals(tag)) {
          return new LayoutSeriesHomeEpisodeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_series_home_episode_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSERIESHOMEMAINITEM: {
        if ("layout/layout_series_home_main_item_0".equals(tag)) {
          return new LayoutSeriesHomeMainItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_series_home_main_item is invalid. Received: " + tag);
      }
      // Numbers 197 to 200 cover layout_setting_0 to layout_setting_3. As with layout_help_0, the
      // expected tag repeats _0 because the layout name itself ends in a digit.
      case  LAYOUT_LAYOUTSETTING0: {
        if ("layout/layout_setting_0_0".equals(tag)) {
          return new LayoutSetting0BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_0 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTING1: {
        if ("layout/layout_setting_1_0".equals(tag)) {
          return new LayoutSetting1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTING2: {
        if ("layout/layout_setting_2_0".equals(tag)) {
          return new LayoutSetting2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_2 is invalid. Received: " + tag);
      }
      // Number 200, the last case of this block.
      case  LAYOUT_LAYOUTSETTING3: {
        if ("layout/layout_setting_3_0".equals(tag)) {
          return new LayoutSetting3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_3 is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 151 to 200.
    return null;
  }

  /**
   * Serves the final, shorter block, numbers 201 to 215. Any numbers from 216 to 250 would also be
   * routed here by the division in getDataBinder, so cases for them would belong in this switch.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // (201 - 1) / 50 = 4.
      case  LAYOUT_LAYOUTSETTINGHEADER: {
        if ("layout/layout_setting_header_0".equals(tag)) {
          return new LayoutSettingHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERTICKETSERIESINFORMATION: {
        if ("layout/layout_super_ticket_series_information_0".equals(tag)) {
          return new LayoutSuperTicketSeriesInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_ticket_series_information is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERTICKETUSABLEINFORMATION: {
        if ("layout/layout_super_ticket_usable_information_0".equals(tag)) {
          return new LayoutSuperTicketUsableInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_ticket_usable_information is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUPDATENOVELSERIESITEM: {
        if ("layout/layout_update_novel_series_item_0".equals(tag)) {
          return new LayoutUpdateNovelSeriesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_update_novel_series_item is invalid. Received: " + tag);
      }
      // Number 205 accepts two tags, plain and xlarge. A layout-large tag matches neither and is
      // rejected with IllegalArgumentException. InnerLayoutIdLookup has no key for such a tag
      // either, so getLayoutId returns 0 for it.
      case  LAYOUT_LAYOUTVIEWALLTODAYSERIESITEM: {
        if ("layout/layout_view_all_today_series_item_0".equals(tag)) {
          return new LayoutViewAllTodaySeriesItemBindingImpl(component, view);
        }
        // The xlarge tag builds LayoutViewAllTodaySeriesItemBindingXlargeImpl.
        if ("layout-xlarge/layout_view_all_today_series_item_0".equals(tag)) {
          return new LayoutViewAllTodaySeriesItemBindingXlargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_all_today_series_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWERBOTTOMHORIZONTAL: {
        if ("layout/layout_viewer_bottom_horizontal_0".equals(tag)) {
          return new LayoutViewerBottomHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_viewer_bottom_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWERBOTTOMVERTICAL: {
        if ("layout/layout_viewer_bottom_vertical_0".equals(tag)) {
          return new LayoutViewerBottomVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_viewer_bottom_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWERHORIZONTALCOPYRIGHT: {
        if ("layout/layout_viewer_horizontal_copyright_0".equals(tag)) {
          return new LayoutViewerHorizontalCopyrightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_viewer_horizontal_copyright is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWERHORIZONTALITEM: {
        if ("layout/layout_viewer_horizontal_item_0".equals(tag)) {
          return new LayoutViewerHorizontalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_viewer_horizontal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWERHORIZONTALTWOPAGESITEM: {
        if ("layout/layout_viewer_horizontal_two_pages_item_0".equals(tag)) {
          return new LayoutViewerHorizontalTwoPagesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_viewer_horizontal_two_pages_item is invalid. Received: " + tag);
      }
      // Trace: 211 gives (211 - 1) / 50 = 4. The comparison is case-sensitive, so a tag spelled
      // layout/Layout_viewer_run_0 would be rejected.
      case  LAYOUT_LAYOUTVIEWERRUN: {
        if ("layout/layout_viewer_run_0".equals(tag)) {
          return new LayoutViewerRunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_viewer_run is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWERSETTING: {
        if ("layout/layout_viewer_setting_0".equals(tag)) {
          return new LayoutViewerSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_viewer_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWERVERTICALCOPYRIGHT: {
        if ("layout/layout_viewer_vertical_copyright_0".equals(tag)) {
          return new LayoutViewerVerticalCopyrightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_viewer_vertical_copyright is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWERVERTICALITEM: {
        if ("layout/layout_viewer_vertical_item_0".equals(tag)) {
          return new LayoutViewerVerticalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_viewer_vertical_item is invalid. Received: " + tag);
      }
      // Number 215, the last case in the whole mapper.
      case  LAYOUT_LAYOUTVIEWERYOUTUBEPLAYER: {
        if ("layout/layout_viewer_youtube_player_0".equals(tag)) {
          return new LayoutViewerYoutubePlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_viewer_youtube_player is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 201 to 215.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It turns layoutId into this mapper's
   * internal number, rejects an untagged view, and hands off to the dispatch method for the
   * number's block of 50. It returns null when layoutId is not one of the 215 R.layout values in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it throws RuntimeException when the view has no
   * tag and IllegalArgumentException when the tag is wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so an unknown layoutId comes back
    // as 0 instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check entirely. The view is never touched on that path, so even
    // a null view with an unknown layoutId returns null without throwing.
    if(localizedLayoutId > 0) {
      // Reads the tag of the root view only. For a known layout, a null view throws
      // NullPointerException here.
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be matched to a variant, so it is rejected
      // before dispatch. This check also guarantees that every string comparison in the dispatch
      // methods sees a non-null tag.
      if(tag == null) {
        // A plain RuntimeException, while the dispatch methods throw IllegalArgumentException, so
        // callers get different exception types for a missing tag and a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // find which method will have it. -1 is necessary becausefirst id starts with 1;
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked numbers: internal 1 gives 0 / 50 = 0, 50 gives 49 / 50 = 0, 51 gives 50 / 50 = 1,
      // 137 gives 136 / 50 = 2, and 215 gives 214 / 50 = 4. Integer division truncates, so each
      // index covers 50 consecutive internal numbers, except that index 4 has only 201 to 215 in
      // use.
      switch(methodIndex) {
        // Numbers 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 100.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Numbers 101 to 150.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Numbers 151 to 200.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Numbers 201 to 215, the highest range in use.
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts. It would also be reached for a methodIndex above 4, since the
    // switch has no default.
    return null;
  }

  /**
   * Overload for layouts with several root views, keyed by the tag of the first root. It follows
   * the same rules as the single-view method: null for an unknown layout, RuntimeException for a
   * missing tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method; 0 again means the layout is not one of this
    // mapper's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of the other roots are not checked. A null
      // first element throws NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels, so every call that gets past the tag check leaves it and
      // returns null below.
      switch(localizedLayoutId) {
      }
    }
    // The result both for unknown layouts and for known layouts whose first root passed the tag
    // check.
    return null;
  }

  /**
   * The reverse of the dispatch path: turns a view tag string into an R.layout value, or 0 for a
   * null or unknown tag. Folder variants map to one value. For example, layout/activity_viewer_0
   * and layout-xlarge/activity_viewer_0 both give R.layout.activity_viewer, which getDataBinder
   * then turns into internal number 43.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early means a null tag never touches InnerLayoutIdLookup, so a null query does not
    // by itself cause that class's table to be built.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup.sKeys runs that nested class's static initializer. The
    // 224-entry map is therefore built on the first getLayoutId call with a non-null tag, not when
    // this class loads. Lookup is exact string matching: case, folder prefix and the trailing _0
    // must all agree.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null, which becomes 0; otherwise the Integer is unboxed. So 0 stands
    // for "no such tag", matching the 0 that getDataBinder's table uses for an unknown layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR number into its field name through InnerBrLookup. For example, 1 gives
   * "epubViewModel" and 0 gives "_all". Any number outside 0 to 2 gives null, because
   * SparseArray.get returns null for a key it does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call runs InnerBrLookup's static initializer. Its three entries must stay in step
    // with the constants declared in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // A null result goes straight to the caller; no fallback string is supplied.
    return tmpVal;
  }

  /**
   * Lists the mapper this one depends on, a single mapper from the
   * androidx.databinding.library.baseAdapters package. Each call builds a fresh list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance on every call. The list holds only the dependency, not this mapper itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each caller gets its own ArrayList, so changing one returned list does not affect what later
    // calls return.
    return result;
  }

  /**
   * Keeps the BR number-to-name table in a nested class. By the language's class-initialization
   * rule, the table is built on the first read of sKeys, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 equals the three entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys and names mirror BR: _all = 0, epubViewModel = 1, viewModel = 2. If a BR value
      // changed and the key here did not, convertBrIdToString would return the wrong name or null.
      sKeys.put(0, "_all");
      sKeys.put(1, "epubViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Tag-string to R.layout table, kept in a nested class so its 224 entries are built only on the
   * first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 224 equals the number of put calls: 215 plain tags plus 9 folder variants. Those
     * are two each for activity_free_charge_list, activity_my_history_coin, activity_viewer and
     * layout_home_banners_item, and one for layout_view_all_today_series_item.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(224);

    static {
      // Each key is exactly the string a dispatch case compares against. Each value is the
      // R.layout value whose INTERNAL_LAYOUT_ID_LOOKUP entry leads to that case. If a tag were
      // added here without a matching string in its case, getLayoutId would resolve a tag that
      // getDataBinder then rejects.
      sKeys.put("layout/activity_about_0", com.sybenex.android.buff.R.layout.activity_about);
      sKeys.put("layout/activity_all_day_0", com.sybenex.android.buff.R.layout.activity_all_day);
      sKeys.put("layout/activity_bottom_banner_0", com.sybenex.android.buff.R.layout.activity_bottom_banner);
      sKeys.put("layout/activity_bottom_banner_tablet_0", com.sybenex.android.buff.R.layout.activity_bottom_banner_tablet);
      sKeys.put("layout/activity_comment_0", com.sybenex.android.buff.R.layout.activity_comment);
      sKeys.put("layout/activity_contact_0", com.sybenex.android.buff.R.layout.activity_contact);
      sKeys.put("layout/activity_epub_viewer_0", com.sybenex.android.buff.R.layout.activity_epub_viewer);
      sKeys.put("layout/activity_free_charge_0", com.sybenex.android.buff.R.layout.activity_free_charge);
      sKeys.put("layout/activity_free_charge_list_0", com.sybenex.android.buff.R.layout.activity_free_charge_list);
      // A variant key: a different string from the line above but the same R.layout value.
      // getLayoutId therefore returns the same value for every folder version of
      // activity_free_charge_list.
      sKeys.put("layout-large/activity_free_charge_list_0", com.sybenex.android.buff.R.layout.activity_free_charge_list);
      sKeys.put("layout-xlarge/activity_free_charge_list_0", com.sybenex.android.buff.R.layout.activity_free_charge_list);
      sKeys.put("layout/activity_help_0", com.sybenex.android.buff.R.layout.activity_help);
      sKeys.put("layout/activity_login_0", com.sybenex.android.buff.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.sybenex.android.buff.R.layout.activity_main);
      sKeys.put("layout/activity_manage_blocked_user_0", com.sybenex.android.buff.R.layout.activity_manage_blocked_user);
      sKeys.put("layout/activity_more_coupon_0", com.sybenex.android.buff.R.layout.activity_more_coupon);
      sKeys.put("layout/activity_more_event_0", com.sybenex.android.buff.R.layout.activity_more_event);
      sKeys.put("layout/activity_more_game_0", com.sybenex.android.buff.R.layout.activity_more_game);
      sKeys.put("layout/activity_more_help_0", com.sybenex.android.buff.R.layout.activity_more_help);
      sKeys.put("layout/activity_more_series_list_0", com.sybenex.android.buff.R.layout.activity_more_series_list);
      sKeys.put("layout/activity_more_setting_0", com.sybenex.android.buff.R.layout.activity_more_setting);
      sKeys.put("layout/activity_my_history_coin_0", com.sybenex.android.buff.R.layout.activity_my_history_coin);
      // The large and xlarge keys for activity_my_history_coin. Together with the plain key they
      // match the three strings tested in the case for number 20.
      sKeys.put("layout-large/activity_my_history_coin_0", com.sybenex.android.buff.R.layout.activity_my_history_coin);
      sKeys.put("layout-xlarge/activity_my_history_coin_0", com.sybenex.android.buff.R.layout.activity_my_history_coin);
      sKeys.put("layout/activity_my_history_ticket_0", com.sybenex.android.buff.R.layout.activity_my_history_ticket);
      sKeys.put("layout/activity_my_order_multiple_history_0", com.sybenex.android.buff.R.layout.activity_my_order_multiple_history);
      sKeys.put("layout/activity_my_read_0", com.sybenex.android.buff.R.layout.activity_my_read);
      sKeys.put("layout/activity_my_ticket_receivable_0", com.sybenex.android.buff.R.layout.activity_my_ticket_receivable);
      sKeys.put("layout/activity_my_view_all_0", com.sybenex.android.buff.R.layout.activity_my_view_all);
      sKeys.put("layout/activity_noti_web_view_0", com.sybenex.android.buff.R.layout.activity_noti_web_view);
      sKeys.put("layout/activity_notice_0", com.sybenex.android.buff.R.layout.activity_notice);
      sKeys.put("layout/activity_previewer_0", com.sybenex.android.buff.R.layout.activity_previewer);
      sKeys.put("layout/activity_rank_view_all_0", com.sybenex.android.buff.R.layout.activity_rank_view_all);
      sKeys.put("layout/activity_recomment_0", com.sybenex.android.buff.R.layout.activity_recomment);
      sKeys.put("layout/activity_search_filter_0", com.sybenex.android.buff.R.layout.activity_search_filter);
      sKeys.put("layout/activity_search_result_0", com.sybenex.android.buff.R.layout.activity_search_result);
      sKeys.put("layout/activity_secession_0", com.sybenex.android.buff.R.layout.activity_secession);
      sKeys.put("layout/activity_select_buy_0", com.sybenex.android.buff.R.layout.activity_select_buy);
      sKeys.put("layout/activity_select_buy_check_0", com.sybenex.android.buff.R.layout.activity_select_buy_check);
      sKeys.put("layout/activity_series_home_0", com.sybenex.android.buff.R.layout.activity_series_home);
      sKeys.put("layout/activity_service_check_0", com.sybenex.android.buff.R.layout.activity_service_check);
      sKeys.put("layout/activity_splash_0", com.sybenex.android.buff.R.layout.activity_splash);
      sKeys.put("layout/activity_super_ticket_detail_0", com.sybenex.android.buff.R.layout.activity_super_ticket_detail);
      sKeys.put("layout/activity_tag_series_0", com.sybenex.android.buff.R.layout.activity_tag_series);
      sKeys.put("layout/activity_terms_0", com.sybenex.android.buff.R.layout.activity_terms);
      sKeys.put("layout/activity_update_novel_0", com.sybenex.android.buff.R.layout.activity_update_novel);
      sKeys.put("layout/activity_viewer_0", com.sybenex.android.buff.R.layout.activity_viewer);
      // Variant keys for activity_viewer, matched by the three-way case for number 43.
      sKeys.put("layout-large/activity_viewer_0", com.sybenex.android.buff.R.layout.activity_viewer);
      sKeys.put("layout-xlarge/activity_viewer_0", com.sybenex.android.buff.R.layout.activity_viewer);
      sKeys.put("layout/activity_webview_0", com.sybenex.android.buff.R.layout.activity_webview);
      sKeys.put("layout/bf_base_appbar_0", com.sybenex.android.buff.R.layout.bf_base_appbar);
      sKeys.put("layout/bf_home_appbar_0", com.sybenex.android.buff.R.layout.bf_home_appbar);
      sKeys.put("layout/bottom_fragment_viewer_setting_0", com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting);
      sKeys.put("layout/bottom_fragment_viewer_setting_bright_0", com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_bright);
      sKeys.put("layout/bottom_fragment_viewer_setting_font_0", com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_font);
      sKeys.put("layout/bottom_fragment_viewer_setting_header_title_item_0", com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_header_title_item);
      sKeys.put("layout/bottom_fragment_viewer_setting_option_up_down_0", com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_option_up_down);
      sKeys.put("layout/bottom_fragment_viewer_setting_orientation_0", com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_orientation);
      sKeys.put("layout/bottom_fragment_viewer_setting_switch_0", com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_switch);
      sKeys.put("layout/bottom_fragment_viewer_setting_theme_0", com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_theme);
      sKeys.put("layout/bottom_viewer_page_view_holder_0", com.sybenex.android.buff.R.layout.bottom_viewer_page_view_holder);
      sKeys.put("layout/dialog_fragment_buy_0", com.sybenex.android.buff.R.layout.dialog_fragment_buy);
      sKeys.put("layout/fragment_bottom_sheet_dialog_0", com.sybenex.android.buff.R.layout.fragment_bottom_sheet_dialog);
      sKeys.put("layout/fragment_day_of_the_week_0", com.sybenex.android.buff.R.layout.fragment_day_of_the_week);
      sKeys.put("layout/fragment_empty_search_0", com.sybenex.android.buff.R.layout.fragment_empty_search);
      sKeys.put("layout/fragment_epub_viewer_0", com.sybenex.android.buff.R.layout.fragment_epub_viewer);
      sKeys.put("layout/fragment_finish_toon_0", com.sybenex.android.buff.R.layout.fragment_finish_toon);
      sKeys.put("layout/fragment_fri_0", com.sybenex.android.buff.R.layout.fragment_fri);
      sKeys.put("layout/fragment_help_app_0", com.sybenex.android.buff.R.layout.fragment_help_app);
      sKeys.put("layout/fragment_help_contents_0", com.sybenex.android.buff.R.layout.fragment_help_contents);
      sKeys.put("layout/fragment_help_etc_0", com.sybenex.android.buff.R.layout.fragment_help_etc);
      sKeys.put("layout/fragment_help_login_0", com.sybenex.android.buff.R.layout.fragment_help_login);
      sKeys.put("layout/fragment_help_payment_0", com.sybenex.android.buff.R.layout.fragment_help_payment);
      sKeys.put("layout/fragment_help_service_0", com.sybenex.android.buff.R.layout.fragment_help_service);
      sKeys.put("layout/fragment_history_charged_0", com.sybenex.android.buff.R.layout.fragment_history_charged);
      sKeys.put("layout/fragment_history_give_0", com.sybenex.android.buff.R.layout.fragment_history_give);
      sKeys.put("layout/fragment_history_refund_0", com.sybenex.android.buff.R.layout.fragment_history_refund);
      sKeys.put("layout/fragment_history_used_0", com.sybenex.android.buff.R.layout.fragment_history_used);
      sKeys.put("layout/fragment_home_0", com.sybenex.android.buff.R.layout.fragment_home);
      sKeys.put("layout/fragment_horizontal_viewer_0", com.sybenex.android.buff.R.layout.fragment_horizontal_viewer);
      sKeys.put("layout/fragment_main_search_0", com.sybenex.android.buff.R.layout.fragment_main_search);
      sKeys.put("layout/fragment_mon_0", com.sybenex.android.buff.R.layout.fragment_mon);
      sKeys.put("layout/fragment_my_login_0", com.sybenex.android.buff.R.layout.fragment_my_login);
      // A distinct key and a distinct R.layout value for the tablet login layout, unlike folder
      // variants, which reuse one value.
      sKeys.put("layout/fragment_my_login_tablet_0", com.sybenex.android.buff.R.layout.fragment_my_login_tablet);
      sKeys.put("layout/fragment_my_logout_0", com.sybenex.android.buff.R.layout.fragment_my_logout);
      sKeys.put("layout/fragment_notice_series_tab_0", com.sybenex.android.buff.R.layout.fragment_notice_series_tab);
      sKeys.put("layout/fragment_notice_service_tab_0", com.sybenex.android.buff.R.layout.fragment_notice_service_tab);
      sKeys.put("layout/fragment_previewer_home_0", com.sybenex.android.buff.R.layout.fragment_previewer_home);
      sKeys.put("layout/fragment_previewer_recyclerview_0", com.sybenex.android.buff.R.layout.fragment_previewer_recyclerview);
      sKeys.put("layout/fragment_sat_0", com.sybenex.android.buff.R.layout.fragment_sat);
      sKeys.put("layout/fragment_search_history_0", com.sybenex.android.buff.R.layout.fragment_search_history);
      sKeys.put("layout/fragment_search_result_0", com.sybenex.android.buff.R.layout.fragment_search_result);
      sKeys.put("layout/fragment_secession_cancel_0", com.sybenex.android.buff.R.layout.fragment_secession_cancel);
      sKeys.put("layout/fragment_secession_completed_0", com.sybenex.android.buff.R.layout.fragment_secession_completed);
      sKeys.put("layout/fragment_secession_login_block_0", com.sybenex.android.buff.R.layout.fragment_secession_login_block);
      sKeys.put("layout/fragment_secession_main_0", com.sybenex.android.buff.R.layout.fragment_secession_main);
      sKeys.put("layout/fragment_sun_0", com.sybenex.android.buff.R.layout.fragment_sun);
      sKeys.put("layout/fragment_tab_more_0", com.sybenex.android.buff.R.layout.fragment_tab_more);
      sKeys.put("layout/fragment_tab_my_0", com.sybenex.android.buff.R.layout.fragment_tab_my);
      sKeys.put("layout/fragment_tab_notification_0", com.sybenex.android.buff.R.layout.fragment_tab_notification);
      sKeys.put("layout/fragment_tab_search_0", com.sybenex.android.buff.R.layout.fragment_tab_search);
      sKeys.put("layout/fragment_thu_0", com.sybenex.android.buff.R.layout.fragment_thu);
      sKeys.put("layout/fragment_tue_0", com.sybenex.android.buff.R.layout.fragment_tue);
      sKeys.put("layout/fragment_usable_ticket_0", com.sybenex.android.buff.R.layout.fragment_usable_ticket);
      sKeys.put("layout/fragment_used_ticket_0", com.sybenex.android.buff.R.layout.fragment_used_ticket);
      sKeys.put("layout/fragment_vertical_viewer_0", com.sybenex.android.buff.R.layout.fragment_vertical_viewer);
      sKeys.put("layout/fragment_viewer_bottom_toolbar_0", com.sybenex.android.buff.R.layout.fragment_viewer_bottom_toolbar);
      sKeys.put("layout/fragment_wed_0", com.sybenex.android.buff.R.layout.fragment_wed);
      sKeys.put("layout/layout_allday_custom_tab_0", com.sybenex.android.buff.R.layout.layout_allday_custom_tab);
      sKeys.put("layout/layout_bf_toast_0", com.sybenex.android.buff.R.layout.layout_bf_toast);
      sKeys.put("layout/layout_blocked_user_item_0", com.sybenex.android.buff.R.layout.layout_blocked_user_item);
      sKeys.put("layout/layout_bottom_banner_item_0", com.sybenex.android.buff.R.layout.layout_bottom_banner_item);
      sKeys.put("layout/layout_comment_detail_item_0", com.sybenex.android.buff.R.layout.layout_comment_detail_item);
      sKeys.put("layout/layout_comment_item_0", com.sybenex.android.buff.R.layout.layout_comment_item);
      sKeys.put("layout/layout_component_rv_horizontal_personal_0", com.sybenex.android.buff.R.layout.layout_component_rv_horizontal_personal);
      sKeys.put("layout/layout_component_rv_horizontal_personal_item_0", com.sybenex.android.buff.R.layout.layout_component_rv_horizontal_personal_item);
      sKeys.put("layout/layout_dialog_custom_buy_item_0", com.sybenex.android.buff.R.layout.layout_dialog_custom_buy_item);
      sKeys.put("layout/layout_dialog_custom_coupon_completion_item_0", com.sybenex.android.buff.R.layout.layout_dialog_custom_coupon_completion_item);
      sKeys.put("layout/layout_dialog_custom_item_0", com.sybenex.android.buff.R.layout.layout_dialog_custom_item);
      sKeys.put("layout/layout_dialog_custom_subscribe_ticket_completion_item_0", com.sybenex.android.buff.R.layout.layout_dialog_custom_subscribe_ticket_completion_item);
      sKeys.put("layout/layout_dialog_custom_waitfree_description_item_0", com.sybenex.android.buff.R.layout.layout_dialog_custom_waitfree_description_item);
      sKeys.put("layout/layout_dialog_default_item_0", com.sybenex.android.buff.R.layout.layout_dialog_default_item);
      sKeys.put("layout/layout_dialog_list_item_0", com.sybenex.android.buff.R.layout.layout_dialog_list_item);
      sKeys.put("layout/layout_dialog_login_free_0", com.sybenex.android.buff.R.layout.layout_dialog_login_free);
      sKeys.put("layout/layout_dialog_many_buttons_item_0", com.sybenex.android.buff.R.layout.layout_dialog_many_buttons_item);
      sKeys.put("layout/layout_dialog_notice_0", com.sybenex.android.buff.R.layout.layout_dialog_notice);
      sKeys.put("layout/layout_dialog_recyclerview_list_item_0", com.sybenex.android.buff.R.layout.layout_dialog_recyclerview_list_item);
      sKeys.put("layout/layout_dialog_report_0", com.sybenex.android.buff.R.layout.layout_dialog_report);
      sKeys.put("layout/layout_dialog_super_ticket_receive_0", com.sybenex.android.buff.R.layout.layout_dialog_super_ticket_receive);
      sKeys.put("layout/layout_epub_viewer_autoscroll_0", com.sybenex.android.buff.R.layout.layout_epub_viewer_autoscroll);
      sKeys.put("layout/layout_epub_viewer_seekbar_0", com.sybenex.android.buff.R.layout.layout_epub_viewer_seekbar);
      sKeys.put("layout/layout_epub_viewer_viewpager_item_0", com.sybenex.android.buff.R.layout.layout_epub_viewer_viewpager_item);
      sKeys.put("layout/layout_event_display_item_0", com.sybenex.android.buff.R.layout.layout_event_display_item);
      sKeys.put("layout/layout_footer_item_0", com.sybenex.android.buff.R.layout.layout_footer_item);
      sKeys.put("layout/layout_game_recyclerview_item_0", com.sybenex.android.buff.R.layout.layout_game_recyclerview_item);
      // The double _0 again: the key is the layout name layout_help_0 followed by the tag's own
      // _0.
      sKeys.put("layout/layout_help_0_0", com.sybenex.android.buff.R.layout.layout_help_0);
      sKeys.put("layout/layout_help_1_0", com.sybenex.android.buff.R.layout.layout_help_1);
      sKeys.put("layout/layout_help_header_0", com.sybenex.android.buff.R.layout.layout_help_header);
      sKeys.put("layout/layout_help_item_0", com.sybenex.android.buff.R.layout.layout_help_item);
      sKeys.put("layout/layout_help_secession_0", com.sybenex.android.buff.R.layout.layout_help_secession);
      sKeys.put("layout/layout_help_text_item_0", com.sybenex.android.buff.R.layout.layout_help_text_item);
      sKeys.put("layout/layout_history_refund_item_0", com.sybenex.android.buff.R.layout.layout_history_refund_item);
      sKeys.put("layout/layout_home_banners_item_0", com.sybenex.android.buff.R.layout.layout_home_banners_item);
      // The large and xlarge keys for layout_home_banners_item, the variants checked in the case
      // for number 137.
      sKeys.put("layout-large/layout_home_banners_item_0", com.sybenex.android.buff.R.layout.layout_home_banners_item);
      sKeys.put("layout-xlarge/layout_home_banners_item_0", com.sybenex.android.buff.R.layout.layout_home_banners_item);
      sKeys.put("layout/layout_home_banners_mobile_viewpager_item_0", com.sybenex.android.buff.R.layout.layout_home_banners_mobile_viewpager_item);
      sKeys.put("layout/layout_home_banners_tablet_viewpager_item_0", com.sybenex.android.buff.R.layout.layout_home_banners_tablet_viewpager_item);
      sKeys.put("layout/layout_home_discount_view_item_0", com.sybenex.android.buff.R.layout.layout_home_discount_view_item);
      sKeys.put("layout/layout_home_next_view_item_0", com.sybenex.android.buff.R.layout.layout_home_next_view_item);
      sKeys.put("layout/layout_home_original_view_item_0", com.sybenex.android.buff.R.layout.layout_home_original_view_item);
      sKeys.put("layout/layout_home_preview_item_0", com.sybenex.android.buff.R.layout.layout_home_preview_item);
      sKeys.put("layout/layout_home_preview_wrap_item_0", com.sybenex.android.buff.R.layout.layout_home_preview_wrap_item);
      sKeys.put("layout/layout_home_ranking_view_item_0", com.sybenex.android.buff.R.layout.layout_home_ranking_view_item);
      sKeys.put("layout/layout_home_today_view_item_0", com.sybenex.android.buff.R.layout.layout_home_today_view_item);
      sKeys.put("layout/layout_home_zerotime_view_item_0", com.sybenex.android.buff.R.layout.layout_home_zerotime_view_item);
      sKeys.put("layout/layout_horizontal_youtube_player_0", com.sybenex.android.buff.R.layout.layout_horizontal_youtube_player);
      sKeys.put("layout/layout_login_provider_item_0", com.sybenex.android.buff.R.layout.layout_login_provider_item);
      sKeys.put("layout/layout_mobile_game_item_0", com.sybenex.android.buff.R.layout.layout_mobile_game_item);
      sKeys.put("layout/layout_more_banner_0", com.sybenex.android.buff.R.layout.layout_more_banner);
      sKeys.put("layout/layout_more_banner_item_0", com.sybenex.android.buff.R.layout.layout_more_banner_item);
      sKeys.put("layout/layout_more_freecharge_0", com.sybenex.android.buff.R.layout.layout_more_freecharge);
      sKeys.put("layout/layout_more_image_tag_series_item_0", com.sybenex.android.buff.R.layout.layout_more_image_tag_series_item);
      sKeys.put("layout/layout_more_inquiry_0", com.sybenex.android.buff.R.layout.layout_more_inquiry);
      sKeys.put("layout/layout_more_normal_0", com.sybenex.android.buff.R.layout.layout_more_normal);
      sKeys.put("layout/layout_more_series_item_0", com.sybenex.android.buff.R.layout.layout_more_series_item);
      sKeys.put("layout/layout_more_title_0", com.sybenex.android.buff.R.layout.layout_more_title);
      sKeys.put("layout/layout_more_view_all_header_item_0", com.sybenex.android.buff.R.layout.layout_more_view_all_header_item);
      sKeys.put("layout/layout_my_coin_history_item_0", com.sybenex.android.buff.R.layout.layout_my_coin_history_item);
      sKeys.put("layout/layout_my_coin_notice_0", com.sybenex.android.buff.R.layout.layout_my_coin_notice);
      sKeys.put("layout/layout_my_reads_series_item_0", com.sybenex.android.buff.R.layout.layout_my_reads_series_item);
      sKeys.put("layout/layout_my_series_list_item_0", com.sybenex.android.buff.R.layout.layout_my_series_list_item);
      sKeys.put("layout/layout_my_ticket_item_0", com.sybenex.android.buff.R.layout.layout_my_ticket_item);
      sKeys.put("layout/layout_my_ticket_popup_message_0", com.sybenex.android.buff.R.layout.layout_my_ticket_popup_message);
      sKeys.put("layout/layout_my_ticket_receivable_item_0", com.sybenex.android.buff.R.layout.layout_my_ticket_receivable_item);
      sKeys.put("layout/layout_my_view_all_item_0", com.sybenex.android.buff.R.layout.layout_my_view_all_item);
      sKeys.put("layout/layout_new_view_item_0", com.sybenex.android.buff.R.layout.layout_new_view_item);
      sKeys.put("layout/layout_notice_custom_tab_0", com.sybenex.android.buff.R.layout.layout_notice_custom_tab);
      sKeys.put("layout/layout_notice_item_0", com.sybenex.android.buff.R.layout.layout_notice_item);
      sKeys.put("layout/layout_notification_header_item_0", com.sybenex.android.buff.R.layout.layout_notification_header_item);
      sKeys.put("layout/layout_notification_item_0", com.sybenex.android.buff.R.layout.layout_notification_item);
      sKeys.put("layout/layout_notification_push_item_0", com.sybenex.android.buff.R.layout.layout_notification_push_item);
      sKeys.put("layout/layout_pc_game_item_0", com.sybenex.android.buff.R.layout.layout_pc_game_item);
      sKeys.put("layout/layout_popup_daily_event_coin_0", com.sybenex.android.buff.R.layout.layout_popup_daily_event_coin);
      sKeys.put("layout/layout_popup_daily_info_0", com.sybenex.android.buff.R.layout.layout_popup_daily_info);
      sKeys.put("layout/layout_popup_full_image_event_0", com.sybenex.android.buff.R.layout.layout_popup_full_image_event);
      sKeys.put("layout/layout_popup_round_corner_imageview_0", com.sybenex.android.buff.R.layout.layout_popup_round_corner_imageview);
      sKeys.put("layout/layout_preview_progress_0", com.sybenex.android.buff.R.layout.layout_preview_progress);
      sKeys.put("layout/layout_previewer_banner_item_0", com.sybenex.android.buff.R.layout.layout_previewer_banner_item);
      sKeys.put("layout/layout_previewer_item_0", com.sybenex.android.buff.R.layout.layout_previewer_item);
      sKeys.put("layout/layout_push_agree_0", com.sybenex.android.buff.R.layout.layout_push_agree);
      sKeys.put("layout/layout_rank_series_item_0", com.sybenex.android.buff.R.layout.layout_rank_series_item);
      sKeys.put("layout/layout_rank_view_all_header_item_0", com.sybenex.android.buff.R.layout.layout_rank_view_all_header_item);
      sKeys.put("layout/layout_rating_bar_0", com.sybenex.android.buff.R.layout.layout_rating_bar);
      sKeys.put("layout/layout_recomment_item_0", com.sybenex.android.buff.R.layout.layout_recomment_item);
      sKeys.put("layout/layout_recyclerview_component_genre_0", com.sybenex.android.buff.R.layout.layout_recyclerview_component_genre);
      sKeys.put("layout/layout_search_result_series_item_0", com.sybenex.android.buff.R.layout.layout_search_result_series_item);
      sKeys.put("layout/layout_search_text_content_item_0", com.sybenex.android.buff.R.layout.layout_search_text_content_item);
      sKeys.put("layout/layout_search_text_header_item_0", com.sybenex.android.buff.R.layout.layout_search_text_header_item);
      sKeys.put("layout/layout_select_buy_info_item_0", com.sybenex.android.buff.R.layout.layout_select_buy_info_item);
      sKeys.put("layout/layout_select_episode_checkbox_item_0", com.sybenex.android.buff.R.layout.layout_select_episode_checkbox_item);
      sKeys.put("layout/layout_series_home_buy_item_0", com.sybenex.android.buff.R.layout.layout_series_home_buy_item);
      sKeys.put("layout/layout_series_home_episode_filter_item_0", com.sybenex.android.buff.R.layout.layout_series_home_episode_filter_item);
      sKeys.put("layout/layout_series_home_episode_item_0", com.sybenex.android.buff.R.layout.layout_series_home_episode_item);
      sKeys.put("layout/layout_series_home_main_item_0", com.sybenex.android.buff.R.layout.layout_series_home_main_item);
      sKeys.put("layout/layout_setting_0_0", com.sybenex.android.buff.R.layout.layout_setting_0);
      sKeys.put("layout/layout_setting_1_0", com.sybenex.android.buff.R.layout.layout_setting_1);
      sKeys.put("layout/layout_setting_2_0", com.sybenex.android.buff.R.layout.layout_setting_2);
      sKeys.put("layout/layout_setting_3_0", com.sybenex.android.buff.R.layout.layout_setting_3);
      sKeys.put("layout/layout_setting_header_0", com.sybenex.android.buff.R.layout.layout_setting_header);
      sKeys.put("layout/layout_super_ticket_series_information_0", com.sybenex.android.buff.R.layout.layout_super_ticket_series_information);
      sKeys.put("layout/layout_super_ticket_usable_information_0", com.sybenex.android.buff.R.layout.layout_super_ticket_usable_information);
      sKeys.put("layout/layout_update_novel_series_item_0", com.sybenex.android.buff.R.layout.layout_update_novel_series_item);
      sKeys.put("layout/layout_view_all_today_series_item_0", com.sybenex.android.buff.R.layout.layout_view_all_today_series_item);
      // This layout's only variant key is for the xlarge folder. No layout-large key is stored for
      // it, so such a tag gives 0 from getLayoutId.
      sKeys.put("layout-xlarge/layout_view_all_today_series_item_0", com.sybenex.android.buff.R.layout.layout_view_all_today_series_item);
      sKeys.put("layout/layout_viewer_bottom_horizontal_0", com.sybenex.android.buff.R.layout.layout_viewer_bottom_horizontal);
      sKeys.put("layout/layout_viewer_bottom_vertical_0", com.sybenex.android.buff.R.layout.layout_viewer_bottom_vertical);
      sKeys.put("layout/layout_viewer_horizontal_copyright_0", com.sybenex.android.buff.R.layout.layout_viewer_horizontal_copyright);
      sKeys.put("layout/layout_viewer_horizontal_item_0", com.sybenex.android.buff.R.layout.layout_viewer_horizontal_item);
      sKeys.put("layout/layout_viewer_horizontal_two_pages_item_0", com.sybenex.android.buff.R.layout.layout_viewer_horizontal_two_pages_item);
      sKeys.put("layout/layout_viewer_run_0", com.sybenex.android.buff.R.layout.layout_viewer_run);
      sKeys.put("layout/layout_viewer_setting_0", com.sybenex.android.buff.R.layout.layout_viewer_setting);
      sKeys.put("layout/layout_viewer_vertical_copyright_0", com.sybenex.android.buff.R.layout.layout_viewer_vertical_copyright);
      sKeys.put("layout/layout_viewer_vertical_item_0", com.sybenex.android.buff.R.layout.layout_viewer_vertical_item);
      // Last entry. After this block the map holds 224 keys and is only read.
      sKeys.put("layout/layout_viewer_youtube_player_0", com.sybenex.android.buff.R.layout.layout_viewer_youtube_player);
    }
  }
}
