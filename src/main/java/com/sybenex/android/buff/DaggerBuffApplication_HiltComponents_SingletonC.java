/*
 * Builds the app's Dagger Hilt object graph as a tree of components: a root SingletonCImpl made
 * through Builder, with children for retained activity state, activities, fragments, views, view
 * models and services, each child keeping references to all of its ancestors. Long-lived objects
 * (the database, its six DAOs, the OkHttp client, Retrofit and RetrofitService) sit in the root
 * and are created lazily, once per root, by DoubleCheck-wrapped SwitchingProviders that dispatch
 * on an integer id. Data sources, repositories and use cases are not cached: small factory methods
 * rebuild the whole chain on every request, so each use case owns fresh repository objects that
 * share only the root's network service and DAOs. A view model is found by its fully qualified
 * class name in getHiltViewModelMap, and its provider's id selects the constructor call that
 * assembles its use cases. The only input the graph needs is an ApplicationContextModule, without
 * which build() fails before any component exists.
 */
package com.sybenex.android.buff;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.sybenex.android.buff.base.BaseActivity;
import com.sybenex.android.buff.base.BaseFragment;
import com.sybenex.android.buff.base.BaseFragmentActivity;
import com.sybenex.android.buff.base.BaseViewModel;
import com.sybenex.android.buff.base.BaseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.core.data.datasource.LocalDatabaseDataSource;
import com.sybenex.android.buff.core.data.datasource.LocalHomeDataSource;
import com.sybenex.android.buff.core.data.datasource.LocalMyDataSource;
import com.sybenex.android.buff.core.data.datasource.LocalMyReadDataSource;
import com.sybenex.android.buff.core.data.datasource.LocalNotificationDataSource;
import com.sybenex.android.buff.core.data.datasource.LocalSearchDataSource;
import com.sybenex.android.buff.core.data.datasource.LocalSeriesHomeDataSource;
import com.sybenex.android.buff.core.data.datasource.LocalViewerDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteBFWebViewDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteBuyDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteCoinHistoryDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteCommentDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteCommentUserDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteCommonDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteHelpDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteHomeDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteLogDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteLoginDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteLogoutDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteMainDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteMoreCouponDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteMoreEventDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteMoreGameDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteMyDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteMyOrderMultipleDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteMyReadDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteMyTicketDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteMyViewAllDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteNoticeDataSource;
import com.sybenex.android.buff.core.data.datasource.RemotePreviewerDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteRankViewDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteReCommentDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteRunBuyDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteSearchDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteSecessionDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteSelectBuyDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteSeriesHomeDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteSeriesViewAllDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteSuperTicketDetailDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteTermsDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteTodayWebtoonDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteUpdateNovelDataSource;
import com.sybenex.android.buff.core.data.datasource.RemoteViewerDataSource;
import com.sybenex.android.buff.core.data.repository.BFWebViewRepository;
import com.sybenex.android.buff.core.data.repository.BuyRepository;
import com.sybenex.android.buff.core.data.repository.CoinHistoryRepository;
import com.sybenex.android.buff.core.data.repository.CommentRepository;
import com.sybenex.android.buff.core.data.repository.CommentUserRepository;
import com.sybenex.android.buff.core.data.repository.CommonRepository;
import com.sybenex.android.buff.core.data.repository.DatabaseRepository;
import com.sybenex.android.buff.core.data.repository.HelpRepository;
import com.sybenex.android.buff.core.data.repository.HomeRepository;
import com.sybenex.android.buff.core.data.repository.LogRepository;
import com.sybenex.android.buff.core.data.repository.LoginRepository;
import com.sybenex.android.buff.core.data.repository.LogoutRepository;
import com.sybenex.android.buff.core.data.repository.MainRepository;
import com.sybenex.android.buff.core.data.repository.MoreCouponRepository;
import com.sybenex.android.buff.core.data.repository.MoreEventRepository;
import com.sybenex.android.buff.core.data.repository.MoreGameRepository;
import com.sybenex.android.buff.core.data.repository.MyOrderMultipleRepository;
import com.sybenex.android.buff.core.data.repository.MyReadRepository;
import com.sybenex.android.buff.core.data.repository.MyRepository;
import com.sybenex.android.buff.core.data.repository.MyTicketRepository;
import com.sybenex.android.buff.core.data.repository.MyViewAllRepository;
import com.sybenex.android.buff.core.data.repository.NoticeRepository;
import com.sybenex.android.buff.core.data.repository.NotificationRepository;
import com.sybenex.android.buff.core.data.repository.PreviewerRepository;
import com.sybenex.android.buff.core.data.repository.RankViewRepository;
import com.sybenex.android.buff.core.data.repository.ReCommentRepository;
import com.sybenex.android.buff.core.data.repository.RunBuyRepository;
import com.sybenex.android.buff.core.data.repository.SearchRepository;
import com.sybenex.android.buff.core.data.repository.SecessionRepository;
import com.sybenex.android.buff.core.data.repository.SelectBuyRepository;
import com.sybenex.android.buff.core.data.repository.SeriesHomeRepository;
import com.sybenex.android.buff.core.data.repository.SeriesViewAllRepository;
import com.sybenex.android.buff.core.data.repository.SuperTicketDetailRepository;
import com.sybenex.android.buff.core.data.repository.TermsRepository;
import com.sybenex.android.buff.core.data.repository.TodayWebtoonRepository;
import com.sybenex.android.buff.core.data.repository.UpdateNovelRepository;
import com.sybenex.android.buff.core.data.repository.ViewerRepository;
import com.sybenex.android.buff.core.database.BFDatabase;
import com.sybenex.android.buff.core.database.EpisodeContentDao;
import com.sybenex.android.buff.core.database.EpisodeReadDao;
import com.sybenex.android.buff.core.database.MyReadDao;
import com.sybenex.android.buff.core.database.NotificationDao;
import com.sybenex.android.buff.core.database.SearchHistoryDao;
import com.sybenex.android.buff.core.database.SeriesDao;
import com.sybenex.android.buff.core.database.di.DatabaseModule;
import com.sybenex.android.buff.core.database.di.DatabaseModule_ProvideBFDatabaseFactory;
import com.sybenex.android.buff.core.database.di.DatabaseModule_ProvideEpisodeContentDaoFactory;
import com.sybenex.android.buff.core.database.di.DatabaseModule_ProvideEpisodeReadDaoFactory;
import com.sybenex.android.buff.core.database.di.DatabaseModule_ProvideMyReadDaoFactory;
import com.sybenex.android.buff.core.database.di.DatabaseModule_ProvideNotificationDaoFactory;
import com.sybenex.android.buff.core.database.di.DatabaseModule_ProvideSearchHistoryDaoFactory;
import com.sybenex.android.buff.core.database.di.DatabaseModule_ProvideSeriesDaoFactory;
import com.sybenex.android.buff.core.domain.usecase.CallLoginTokenUseCase;
import com.sybenex.android.buff.core.domain.usecase.ClearAllTablesUseCase;
import com.sybenex.android.buff.core.domain.usecase.DeleteCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.DeleteMyReadsUseCase;
import com.sybenex.android.buff.core.domain.usecase.DeleteNotificationWhereDateUseCase;
import com.sybenex.android.buff.core.domain.usecase.DeleteReCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.DeleteSearchAllHistoryUseCase;
import com.sybenex.android.buff.core.domain.usecase.DeleteSearchHistoryUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetAllNotificationListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetApiInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetAutoCommentsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetBannersUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetChargeHistoryUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCheckPurchaseGoodsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCoinAllPaidHavingUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCoinBalanceUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCoinGoodsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCoinInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCommentsBlockUserUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetContentsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCurationViewerUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetDiscountAllListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetEpisodesUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetErrorJsonUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetEventInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetEventsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetFaqUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetGameListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetGenreSeriesSearchUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetGiveHistoryUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetHomeContentUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetHomeListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetLocalEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetLocalMyReadsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetLocalMyTabMyReadsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetLocalSeriesInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetMultipleOrderEpisodeListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetMyBuyUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetMyOrderMultipleInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetMyPinUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetMyReadsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetMySeriesUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetNewAllListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetNoticeListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetOriginalAllListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetPreviewUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetRankAllListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetReCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetReadItemUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetReadListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetRefundHistoryUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSearchHistoryItemUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSearchHistoryListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSearchKeywordListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSearchKeywordSearchUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSearchUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSelectBuyInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSendPushStatisticsLogUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSeriesInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSimpleSeriesInfoListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSimpleSeriesInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSingleNoticeUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSsoTokenUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSuperTicketDetailUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTagSeriesListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketAllUsedUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketReceivableUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeUsableUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTodayWebtoonUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetUpdateNovelUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetUseHistoryUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetUserInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetWaitFreeAllListUseCase;
import com.sybenex.android.buff.core.domain.usecase.InsertEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.InsertMyReadUseCase;
import com.sybenex.android.buff.core.domain.usecase.InsertNotificationUseCase;
import com.sybenex.android.buff.core.domain.usecase.InsertReadItemEpisodeReadUseCase;
import com.sybenex.android.buff.core.domain.usecase.InsertSearchHistoryUseCase;
import com.sybenex.android.buff.core.domain.usecase.InsertSeriesDbUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostAdInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostAgreementUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostClickLogUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostCoinResultInAppUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostCommentsBlockUserUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostCommentsUnBlockUserUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostEpisodeReadLogUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostLikeCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostLogAppUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostLoginTokenUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostLogoutUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostOrderCoinUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostOrderMoamuUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostOrderMultipleCheckUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostOrderMultipleUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostOrderTicketUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostRegisterCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostRegisterPushDeviceUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostRegisterReCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostRegisteredCouponUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostReplyLikeUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostReportCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostReportRecommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSecessionCancelUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSecessionUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSeriesLikeUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSeriesLogUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSeriesNotificationUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSeriesPinUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSeriesRatingScoreUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSetSeriesHomeNotificationUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSetSeriesHomePinUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase;
import com.sybenex.android.buff.core.domain.usecase.PutCoinLogConversionUseCase;
import com.sybenex.android.buff.core.domain.usecase.RemoveAllMyReadUseCase;
import com.sybenex.android.buff.core.domain.usecase.RemoveEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.RemoveEpisodeUseCase;
import com.sybenex.android.buff.core.domain.usecase.RemoveInfoAllEpisodeReadUseCase;
import com.sybenex.android.buff.core.domain.usecase.RemoveLocalMyReadsUseCase;
import com.sybenex.android.buff.core.domain.usecase.RemoveReadAllEpisodeReadUseCase;
import com.sybenex.android.buff.core.domain.usecase.UpdateScrollEpisodeReadUseCase;
import com.sybenex.android.buff.core.domain.usecase.UpdateSearchHistoryUseCase;
import com.sybenex.android.buff.core.domain.usecase.UpdateSeriesDbUseCase;
import com.sybenex.android.buff.core.network.RetrofitService;
import com.sybenex.android.buff.core.network.di.NetworkModule;
import com.sybenex.android.buff.core.network.di.NetworkModule_ProvideBuffRetrofitFactory;
import com.sybenex.android.buff.core.network.di.NetworkModule_ProvideOkHttpClientFactory;
import com.sybenex.android.buff.core.network.di.NetworkModule_ProvideRetrofitServiceFactory;
import com.sybenex.android.buff.core.push.BFFirebaseMessagingService;
import com.sybenex.android.buff.core.push.BFFirebaseMessagingService_MembersInjector;
import com.sybenex.android.buff.feature.MainActivity;
import com.sybenex.android.buff.feature.MainViewModel;
import com.sybenex.android.buff.feature.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.common.BFWebViewActivity;
import com.sybenex.android.buff.feature.common.BFWebViewViewModel;
import com.sybenex.android.buff.feature.common.BFWebViewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.common.BuyViewModel;
import com.sybenex.android.buff.feature.common.BuyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.common.LoginActivity;
import com.sybenex.android.buff.feature.common.LoginViewModel;
import com.sybenex.android.buff.feature.common.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.common.PushTransformActivity;
import com.sybenex.android.buff.feature.common.PushTransformViewModel;
import com.sybenex.android.buff.feature.common.PushTransformViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.common.ServiceCheckActivity;
import com.sybenex.android.buff.feature.common.ServiceCheckViewModel;
import com.sybenex.android.buff.feature.common.ServiceCheckViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.common.SuperTicketDetailViewModel;
import com.sybenex.android.buff.feature.common.SuperTicketDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.common.TagSeriesActivity;
import com.sybenex.android.buff.feature.common.TagSeriesViewModel;
import com.sybenex.android.buff.feature.common.TagSeriesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.home.AllDayActivity;
import com.sybenex.android.buff.feature.home.AllDayViewModel;
import com.sybenex.android.buff.feature.home.AllDayViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.home.DayOfTheWeekFragment;
import com.sybenex.android.buff.feature.home.DayOfTheWeekViewModel;
import com.sybenex.android.buff.feature.home.DayOfTheWeekViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.home.HomeFragment;
import com.sybenex.android.buff.feature.home.HomeViewModel;
import com.sybenex.android.buff.feature.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.home.MyReadActivity;
import com.sybenex.android.buff.feature.home.MyReadViewModel;
import com.sybenex.android.buff.feature.home.MyReadViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.home.PreviewerFragment;
import com.sybenex.android.buff.feature.home.PreviewerViewModel;
import com.sybenex.android.buff.feature.home.PreviewerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.home.RankViewAllActivity;
import com.sybenex.android.buff.feature.home.RankViewModel;
import com.sybenex.android.buff.feature.home.RankViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.home.SeriesViewAllActivity;
import com.sybenex.android.buff.feature.home.SeriesViewAllViewModel;
import com.sybenex.android.buff.feature.home.SeriesViewAllViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.home.UpdateNovelActivity;
import com.sybenex.android.buff.feature.home.UpdateNovelViewModel;
import com.sybenex.android.buff.feature.home.UpdateNovelViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.more.FreeChargeListActivity;
import com.sybenex.android.buff.feature.more.FreeChargeListViewModel;
import com.sybenex.android.buff.feature.more.FreeChargeListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.more.HelpAppFragment;
import com.sybenex.android.buff.feature.more.HelpContentsFragment;
import com.sybenex.android.buff.feature.more.HelpETCFragment;
import com.sybenex.android.buff.feature.more.HelpLoginFragment;
import com.sybenex.android.buff.feature.more.HelpPaymentFragment;
import com.sybenex.android.buff.feature.more.HelpServiceFragment;
import com.sybenex.android.buff.feature.more.HelpViewModel;
import com.sybenex.android.buff.feature.more.HelpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.more.ManageBlockedUserActivity;
import com.sybenex.android.buff.feature.more.MoreCouponActivity;
import com.sybenex.android.buff.feature.more.MoreCouponViewModel;
import com.sybenex.android.buff.feature.more.MoreCouponViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.more.MoreEventActivity;
import com.sybenex.android.buff.feature.more.MoreEventViewModel;
import com.sybenex.android.buff.feature.more.MoreEventViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.more.MoreGameActivity;
import com.sybenex.android.buff.feature.more.MoreGameViewModel;
import com.sybenex.android.buff.feature.more.MoreGameViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.more.MoreHelpActivity;
import com.sybenex.android.buff.feature.more.MoreHelpViewModel;
import com.sybenex.android.buff.feature.more.MoreHelpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.more.MoreSettingActivity;
import com.sybenex.android.buff.feature.more.MoreSettingViewModel;
import com.sybenex.android.buff.feature.more.MoreSettingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.more.MoreTabFragment;
import com.sybenex.android.buff.feature.more.MoreTabViewModel;
import com.sybenex.android.buff.feature.more.MoreTabViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.more.NotiWebViewActivity;
import com.sybenex.android.buff.feature.more.NoticeSeriesTabFragment;
import com.sybenex.android.buff.feature.more.NoticeServiceTabFragment;
import com.sybenex.android.buff.feature.more.NoticeViewModel;
import com.sybenex.android.buff.feature.more.NoticeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.more.SecessionActivity;
import com.sybenex.android.buff.feature.more.SecessionCompletedFragment;
import com.sybenex.android.buff.feature.more.SecessionLoginBlockFragment;
import com.sybenex.android.buff.feature.more.SecessionMainFragment;
import com.sybenex.android.buff.feature.more.SecessionViewModel;
import com.sybenex.android.buff.feature.more.SecessionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.my.MyChargeHistoryFragment;
import com.sybenex.android.buff.feature.my.MyChargeHistoryViewModel;
import com.sybenex.android.buff.feature.my.MyChargeHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.my.MyCoinHistoryActivity;
import com.sybenex.android.buff.feature.my.MyCoinHistoryViewModel;
import com.sybenex.android.buff.feature.my.MyCoinHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.my.MyGiveHistoryFragment;
import com.sybenex.android.buff.feature.my.MyGiveHistoryViewModel;
import com.sybenex.android.buff.feature.my.MyGiveHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.my.MyLoginFragment;
import com.sybenex.android.buff.feature.my.MyLoginViewModel;
import com.sybenex.android.buff.feature.my.MyLoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.my.MyLogoutFragment;
import com.sybenex.android.buff.feature.my.MyLogoutViewModel;
import com.sybenex.android.buff.feature.my.MyLogoutViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.my.MyOrderMultipleHistoryActivity;
import com.sybenex.android.buff.feature.my.MyOrderMultipleHistoryViewModel;
import com.sybenex.android.buff.feature.my.MyOrderMultipleHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.my.MyRefundHistoryFragment;
import com.sybenex.android.buff.feature.my.MyRefundHistoryViewModel;
import com.sybenex.android.buff.feature.my.MyRefundHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.my.MyTabFragment;
import com.sybenex.android.buff.feature.my.MyTicketReceivableActivity;
import com.sybenex.android.buff.feature.my.MyTicketReceivableViewModel;
import com.sybenex.android.buff.feature.my.MyTicketReceivableViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.my.MyTicketUsableFragment;
import com.sybenex.android.buff.feature.my.MyTicketUsableViewModel;
import com.sybenex.android.buff.feature.my.MyTicketUsableViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.my.MyTicketUsedFragment;
import com.sybenex.android.buff.feature.my.MyTicketUsedViewModel;
import com.sybenex.android.buff.feature.my.MyTicketUsedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.my.MyUseHistoryFragment;
import com.sybenex.android.buff.feature.my.MyUseHistoryViewModel;
import com.sybenex.android.buff.feature.my.MyUseHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.my.MyViewAllActivity;
import com.sybenex.android.buff.feature.my.MyViewAllViewModel;
import com.sybenex.android.buff.feature.my.MyViewAllViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.my.MyViewModel;
import com.sybenex.android.buff.feature.my.MyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.notification.NotificationTabFragment;
import com.sybenex.android.buff.feature.notification.NotificationTabViewModel;
import com.sybenex.android.buff.feature.notification.NotificationTabViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.search.SearchResultActivity;
import com.sybenex.android.buff.feature.search.SearchResultViewModel;
import com.sybenex.android.buff.feature.search.SearchResultViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.series.CommentActivity;
import com.sybenex.android.buff.feature.series.CommentUserViewModel;
import com.sybenex.android.buff.feature.series.CommentUserViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.series.CommentViewModel;
import com.sybenex.android.buff.feature.series.CommentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.series.EpubViewerActivity;
import com.sybenex.android.buff.feature.series.EpubViewerFragment;
import com.sybenex.android.buff.feature.series.EpubViewerViewModel;
import com.sybenex.android.buff.feature.series.EpubViewerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.series.ReCommentActivity;
import com.sybenex.android.buff.feature.series.ReCommentViewModel;
import com.sybenex.android.buff.feature.series.ReCommentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.series.RunBuyViewModel;
import com.sybenex.android.buff.feature.series.RunBuyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.series.SelectBuyActivity;
import com.sybenex.android.buff.feature.series.SelectBuyCheckActivity;
import com.sybenex.android.buff.feature.series.SelectBuyCheckViewModel;
import com.sybenex.android.buff.feature.series.SelectBuyCheckViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.series.SelectBuyViewModel;
import com.sybenex.android.buff.feature.series.SelectBuyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.series.SeriesHomeActivity;
import com.sybenex.android.buff.feature.series.SeriesHomeViewModel;
import com.sybenex.android.buff.feature.series.SeriesHomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.series.ViewerActivity;
import com.sybenex.android.buff.feature.series.ViewerBottomToolbarFragment;
import com.sybenex.android.buff.feature.series.ViewerBottomToolbarViewModel;
import com.sybenex.android.buff.feature.series.ViewerBottomToolbarViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.series.ViewerContentsViewModel;
import com.sybenex.android.buff.feature.series.ViewerContentsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.series.ViewerHorizontalFragment;
import com.sybenex.android.buff.feature.series.ViewerSettingFragment;
import com.sybenex.android.buff.feature.series.ViewerSettingViewModel;
import com.sybenex.android.buff.feature.series.ViewerSettingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.series.ViewerVerticalFragment;
import com.sybenex.android.buff.feature.series.ViewerViewModel;
import com.sybenex.android.buff.feature.series.ViewerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.splash.SplashActivity;
import com.sybenex.android.buff.feature.splash.SplashViewModel;
import com.sybenex.android.buff.feature.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sybenex.android.buff.feature.splash.TermsActivity;
import com.sybenex.android.buff.feature.splash.TermsViewModel;
import com.sybenex.android.buff.feature.splash.TermsViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Unchecked and raw-type warnings are silenced because getHiltViewModelMap puts
 * Provider<SpecificViewModel> fields into a map typed for Provider<ViewModel> through raw casts,
 * and every SwitchingProvider.get casts its freshly built object to T.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBuffApplication_HiltComponents_SingletonC {
  // Private and not called anywhere in this class, so no instance of the outer class exists; the
  // static builder() is the only way in, and all state lives in the nested component objects.
  private DaggerBuffApplication_HiltComponents_SingletonC() {
  }

  // Starts building the root component; callers must pass an ApplicationContextModule through
  // applicationContextModule() before build(), or build() throws.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the modules the root component needs. Only ApplicationContextModule is stored and
  // used later; the other three setters null-check their argument and discard it.
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called; build() rejects it if still null, and
     * the resulting SingletonCImpl keeps it for every later Context lookup.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException at once for a null argument, so a bad call fails
      // here rather than later at build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      // The argument is still null-checked, so passing null fails the same way it would for the
      // required module, even though nothing is stored.
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      // No NetworkModule instance is kept; SingletonCImpl.SwitchingProvider reaches the network
      // and database provide methods through static factory calls instead.
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    public BuffApplication_HiltComponents.SingletonC build() {
      // Throws if applicationContextModule() was skipped. Each successful build() returns a new
      // SingletonCImpl with its own DoubleCheck caches, so building twice runs the database and
      // network provide methods again for the second root.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builder for a view component that sits under a fragment.
  // FragmentCImpl.viewWithFragmentComponentBuilder() creates it with the whole ancestor chain
  // already fixed, so the View is the only input left to supply.
  private static final class ViewWithFragmentCBuilder implements BuffApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * The single value that can be missing when build() is called; it starts null and is set only
     * through view().
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null View is rejected here with NullPointerException instead of surfacing later.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BuffApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws if view() was never called, so a view component is never created without its View.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Same role as ViewWithFragmentCBuilder but for views hosted directly by an activity, so the
  // ancestor chain stops at ActivityCImpl and no FragmentCImpl is involved.
  private static final class ViewCBuilder implements BuffApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BuffApplication_HiltComponents.ViewC build() {
      // Throws if view() was skipped; otherwise returns a new ViewCImpl bound to the stored root,
      // retained and activity components.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Collects the two per-request inputs for a view-model component. It holds only the root and
  // retained-activity ancestors, so the resulting ViewModelCImpl has no reference to any activity,
  // fragment or view component.
  private static final class ViewModelCBuilder implements BuffApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required; set through savedStateHandle() and checked in build().
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Required as well; build() refuses to proceed while it is null.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null handles are rejected immediately with NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public BuffApplication_HiltComponents.ViewModelC build() {
      // Both requirement checks run before construction, so a builder missing either the handle or
      // the lifecycle throws and a half-configured view-model component is never made.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // A new ViewModelCImpl per build(), which in turn creates a fresh set of 56 view-model
      // providers in its initialize().
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Made by ActivityRetainedCImpl.activityComponentBuilder(). The Activity is required, and each
  // build() yields a new ActivityCImpl that shares the same retained and root parents as its
  // siblings.
  private static final class ActivityCBuilder implements BuffApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BuffApplication_HiltComponents.ActivityC build() {
      // Throws if activity() was never called; the Activity itself is passed on to the
      // ActivityCImpl constructor.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Made by ActivityCImpl.fragmentComponentBuilder() with the root, retained and activity
  // components fixed; only the Fragment must be provided before build().
  private static final class FragmentCBuilder implements BuffApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public BuffApplication_HiltComponents.FragmentC build() {
      // Throws if fragment() was skipped, then returns a new FragmentCImpl whose parent chain is
      // the activity that created this builder.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Leaf component for views inside fragments. It declares no bindings or methods of its own and
  // only stores its four ancestors: root, retained activity, activity and fragment.
  private static final class ViewWithFragmentCImpl extends BuffApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Component for one fragment. It creates view-with-fragment children and delegates view-model
  // creation to its activity; every inject method here has an empty body, so a fragment receives
  // nothing from the inject call itself.
  private static final class FragmentCImpl extends BuffApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the owning activity, so a fragment's view models are created by a factory
      // holding the same 56 keys and the same retained-activity parent as that activity's own view
      // models.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this component as the fragment ancestor, so views built through the returned
      // builder are tied to this FragmentCImpl and, through it, to the same activity.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Empty body: the call leaves the fragment unchanged. The same holds for every fragment inject
     * method below, so fragment dependencies in this graph arrive through view models built from
     * getHiltInternalFactoryFactory.
     */
    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
    }

    @Override
    public void injectDayOfTheWeekFragment(DayOfTheWeekFragment dayOfTheWeekFragment) {
    }

    @Override
    public void injectEpubViewerFragment(EpubViewerFragment epubViewerFragment) {
    }

    @Override
    public void injectHelpAppFragment(HelpAppFragment helpAppFragment) {
    }

    @Override
    public void injectHelpContentsFragment(HelpContentsFragment helpContentsFragment) {
    }

    @Override
    public void injectHelpETCFragment(HelpETCFragment helpETCFragment) {
    }

    @Override
    public void injectHelpLoginFragment(HelpLoginFragment helpLoginFragment) {
    }

    @Override
    public void injectHelpPaymentFragment(HelpPaymentFragment helpPaymentFragment) {
    }

    @Override
    public void injectHelpServiceFragment(HelpServiceFragment helpServiceFragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectMoreTabFragment(MoreTabFragment moreTabFragment) {
    }

    @Override
    public void injectMyChargeHistoryFragment(MyChargeHistoryFragment myChargeHistoryFragment) {
    }

    @Override
    public void injectMyGiveHistoryFragment(MyGiveHistoryFragment myGiveHistoryFragment) {
    }

    @Override
    public void injectMyLoginFragment(MyLoginFragment myLoginFragment) {
    }

    @Override
    public void injectMyLogoutFragment(MyLogoutFragment myLogoutFragment) {
    }

    @Override
    public void injectMyRefundHistoryFragment(MyRefundHistoryFragment myRefundHistoryFragment) {
    }

    @Override
    public void injectMyTabFragment(MyTabFragment myTabFragment) {
    }

    @Override
    public void injectMyTicketUsableFragment(MyTicketUsableFragment myTicketUsableFragment) {
    }

    @Override
    public void injectMyTicketUsedFragment(MyTicketUsedFragment myTicketUsedFragment) {
    }

    @Override
    public void injectMyUseHistoryFragment(MyUseHistoryFragment myUseHistoryFragment) {
    }

    @Override
    public void injectNoticeSeriesTabFragment(NoticeSeriesTabFragment noticeSeriesTabFragment) {
    }

    @Override
    public void injectNoticeServiceTabFragment(NoticeServiceTabFragment noticeServiceTabFragment) {
    }

    @Override
    public void injectNotificationTabFragment(NotificationTabFragment notificationTabFragment) {
    }

    @Override
    public void injectPreviewerFragment(PreviewerFragment previewerFragment) {
    }

    @Override
    public void injectSecessionCompletedFragment(SecessionCompletedFragment secessionCompletedFragment) {
    }

    @Override
    public void injectSecessionLoginBlockFragment(SecessionLoginBlockFragment secessionLoginBlockFragment) {
    }

    @Override
    public void injectSecessionMainFragment(SecessionMainFragment secessionMainFragment) {
    }

    @Override
    public void injectViewerBottomToolbarFragment(ViewerBottomToolbarFragment viewerBottomToolbarFragment) {
    }

    @Override
    public void injectViewerHorizontalFragment(ViewerHorizontalFragment viewerHorizontalFragment) {
    }

    @Override
    public void injectViewerSettingFragment(ViewerSettingFragment viewerSettingFragment) {
    }

    @Override
    public void injectViewerVerticalFragment(ViewerVerticalFragment viewerVerticalFragment) {
    }
  }

  // Component for a view attached directly to an activity; it stores the root, retained and
  // activity ancestors and offers no bindings of its own.
  private static final class ViewCImpl extends BuffApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Component for one activity. It builds fragment and view children, and it is where view-model
  // lookup starts: getHiltInternalFactoryFactory pairs the set of known view-model keys with a
  // builder for new view-model components.
  private static final class ActivityCImpl extends BuffApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Creates a new factory and a new ViewModelCBuilder on every call. The builder is tied to
      // this activity's retained parent, so every view model produced through it becomes a child
      // of that same ActivityRetainedCImpl.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Each provide() call returns the key for one view model; 56 is the size hint passed to
      // SetBuilder and equals the number of entries in ViewModelCImpl.getHiltViewModelMap. Adding
      // a view model means adding a key here, a map entry, a provider field, an initialize line
      // and a switch case with a new id.
      return SetBuilder.<String>newSetBuilder(56).add(AllDayViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BFWebViewViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BaseViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BuyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CommentUserViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CommentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DayOfTheWeekViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EpubViewerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FreeChargeListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HelpViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MoreCouponViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MoreEventViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MoreGameViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MoreHelpViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MoreSettingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MoreTabViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyChargeHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyCoinHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyGiveHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyLoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyLogoutViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyOrderMultipleHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyReadViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyRefundHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyTicketReceivableViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyTicketUsableViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyTicketUsedViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyUseHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyViewAllViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NoticeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NotificationTabViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PreviewerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PushTransformViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RankViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReCommentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RunBuyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchResultViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SecessionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SelectBuyCheckViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SelectBuyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SeriesHomeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SeriesViewAllViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ServiceCheckViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SuperTicketDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TagSeriesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TermsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UpdateNovelViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ViewerBottomToolbarViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ViewerContentsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ViewerSettingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ViewerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a builder on the same retained parent as the one inside the factory above, but a
      // separate instance, so the two never share configured handles or lifecycles.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call yields a fresh builder carrying this activity as the fragment's parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Builders for views hosted directly by this activity; views inside fragments go through
      // FragmentCImpl instead.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Empty body like every activity inject method below: the activity gains no fields from this
     * call, and its dependencies come from view models built through the factory above.
     */
    @Override
    public void injectAllDayActivity(AllDayActivity allDayActivity) {
    }

    @Override
    public void injectBFWebViewActivity(BFWebViewActivity bFWebViewActivity) {
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
    }

    @Override
    public void injectBaseFragmentActivity(BaseFragmentActivity baseFragmentActivity) {
    }

    @Override
    public void injectCommentActivity(CommentActivity commentActivity) {
    }

    @Override
    public void injectEpubViewerActivity(EpubViewerActivity epubViewerActivity) {
    }

    @Override
    public void injectFreeChargeListActivity(FreeChargeListActivity freeChargeListActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectManageBlockedUserActivity(ManageBlockedUserActivity manageBlockedUserActivity) {
    }

    @Override
    public void injectMoreCouponActivity(MoreCouponActivity moreCouponActivity) {
    }

    @Override
    public void injectMoreEventActivity(MoreEventActivity moreEventActivity) {
    }

    @Override
    public void injectMoreGameActivity(MoreGameActivity moreGameActivity) {
    }

    @Override
    public void injectMoreHelpActivity(MoreHelpActivity moreHelpActivity) {
    }

    @Override
    public void injectMoreSettingActivity(MoreSettingActivity moreSettingActivity) {
    }

    @Override
    public void injectMyCoinHistoryActivity(MyCoinHistoryActivity myCoinHistoryActivity) {
    }

    @Override
    public void injectMyOrderMultipleHistoryActivity(MyOrderMultipleHistoryActivity myOrderMultipleHistoryActivity) {
    }

    @Override
    public void injectMyReadActivity(MyReadActivity myReadActivity) {
    }

    @Override
    public void injectMyTicketReceivableActivity(MyTicketReceivableActivity myTicketReceivableActivity) {
    }

    @Override
    public void injectMyViewAllActivity(MyViewAllActivity myViewAllActivity) {
    }

    @Override
    public void injectNotiWebViewActivity(NotiWebViewActivity notiWebViewActivity) {
    }

    @Override
    public void injectPushTransformActivity(PushTransformActivity pushTransformActivity) {
    }

    @Override
    public void injectRankViewAllActivity(RankViewAllActivity rankViewAllActivity) {
    }

    @Override
    public void injectReCommentActivity(ReCommentActivity reCommentActivity) {
    }

    @Override
    public void injectSearchResultActivity(SearchResultActivity searchResultActivity) {
    }

    @Override
    public void injectSecessionActivity(SecessionActivity secessionActivity) {
    }

    @Override
    public void injectSelectBuyActivity(SelectBuyActivity selectBuyActivity) {
    }

    @Override
    public void injectSelectBuyCheckActivity(SelectBuyCheckActivity selectBuyCheckActivity) {
    }

    @Override
    public void injectSeriesHomeActivity(SeriesHomeActivity seriesHomeActivity) {
    }

    @Override
    public void injectSeriesViewAllActivity(SeriesViewAllActivity seriesViewAllActivity) {
    }

    @Override
    public void injectServiceCheckActivity(ServiceCheckActivity serviceCheckActivity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectTagSeriesActivity(TagSeriesActivity tagSeriesActivity) {
    }

    @Override
    public void injectTermsActivity(TermsActivity termsActivity) {
    }

    @Override
    public void injectUpdateNovelActivity(UpdateNovelActivity updateNovelActivity) {
    }

    @Override
    public void injectViewerActivity(ViewerActivity viewerActivity) {
    }
  }

  // Component behind every view-model request. It keeps one Provider per view model, indexed by
  // id, and a long series of private factory methods that build data source, repository and use
  // case on demand; none of them cache, so every use case handed to a view model owns its own
  // repository object.
  private static final class ViewModelCImpl extends BuffApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed to each SwitchingProvider so the switch cases can call this component's private
     * use-case factories.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * All 56 provider fields are assigned once in initialize(). Each is a plain SwitchingProvider
     * with no DoubleCheck around it, so every get() constructs a brand-new view model and a
     * brand-new chain of use cases.
     */
    private Provider<AllDayViewModel> allDayViewModelProvider;

    private Provider<BFWebViewViewModel> bFWebViewViewModelProvider;

    private Provider<BaseViewModel> baseViewModelProvider;

    private Provider<BuyViewModel> buyViewModelProvider;

    private Provider<CommentUserViewModel> commentUserViewModelProvider;

    private Provider<CommentViewModel> commentViewModelProvider;

    private Provider<DayOfTheWeekViewModel> dayOfTheWeekViewModelProvider;

    private Provider<EpubViewerViewModel> epubViewerViewModelProvider;

    private Provider<FreeChargeListViewModel> freeChargeListViewModelProvider;

    private Provider<HelpViewModel> helpViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MoreCouponViewModel> moreCouponViewModelProvider;

    private Provider<MoreEventViewModel> moreEventViewModelProvider;

    private Provider<MoreGameViewModel> moreGameViewModelProvider;

    private Provider<MoreHelpViewModel> moreHelpViewModelProvider;

    private Provider<MoreSettingViewModel> moreSettingViewModelProvider;

    private Provider<MoreTabViewModel> moreTabViewModelProvider;

    private Provider<MyChargeHistoryViewModel> myChargeHistoryViewModelProvider;

    private Provider<MyCoinHistoryViewModel> myCoinHistoryViewModelProvider;

    private Provider<MyGiveHistoryViewModel> myGiveHistoryViewModelProvider;

    private Provider<MyLoginViewModel> myLoginViewModelProvider;

    private Provider<MyLogoutViewModel> myLogoutViewModelProvider;

    private Provider<MyOrderMultipleHistoryViewModel> myOrderMultipleHistoryViewModelProvider;

    private Provider<MyReadViewModel> myReadViewModelProvider;

    private Provider<MyRefundHistoryViewModel> myRefundHistoryViewModelProvider;

    private Provider<MyTicketReceivableViewModel> myTicketReceivableViewModelProvider;

    private Provider<MyTicketUsableViewModel> myTicketUsableViewModelProvider;

    private Provider<MyTicketUsedViewModel> myTicketUsedViewModelProvider;

    private Provider<MyUseHistoryViewModel> myUseHistoryViewModelProvider;

    private Provider<MyViewAllViewModel> myViewAllViewModelProvider;

    private Provider<MyViewModel> myViewModelProvider;

    private Provider<NoticeViewModel> noticeViewModelProvider;

    private Provider<NotificationTabViewModel> notificationTabViewModelProvider;

    private Provider<PreviewerViewModel> previewerViewModelProvider;

    private Provider<PushTransformViewModel> pushTransformViewModelProvider;

    private Provider<RankViewModel> rankViewModelProvider;

    private Provider<ReCommentViewModel> reCommentViewModelProvider;

    private Provider<RunBuyViewModel> runBuyViewModelProvider;

    private Provider<SearchResultViewModel> searchResultViewModelProvider;

    private Provider<SecessionViewModel> secessionViewModelProvider;

    private Provider<SelectBuyCheckViewModel> selectBuyCheckViewModelProvider;

    private Provider<SelectBuyViewModel> selectBuyViewModelProvider;

    private Provider<SeriesHomeViewModel> seriesHomeViewModelProvider;

    private Provider<SeriesViewAllViewModel> seriesViewAllViewModelProvider;

    private Provider<ServiceCheckViewModel> serviceCheckViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<SuperTicketDetailViewModel> superTicketDetailViewModelProvider;

    private Provider<TagSeriesViewModel> tagSeriesViewModelProvider;

    private Provider<TermsViewModel> termsViewModelProvider;

    private Provider<UpdateNovelViewModel> updateNovelViewModelProvider;

    private Provider<ViewerBottomToolbarViewModel> viewerBottomToolbarViewModelProvider;

    private Provider<ViewerContentsViewModel> viewerContentsViewModelProvider;

    private Provider<ViewerSettingViewModel> viewerSettingViewModelProvider;

    private Provider<ViewerViewModel> viewerViewModelProvider;

    /**
     * The ancestors are stored before initialize() runs; the providers only capture references, so
     * no use case, repository or data source is built until some provider's get() is called.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, so a lookup must use the exact name of the
      // view-model class, and a moved or renamed class needs its string here changed too. The raw
      // (Provider) casts let Provider<HomeViewModel> and the like sit in a map typed for
      // Provider<ViewModel>. Example: the key ending in feature.home.HomeViewModel returns
      // homeViewModelProvider, whose get() runs case 10.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(56).put("com.sybenex.android.buff.feature.home.AllDayViewModel", ((Provider) allDayViewModelProvider)).put("com.sybenex.android.buff.feature.common.BFWebViewViewModel", ((Provider) bFWebViewViewModelProvider)).put("com.sybenex.android.buff.base.BaseViewModel", ((Provider) baseViewModelProvider)).put("com.sybenex.android.buff.feature.common.BuyViewModel", ((Provider) buyViewModelProvider)).put("com.sybenex.android.buff.feature.series.CommentUserViewModel", ((Provider) commentUserViewModelProvider)).put("com.sybenex.android.buff.feature.series.CommentViewModel", ((Provider) commentViewModelProvider)).put("com.sybenex.android.buff.feature.home.DayOfTheWeekViewModel", ((Provider) dayOfTheWeekViewModelProvider)).put("com.sybenex.android.buff.feature.series.EpubViewerViewModel", ((Provider) epubViewerViewModelProvider)).put("com.sybenex.android.buff.feature.more.FreeChargeListViewModel", ((Provider) freeChargeListViewModelProvider)).put("com.sybenex.android.buff.feature.more.HelpViewModel", ((Provider) helpViewModelProvider)).put("com.sybenex.android.buff.feature.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.sybenex.android.buff.feature.common.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.sybenex.android.buff.feature.MainViewModel", ((Provider) mainViewModelProvider)).put("com.sybenex.android.buff.feature.more.MoreCouponViewModel", ((Provider) moreCouponViewModelProvider)).put("com.sybenex.android.buff.feature.more.MoreEventViewModel", ((Provider) moreEventViewModelProvider)).put("com.sybenex.android.buff.feature.more.MoreGameViewModel", ((Provider) moreGameViewModelProvider)).put("com.sybenex.android.buff.feature.more.MoreHelpViewModel", ((Provider) moreHelpViewModelProvider)).put("com.sybenex.android.buff.feature.more.MoreSettingViewModel", ((Provider) moreSettingViewModelProvider)).put("com.sybenex.android.buff.feature.more.MoreTabViewModel", ((Provider) moreTabViewModelProvider)).put("com.sybenex.android.buff.feature.my.MyChargeHistoryViewModel", ((Provider) myChargeHistoryViewModelProvider)).put("com.sybenex.android.buff.feature.my.MyCoinHistoryViewModel", ((Provider) myCoinHistoryViewModelProvider)).put("com.sybenex.android.buff.feature.my.MyGiveHistoryViewModel", ((Provider) myGiveHistoryViewModelProvider)).put("com.sybenex.android.buff.feature.my.MyLoginViewModel", ((Provider) myLoginViewModelProvider)).put("com.sybenex.android.buff.feature.my.MyLogoutViewModel", ((Provider) myLogoutViewModelProvider)).put("com.sybenex.android.buff.feature.my.MyOrderMultipleHistoryViewModel", ((Provider) myOrderMultipleHistoryViewModelProvider)).put("com.sybenex.android.buff.feature.home.MyReadViewModel", ((Provider) myReadViewModelProvider)).put("com.sybenex.android.buff.feature.my.MyRefundHistoryViewModel", ((Provider) myRefundHistoryViewModelProvider)).put("com.sybenex.android.buff.feature.my.MyTicketReceivableViewModel", ((Provider) myTicketReceivableViewModelProvider)).put("com.sybenex.android.buff.feature.my.MyTicketUsableViewModel", ((Provider) myTicketUsableViewModelProvider)).put("com.sybenex.android.buff.feature.my.MyTicketUsedViewModel", ((Provider) myTicketUsedViewModelProvider)).put("com.sybenex.android.buff.feature.my.MyUseHistoryViewModel", ((Provider) myUseHistoryViewModelProvider)).put("com.sybenex.android.buff.feature.my.MyViewAllViewModel", ((Provider) myViewAllViewModelProvider)).put("com.sybenex.android.buff.feature.my.MyViewModel", ((Provider) myViewModelProvider)).put("com.sybenex.android.buff.feature.more.NoticeViewModel", ((Provider) noticeViewModelProvider)).put("com.sybenex.android.buff.feature.notification.NotificationTabViewModel", ((Provider) notificationTabViewModelProvider)).put("com.sybenex.android.buff.feature.home.PreviewerViewModel", ((Provider) previewerViewModelProvider)).put("com.sybenex.android.buff.feature.common.PushTransformViewModel", ((Provider) pushTransformViewModelProvider)).put("com.sybenex.android.buff.feature.home.RankViewModel", ((Provider) rankViewModelProvider)).put("com.sybenex.android.buff.feature.series.ReCommentViewModel", ((Provider) reCommentViewModelProvider)).put("com.sybenex.android.buff.feature.series.RunBuyViewModel", ((Provider) runBuyViewModelProvider)).put("com.sybenex.android.buff.feature.search.SearchResultViewModel", ((Provider) searchResultViewModelProvider)).put("com.sybenex.android.buff.feature.more.SecessionViewModel", ((Provider) secessionViewModelProvider)).put("com.sybenex.android.buff.feature.series.SelectBuyCheckViewModel", ((Provider) selectBuyCheckViewModelProvider)).put("com.sybenex.android.buff.feature.series.SelectBuyViewModel", ((Provider) selectBuyViewModelProvider)).put("com.sybenex.android.buff.feature.series.SeriesHomeViewModel", ((Provider) seriesHomeViewModelProvider)).put("com.sybenex.android.buff.feature.home.SeriesViewAllViewModel", ((Provider) seriesViewAllViewModelProvider)).put("com.sybenex.android.buff.feature.common.ServiceCheckViewModel", ((Provider) serviceCheckViewModelProvider)).put("com.sybenex.android.buff.feature.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.sybenex.android.buff.feature.common.SuperTicketDetailViewModel", ((Provider) superTicketDetailViewModelProvider)).put("com.sybenex.android.buff.feature.common.TagSeriesViewModel", ((Provider) tagSeriesViewModelProvider)).put("com.sybenex.android.buff.feature.splash.TermsViewModel", ((Provider) termsViewModelProvider)).put("com.sybenex.android.buff.feature.home.UpdateNovelViewModel", ((Provider) updateNovelViewModelProvider)).put("com.sybenex.android.buff.feature.series.ViewerBottomToolbarViewModel", ((Provider) viewerBottomToolbarViewModelProvider)).put("com.sybenex.android.buff.feature.series.ViewerContentsViewModel", ((Provider) viewerContentsViewModelProvider)).put("com.sybenex.android.buff.feature.series.ViewerSettingViewModel", ((Provider) viewerSettingViewModelProvider)).put("com.sybenex.android.buff.feature.series.ViewerViewModel", ((Provider) viewerViewModelProvider)).build();
    }

    /**
     * Every Remote data source factory in this class takes the one RetrofitService cached in the
     * root. The first such call anywhere runs case 3, which asks for Retrofit (case 4), which asks
     * for OkHttpClient (case 5); the client finishes first, then Retrofit, then the service.
     */
    private RemoteTodayWebtoonDataSource remoteTodayWebtoonDataSource() {
      return new RemoteTodayWebtoonDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * A new repository wrapping a new remote source on each call, so AllDayViewModel and
     * DayOfTheWeekViewModel, the two users of the use case below, never share a repository object.
     */
    private TodayWebtoonRepository todayWebtoonRepository() {
      return new TodayWebtoonRepository(remoteTodayWebtoonDataSource());
    }

    /**
     * Used by cases 0 and 6; each call produces an independent use case over its own repository.
     */
    private GetTodayWebtoonUseCase getTodayWebtoonUseCase() {
      return new GetTodayWebtoonUseCase(todayWebtoonRepository());
    }

    private RemoteBFWebViewDataSource remoteBFWebViewDataSource() {
      return new RemoteBFWebViewDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Called twice when BFWebViewViewModel is built, once for each of the two use cases below, so
     * that view model holds two separate repositories over the same RetrofitService.
     */
    private BFWebViewRepository bFWebViewRepository() {
      return new BFWebViewRepository(remoteBFWebViewDataSource());
    }

    private GetEventInfoUseCase getEventInfoUseCase() {
      return new GetEventInfoUseCase(bFWebViewRepository());
    }

    private GetSsoTokenUseCase getSsoTokenUseCase() {
      return new GetSsoTokenUseCase(bFWebViewRepository());
    }

    /**
     * Feeds both GetSingleNoticeUseCase here, used by BaseViewModel, and GetNoticeListUseCase
     * further down, used by NoticeViewModel.
     */
    private RemoteNoticeDataSource remoteNoticeDataSource() {
      return new RemoteNoticeDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    private NoticeRepository noticeRepository() {
      return new NoticeRepository(remoteNoticeDataSource());
    }

    private GetSingleNoticeUseCase getSingleNoticeUseCase() {
      return new GetSingleNoticeUseCase(noticeRepository());
    }

    /**
     * Remote half of SearchRepository; the local half below sits on the shared SearchHistoryDao.
     */
    private RemoteSearchDataSource remoteSearchDataSource() {
      return new RemoteSearchDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * The DAO comes from a DoubleCheck provider in the root, so every LocalSearchDataSource built
     * here wraps the same SearchHistoryDao object even though the data source itself is new each
     * time.
     */
    private LocalSearchDataSource localSearchDataSource() {
      return new LocalSearchDataSource(singletonCImpl.provideSearchHistoryDaoProvider.get());
    }

    /**
     * Combines the remote and local sources. Because a new repository is built per call,
     * BaseViewModel's nine search-related use cases hold nine different repositories that all read
     * and write through the one shared SearchHistoryDao.
     */
    private SearchRepository searchRepository() {
      return new SearchRepository(remoteSearchDataSource(), localSearchDataSource());
    }

    /**
     * First of the nine search use cases passed to case 2; the rest follow in the same order they
     * appear in the BaseViewModel constructor call.
     */
    private GetSearchUseCase getSearchUseCase() {
      return new GetSearchUseCase(searchRepository());
    }

    private GetSearchKeywordListUseCase getSearchKeywordListUseCase() {
      return new GetSearchKeywordListUseCase(searchRepository());
    }

    private GetSearchKeywordSearchUseCase getSearchKeywordSearchUseCase() {
      return new GetSearchKeywordSearchUseCase(searchRepository());
    }

    private GetSearchHistoryListUseCase getSearchHistoryListUseCase() {
      return new GetSearchHistoryListUseCase(searchRepository());
    }

    /**
     * This and the next use case delete through separate repository objects, but both reach the
     * same SearchHistoryDao, so neither deletion is confined to the repository instance that
     * performed it.
     */
    private DeleteSearchHistoryUseCase deleteSearchHistoryUseCase() {
      return new DeleteSearchHistoryUseCase(searchRepository());
    }

    private DeleteSearchAllHistoryUseCase deleteSearchAllHistoryUseCase() {
      return new DeleteSearchAllHistoryUseCase(searchRepository());
    }

    /**
     * Paired with UpdateSearchHistoryUseCase and GetSearchHistoryItemUseCase below, again each
     * over its own SearchRepository but the same DAO.
     */
    private InsertSearchHistoryUseCase insertSearchHistoryUseCase() {
      return new InsertSearchHistoryUseCase(searchRepository());
    }

    private UpdateSearchHistoryUseCase updateSearchHistoryUseCase() {
      return new UpdateSearchHistoryUseCase(searchRepository());
    }

    private GetSearchHistoryItemUseCase getSearchHistoryItemUseCase() {
      return new GetSearchHistoryItemUseCase(searchRepository());
    }

    /**
     * Network source for MainRepository, which serves two unrelated use cases: PostLogAppUseCase
     * for BaseViewModel and GetAutoCommentsUseCase for CommentViewModel.
     */
    private RemoteMainDataSource remoteMainDataSource() {
      return new RemoteMainDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    private MainRepository mainRepository() {
      return new MainRepository(remoteMainDataSource());
    }

    /**
     * Built over mainRepository(); only case 2 requests it.
     */
    private PostLogAppUseCase postLogAppUseCase() {
      return new PostLogAppUseCase(mainRepository());
    }

    /**
     * Reaches into SingletonCImpl's private runBuyRepository(); nested classes of one top-level
     * class may call each other's private members, so the root's helper serves this component
     * without being part of the SingletonC type. Used by cases 3, 39, 44 and 53.
     */
    private GetTicketInfoUseCase getTicketInfoUseCase() {
      return new GetTicketInfoUseCase(singletonCImpl.runBuyRepository());
    }

    /**
     * Also over the root's runBuyRepository; requested by BuyViewModel, RunBuyViewModel and
     * SeriesHomeViewModel.
     */
    private GetSeriesInfoUseCase getSeriesInfoUseCase() {
      return new GetSeriesInfoUseCase(singletonCImpl.runBuyRepository());
    }

    /**
     * The most shared of the run-buy use cases: BuyViewModel, HomeViewModel, RunBuyViewModel,
     * SeriesHomeViewModel and ViewerContentsViewModel each receive their own copy.
     */
    private GetEpisodeInfoUseCase getEpisodeInfoUseCase() {
      return new GetEpisodeInfoUseCase(singletonCImpl.runBuyRepository());
    }

    /**
     * Goes through the root's commonRepository(); requested by BuyViewModel,
     * MyCoinHistoryViewModel, MyLoginViewModel, RunBuyViewModel and SelectBuyViewModel.
     */
    private GetCoinBalanceUseCase getCoinBalanceUseCase() {
      return new GetCoinBalanceUseCase(singletonCImpl.commonRepository());
    }

    /**
     * This and the next two order use cases are requested only by BuyViewModel, each building its
     * own RunBuyRepository from the root helper.
     */
    private PostOrderCoinUseCase postOrderCoinUseCase() {
      return new PostOrderCoinUseCase(singletonCImpl.runBuyRepository());
    }

    private PostOrderMoamuUseCase postOrderMoamuUseCase() {
      return new PostOrderMoamuUseCase(singletonCImpl.runBuyRepository());
    }

    private PostOrderTicketUseCase postOrderTicketUseCase() {
      return new PostOrderTicketUseCase(singletonCImpl.runBuyRepository());
    }

    /**
     * Uses the root's private buyRepository(). With PostCoinResultInAppUseCase from the root and
     * PutCoinLogConversionUseCase below, BuyViewModel ends up with three separate BuyRepository
     * objects.
     */
    private GetCheckPurchaseGoodsUseCase getCheckPurchaseGoodsUseCase() {
      return new GetCheckPurchaseGoodsUseCase(singletonCImpl.buyRepository());
    }

    private PutCoinLogConversionUseCase putCoinLogConversionUseCase() {
      return new PutCoinLogConversionUseCase(singletonCImpl.buyRepository());
    }

    /**
     * Over commonRepository(); requested by BuyViewModel, MyTicketReceivableViewModel,
     * SeriesHomeViewModel and SuperTicketDetailViewModel.
     */
    private GetTicketSubscribeUseCase getTicketSubscribeUseCase() {
      return new GetTicketSubscribeUseCase(singletonCImpl.commonRepository());
    }

    /**
     * Start of the comment-user chain; its six use cases below are requested only by
     * CommentUserViewModel, which therefore receives six CommentUserRepository objects.
     */
    private RemoteCommentUserDataSource remoteCommentUserDataSource() {
      return new RemoteCommentUserDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * A fresh repository per call over a fresh remote source, both sharing only the root's
     * RetrofitService.
     */
    private CommentUserRepository commentUserRepository() {
      return new CommentUserRepository(remoteCommentUserDataSource());
    }

    private PostCommentsBlockUserUseCase postCommentsBlockUserUseCase() {
      return new PostCommentsBlockUserUseCase(commentUserRepository());
    }

    private PostCommentsUnBlockUserUseCase postCommentsUnBlockUserUseCase() {
      return new PostCommentsUnBlockUserUseCase(commentUserRepository());
    }

    private PostReportCommentUseCase postReportCommentUseCase() {
      return new PostReportCommentUseCase(commentUserRepository());
    }

    private PostReportRecommentUseCase postReportRecommentUseCase() {
      return new PostReportRecommentUseCase(commentUserRepository());
    }

    private PostReplyLikeUseCase postReplyLikeUseCase() {
      return new PostReplyLikeUseCase(commentUserRepository());
    }

    private GetCommentsBlockUserUseCase getCommentsBlockUserUseCase() {
      return new GetCommentsBlockUserUseCase(commentUserRepository());
    }

    /**
     * Network source for CommentRepository, the base of the four comment use cases below.
     */
    private RemoteCommentDataSource remoteCommentDataSource() {
      return new RemoteCommentDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Shared by CommentViewModel and ReCommentViewModel through DeleteCommentUseCase and
     * PostLikeCommentUseCase; each request still gets its own repository.
     */
    private CommentRepository commentRepository() {
      return new CommentRepository(remoteCommentDataSource());
    }

    private GetCommentUseCase getCommentUseCase() {
      return new GetCommentUseCase(commentRepository());
    }

    private PostRegisterCommentUseCase postRegisterCommentUseCase() {
      return new PostRegisterCommentUseCase(commentRepository());
    }

    /**
     * Requested by both case 5 and case 38, so deleting a top-level comment goes through the same
     * use-case type whichever screen asks.
     */
    private DeleteCommentUseCase deleteCommentUseCase() {
      return new DeleteCommentUseCase(commentRepository());
    }

    /**
     * Requested by both case 5 and case 38, alongside DeleteCommentUseCase above.
     */
    private PostLikeCommentUseCase postLikeCommentUseCase() {
      return new PostLikeCommentUseCase(commentRepository());
    }

    /**
     * Built over mainRepository(), not commentRepository(), even though it feeds CommentViewModel.
     */
    private GetAutoCommentsUseCase getAutoCommentsUseCase() {
      return new GetAutoCommentsUseCase(mainRepository());
    }

    /**
     * Over commonRepository(); the widest-used view-model use case here, requested by seven view
     * models: EpubViewer, Main, MoreSetting, MyViewAll, NotificationTab, SeriesHome and Viewer.
     */
    private PostUpdatePushDeviceUseCase postUpdatePushDeviceUseCase() {
      return new PostUpdatePushDeviceUseCase(singletonCImpl.commonRepository());
    }

    /**
     * Over commonRepository(); requested by EpubViewerViewModel, MyViewAllViewModel,
     * PreviewerViewModel and ViewerViewModel.
     */
    private PostSeriesPinUseCase postSeriesPinUseCase() {
      return new PostSeriesPinUseCase(singletonCImpl.commonRepository());
    }

    /**
     * This and PostSeriesLikeUseCase below are requested only by EpubViewerViewModel and
     * ViewerViewModel.
     */
    private PostSeriesRatingScoreUseCase postSeriesRatingScoreUseCase() {
      return new PostSeriesRatingScoreUseCase(singletonCImpl.commonRepository());
    }

    private PostSeriesLikeUseCase postSeriesLikeUseCase() {
      return new PostSeriesLikeUseCase(singletonCImpl.commonRepository());
    }

    /**
     * Over commonRepository(); requested by six view models: EpubViewer, Home, MoreGame, MoreTab,
     * MyLogout and Viewer.
     */
    private GetBannersUseCase getBannersUseCase() {
      return new GetBannersUseCase(singletonCImpl.commonRepository());
    }

    /**
     * Remote half of ViewerRepository; the local half below combines two DAOs.
     */
    private RemoteViewerDataSource remoteViewerDataSource() {
      return new RemoteViewerDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Takes both the EpisodeReadDao and the EpisodeContentDao from the root; either DAO's first
     * use also triggers creation of the shared BFDatabase through case 0.
     */
    private LocalViewerDataSource localViewerDataSource() {
      return new LocalViewerDataSource(singletonCImpl.provideEpisodeReadDaoProvider.get(), singletonCImpl.provideEpisodeContentDaoProvider.get());
    }

    /**
     * A new repository per call; ViewerViewModel builds four of them for its viewer use cases and
     * ViewerContentsViewModel another four.
     */
    private ViewerRepository viewerRepository() {
      return new ViewerRepository(remoteViewerDataSource(), localViewerDataSource());
    }

    /**
     * Requested by EpubViewerViewModel and ViewerViewModel.
     */
    private UpdateScrollEpisodeReadUseCase updateScrollEpisodeReadUseCase() {
      return new UpdateScrollEpisodeReadUseCase(viewerRepository());
    }

    /**
     * Requested by EpubViewerViewModel, ViewerContentsViewModel and ViewerViewModel.
     */
    private GetLocalEpisodeInfoUseCase getLocalEpisodeInfoUseCase() {
      return new GetLocalEpisodeInfoUseCase(viewerRepository());
    }

    private RemoteHelpDataSource remoteHelpDataSource() {
      return new RemoteHelpDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Remote-only repository for the FAQ use case below, requested only by HelpViewModel.
     */
    private HelpRepository helpRepository() {
      return new HelpRepository(remoteHelpDataSource());
    }

    private GetFaqUseCase getFaqUseCase() {
      return new GetFaqUseCase(helpRepository());
    }

    /**
     * Remote half of HomeRepository; the local half below reads through the shared MyReadDao.
     */
    private RemoteHomeDataSource remoteHomeDataSource() {
      return new RemoteHomeDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Uses the same MyReadDao object that LocalSeriesHomeDataSource, LocalMyDataSource,
     * LocalMyReadDataSource and the root's LocalDatabaseDataSource receive.
     */
    private LocalHomeDataSource localHomeDataSource() {
      return new LocalHomeDataSource(singletonCImpl.provideMyReadDaoProvider.get());
    }

    /**
     * HomeViewModel asks for three use cases over this factory, so it holds three HomeRepository
     * objects.
     */
    private HomeRepository homeRepository() {
      return new HomeRepository(remoteHomeDataSource(), localHomeDataSource());
    }

    private GetHomeContentUseCase getHomeContentUseCase() {
      return new GetHomeContentUseCase(homeRepository());
    }

    private GetHomeListUseCase getHomeListUseCase() {
      return new GetHomeListUseCase(homeRepository());
    }

    private GetSimpleSeriesInfoUseCase getSimpleSeriesInfoUseCase() {
      return new GetSimpleSeriesInfoUseCase(homeRepository());
    }

    /**
     * Remote half of SeriesHomeRepository, the repository behind most SeriesHomeViewModel use
     * cases.
     */
    private RemoteSeriesHomeDataSource remoteSeriesHomeDataSource() {
      return new RemoteSeriesHomeDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Takes three DAOs: EpisodeReadDao, SeriesDao and MyReadDao, each a root singleton derived
     * from the one BFDatabase.
     */
    private LocalSeriesHomeDataSource localSeriesHomeDataSource() {
      return new LocalSeriesHomeDataSource(singletonCImpl.provideEpisodeReadDaoProvider.get(), singletonCImpl.provideSeriesDaoProvider.get(), singletonCImpl.provideMyReadDaoProvider.get());
    }

    /**
     * SeriesHomeViewModel requests twelve use cases built on this factory, so constructing it
     * creates twelve repositories and twenty-four data sources, all sharing one RetrofitService
     * and the same three DAOs.
     */
    private SeriesHomeRepository seriesHomeRepository() {
      return new SeriesHomeRepository(remoteSeriesHomeDataSource(), localSeriesHomeDataSource());
    }

    /**
     * This and RemoveEpisodeInfoUseCase below are requested by both HomeViewModel and
     * SeriesHomeViewModel.
     */
    private RemoveEpisodeUseCase removeEpisodeUseCase() {
      return new RemoveEpisodeUseCase(seriesHomeRepository());
    }

    private RemoveEpisodeInfoUseCase removeEpisodeInfoUseCase() {
      return new RemoveEpisodeInfoUseCase(seriesHomeRepository());
    }

    /**
     * Uses the root's private loginRepository(), whose remote source also needs the application
     * Context; requested by LoginViewModel and SplashViewModel.
     */
    private PostLoginTokenUseCase postLoginTokenUseCase() {
      return new PostLoginTokenUseCase(singletonCImpl.loginRepository());
    }

    /**
     * Over loginRepository(); requested by LoginViewModel, MyLoginViewModel,
     * MyRefundHistoryViewModel, SeriesHomeViewModel and SplashViewModel.
     */
    private GetUserInfoUseCase getUserInfoUseCase() {
      return new GetUserInfoUseCase(singletonCImpl.loginRepository());
    }

    /**
     * Over loginRepository(); requested by LoginViewModel, MyRefundHistoryViewModel,
     * SeriesHomeViewModel and SplashViewModel.
     */
    private PostAdInfoUseCase postAdInfoUseCase() {
      return new PostAdInfoUseCase(singletonCImpl.loginRepository());
    }

    private RemoteMoreCouponDataSource remoteMoreCouponDataSource() {
      return new RemoteMoreCouponDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Remote-only repository; its single use case below goes to MoreCouponViewModel.
     */
    private MoreCouponRepository moreCouponRepository() {
      return new MoreCouponRepository(remoteMoreCouponDataSource());
    }

    private PostRegisteredCouponUseCase postRegisteredCouponUseCase() {
      return new PostRegisteredCouponUseCase(moreCouponRepository());
    }

    private RemoteMoreEventDataSource remoteMoreEventDataSource() {
      return new RemoteMoreEventDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Remote-only repository; its single use case goes to MoreEventViewModel.
     */
    private MoreEventRepository moreEventRepository() {
      return new MoreEventRepository(remoteMoreEventDataSource());
    }

    private GetEventsUseCase getEventsUseCase() {
      return new GetEventsUseCase(moreEventRepository());
    }

    private RemoteMoreGameDataSource remoteMoreGameDataSource() {
      return new RemoteMoreGameDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Remote-only repository; its single use case goes to MoreGameViewModel.
     */
    private MoreGameRepository moreGameRepository() {
      return new MoreGameRepository(remoteMoreGameDataSource());
    }

    private GetGameListUseCase getGameListUseCase() {
      return new GetGameListUseCase(moreGameRepository());
    }

    /**
     * Network source for CoinHistoryRepository, which backs four history use cases spread over
     * four view models.
     */
    private RemoteCoinHistoryDataSource remoteCoinHistoryDataSource() {
      return new RemoteCoinHistoryDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Serves GetChargeHistoryUseCase (case 19), GetGiveHistoryUseCase (case 21),
     * GetRefundHistoryUseCase (case 26) and GetUseHistoryUseCase (case 30).
     */
    private CoinHistoryRepository coinHistoryRepository() {
      return new CoinHistoryRepository(remoteCoinHistoryDataSource());
    }

    private GetChargeHistoryUseCase getChargeHistoryUseCase() {
      return new GetChargeHistoryUseCase(coinHistoryRepository());
    }

    private GetGiveHistoryUseCase getGiveHistoryUseCase() {
      return new GetGiveHistoryUseCase(coinHistoryRepository());
    }

    private RemoteMyTicketDataSource remoteMyTicketDataSource() {
      return new RemoteMyTicketDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Serves four ticket use cases: subscribe info (case 22), receivable (case 27), subscribe
     * usable (case 28) and all used (case 29).
     */
    private MyTicketRepository myTicketRepository() {
      return new MyTicketRepository(remoteMyTicketDataSource());
    }

    private GetTicketSubscribeInfoUseCase getTicketSubscribeInfoUseCase() {
      return new GetTicketSubscribeInfoUseCase(myTicketRepository());
    }

    private RemoteMyDataSource remoteMyDataSource() {
      return new RemoteMyDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * The local half of MyRepository reads through the shared MyReadDao.
     */
    private LocalMyDataSource localMyDataSource() {
      return new LocalMyDataSource(singletonCImpl.provideMyReadDaoProvider.get());
    }

    /**
     * Two use cases build on it: GetMySeriesUseCase for MyLoginViewModel and
     * GetLocalMyTabMyReadsUseCase for MyLogoutViewModel.
     */
    private MyRepository myRepository() {
      return new MyRepository(remoteMyDataSource(), localMyDataSource());
    }

    private GetMySeriesUseCase getMySeriesUseCase() {
      return new GetMySeriesUseCase(myRepository());
    }

    private GetLocalMyTabMyReadsUseCase getLocalMyTabMyReadsUseCase() {
      return new GetLocalMyTabMyReadsUseCase(myRepository());
    }

    private RemoteMyReadDataSource remoteMyReadDataSource() {
      return new RemoteMyReadDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Combines MyReadDao with EpisodeReadDao, both root singletons created from the same
     * BFDatabase.
     */
    private LocalMyReadDataSource localMyReadDataSource() {
      return new LocalMyReadDataSource(singletonCImpl.provideMyReadDaoProvider.get(), singletonCImpl.provideEpisodeReadDaoProvider.get());
    }

    /**
     * MyReadViewModel asks for five use cases built on this factory, so it holds five
     * MyReadRepository objects over the same two DAOs.
     */
    private MyReadRepository myReadRepository() {
      return new MyReadRepository(remoteMyReadDataSource(), localMyReadDataSource());
    }

    /**
     * Requested by MyLogoutViewModel and MyReadViewModel.
     */
    private GetSimpleSeriesInfoListUseCase getSimpleSeriesInfoListUseCase() {
      return new GetSimpleSeriesInfoListUseCase(myReadRepository());
    }

    private RemoteMyOrderMultipleDataSource remoteMyOrderMultipleDataSource() {
      return new RemoteMyOrderMultipleDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Remote-only repository; its single use case feeds MyOrderMultipleHistoryViewModel.
     */
    private MyOrderMultipleRepository myOrderMultipleRepository() {
      return new MyOrderMultipleRepository(remoteMyOrderMultipleDataSource());
    }

    private GetMyOrderMultipleInfoUseCase getMyOrderMultipleInfoUseCase() {
      return new GetMyOrderMultipleInfoUseCase(myOrderMultipleRepository());
    }

    private GetMyReadsUseCase getMyReadsUseCase() {
      return new GetMyReadsUseCase(myReadRepository());
    }

    private DeleteMyReadsUseCase deleteMyReadsUseCase() {
      return new DeleteMyReadsUseCase(myReadRepository());
    }

    private GetLocalMyReadsUseCase getLocalMyReadsUseCase() {
      return new GetLocalMyReadsUseCase(myReadRepository());
    }

    private RemoveLocalMyReadsUseCase removeLocalMyReadsUseCase() {
      return new RemoveLocalMyReadsUseCase(myReadRepository());
    }

    /**
     * Placed after the MyRead use cases but built over coinHistoryRepository(); requested by
     * MyRefundHistoryViewModel.
     */
    private GetRefundHistoryUseCase getRefundHistoryUseCase() {
      return new GetRefundHistoryUseCase(coinHistoryRepository());
    }

    private GetTicketReceivableUseCase getTicketReceivableUseCase() {
      return new GetTicketReceivableUseCase(myTicketRepository());
    }

    private GetTicketSubscribeUsableUseCase getTicketSubscribeUsableUseCase() {
      return new GetTicketSubscribeUsableUseCase(myTicketRepository());
    }

    private GetTicketAllUsedUseCase getTicketAllUsedUseCase() {
      return new GetTicketAllUsedUseCase(myTicketRepository());
    }

    private GetUseHistoryUseCase getUseHistoryUseCase() {
      return new GetUseHistoryUseCase(coinHistoryRepository());
    }

    private RemoteMyViewAllDataSource remoteMyViewAllDataSource() {
      return new RemoteMyViewAllDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Remote-only repository behind three MyViewAllViewModel use cases.
     */
    private MyViewAllRepository myViewAllRepository() {
      return new MyViewAllRepository(remoteMyViewAllDataSource());
    }

    private GetMyPinUseCase getMyPinUseCase() {
      return new GetMyPinUseCase(myViewAllRepository());
    }

    private GetMyBuyUseCase getMyBuyUseCase() {
      return new GetMyBuyUseCase(myViewAllRepository());
    }

    /**
     * Runs over myViewAllRepository(), unlike PostSetSeriesHomeNotificationUseCase further down,
     * which uses seriesHomeRepository().
     */
    private PostSeriesNotificationUseCase postSeriesNotificationUseCase() {
      return new PostSeriesNotificationUseCase(myViewAllRepository());
    }

    /**
     * Reuses the notice factory defined near the top; requested by NoticeViewModel.
     */
    private GetNoticeListUseCase getNoticeListUseCase() {
      return new GetNoticeListUseCase(noticeRepository());
    }

    /**
     * The notification chain is purely local: no network source is involved, only the root's
     * NotificationDao.
     */
    private LocalNotificationDataSource localNotificationDataSource() {
      return new LocalNotificationDataSource(singletonCImpl.provideNotificationDaoProvider.get());
    }

    /**
     * ServiceCImpl builds an identical chain for the messaging service, and both end at the one
     * NotificationDao held by the root.
     */
    private NotificationRepository notificationRepository() {
      return new NotificationRepository(localNotificationDataSource());
    }

    /**
     * This and GetAllNotificationListUseCase below are requested only by NotificationTabViewModel.
     */
    private DeleteNotificationWhereDateUseCase deleteNotificationWhereDateUseCase() {
      return new DeleteNotificationWhereDateUseCase(notificationRepository());
    }

    private GetAllNotificationListUseCase getAllNotificationListUseCase() {
      return new GetAllNotificationListUseCase(notificationRepository());
    }

    private RemotePreviewerDataSource remotePreviewerDataSource() {
      return new RemotePreviewerDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    private PreviewerRepository previewerRepository() {
      return new PreviewerRepository(remotePreviewerDataSource());
    }

    /**
     * Remote-only chain for PreviewerViewModel, which pairs it with PostSeriesPinUseCase from
     * commonRepository().
     */
    private GetPreviewUseCase getPreviewUseCase() {
      return new GetPreviewUseCase(previewerRepository());
    }

    /**
     * Over commonRepository(); requested by PushTransformViewModel and SplashViewModel.
     */
    private GetSendPushStatisticsLogUseCase getSendPushStatisticsLogUseCase() {
      return new GetSendPushStatisticsLogUseCase(singletonCImpl.commonRepository());
    }

    private RemoteRankViewDataSource remoteRankViewDataSource() {
      return new RemoteRankViewDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    private RankViewRepository rankViewRepository() {
      return new RankViewRepository(remoteRankViewDataSource());
    }

    /**
     * Remote-only chain; requested only by RankViewModel.
     */
    private GetRankAllListUseCase getRankAllListUseCase() {
      return new GetRankAllListUseCase(rankViewRepository());
    }

    private RemoteReCommentDataSource remoteReCommentDataSource() {
      return new RemoteReCommentDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Backs the three reply use cases below, all requested by ReCommentViewModel, which also takes
     * two use cases from commentRepository().
     */
    private ReCommentRepository reCommentRepository() {
      return new ReCommentRepository(remoteReCommentDataSource());
    }

    private GetReCommentUseCase getReCommentUseCase() {
      return new GetReCommentUseCase(reCommentRepository());
    }

    private PostRegisterReCommentUseCase postRegisterReCommentUseCase() {
      return new PostRegisterReCommentUseCase(reCommentRepository());
    }

    private DeleteReCommentUseCase deleteReCommentUseCase() {
      return new DeleteReCommentUseCase(reCommentRepository());
    }

    /**
     * Built on searchRepository(), so SearchResultViewModel's use case carries a local source on
     * SearchHistoryDao as well as the remote one.
     */
    private GetGenreSeriesSearchUseCase getGenreSeriesSearchUseCase() {
      return new GetGenreSeriesSearchUseCase(searchRepository());
    }

    private RemoteSecessionDataSource remoteSecessionDataSource() {
      return new RemoteSecessionDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Remote-only repository behind the three SecessionViewModel use cases below.
     */
    private SecessionRepository secessionRepository() {
      return new SecessionRepository(remoteSecessionDataSource());
    }

    private GetCoinAllPaidHavingUseCase getCoinAllPaidHavingUseCase() {
      return new GetCoinAllPaidHavingUseCase(secessionRepository());
    }

    private PostSecessionUseCase postSecessionUseCase() {
      return new PostSecessionUseCase(secessionRepository());
    }

    private PostSecessionCancelUseCase postSecessionCancelUseCase() {
      return new PostSecessionCancelUseCase(secessionRepository());
    }

    private RemoteSelectBuyDataSource remoteSelectBuyDataSource() {
      return new RemoteSelectBuyDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Remote-only repository behind four selection-purchase use cases.
     */
    private SelectBuyRepository selectBuyRepository() {
      return new SelectBuyRepository(remoteSelectBuyDataSource());
    }

    /**
     * Requested by both SelectBuyCheckViewModel and SelectBuyViewModel.
     */
    private PostOrderMultipleCheckUseCase postOrderMultipleCheckUseCase() {
      return new PostOrderMultipleCheckUseCase(selectBuyRepository());
    }

    private PostOrderMultipleUseCase postOrderMultipleUseCase() {
      return new PostOrderMultipleUseCase(selectBuyRepository());
    }

    private GetSelectBuyInfoUseCase getSelectBuyInfoUseCase() {
      return new GetSelectBuyInfoUseCase(selectBuyRepository());
    }

    /**
     * Requested by SelectBuyViewModel and SeriesHomeViewModel.
     */
    private GetMultipleOrderEpisodeListUseCase getMultipleOrderEpisodeListUseCase() {
      return new GetMultipleOrderEpisodeListUseCase(selectBuyRepository());
    }

    /**
     * From here to GetLocalSeriesInfoUseCase, every use case is built on seriesHomeRepository()
     * and goes to SeriesHomeViewModel; GetContentsUseCase is also requested by
     * ViewerContentsViewModel and ViewerViewModel.
     */
    private GetEpisodesUseCase getEpisodesUseCase() {
      return new GetEpisodesUseCase(seriesHomeRepository());
    }

    private PostSetSeriesHomePinUseCase postSetSeriesHomePinUseCase() {
      return new PostSetSeriesHomePinUseCase(seriesHomeRepository());
    }

    private PostSetSeriesHomeNotificationUseCase postSetSeriesHomeNotificationUseCase() {
      return new PostSetSeriesHomeNotificationUseCase(seriesHomeRepository());
    }

    /**
     * The one seriesHomeRepository use case shared beyond the series home: cases 44, 53 and 55
     * request it.
     */
    private GetContentsUseCase getContentsUseCase() {
      return new GetContentsUseCase(seriesHomeRepository());
    }

    /**
     * This and the following database-writing use cases reach the SeriesDao, MyReadDao and
     * EpisodeReadDao shared through the root.
     */
    private InsertSeriesDbUseCase insertSeriesDbUseCase() {
      return new InsertSeriesDbUseCase(seriesHomeRepository());
    }

    private InsertMyReadUseCase insertMyReadUseCase() {
      return new InsertMyReadUseCase(seriesHomeRepository());
    }

    private UpdateSeriesDbUseCase updateSeriesDbUseCase() {
      return new UpdateSeriesDbUseCase(seriesHomeRepository());
    }

    private GetReadItemUseCase getReadItemUseCase() {
      return new GetReadItemUseCase(seriesHomeRepository());
    }

    private GetReadListUseCase getReadListUseCase() {
      return new GetReadListUseCase(seriesHomeRepository());
    }

    private GetLocalSeriesInfoUseCase getLocalSeriesInfoUseCase() {
      return new GetLocalSeriesInfoUseCase(seriesHomeRepository());
    }

    private RemoteSeriesViewAllDataSource remoteSeriesViewAllDataSource() {
      return new RemoteSeriesViewAllDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Remote-only repository behind the four list use cases below, all requested by
     * SeriesViewAllViewModel.
     */
    private SeriesViewAllRepository seriesViewAllRepository() {
      return new SeriesViewAllRepository(remoteSeriesViewAllDataSource());
    }

    private GetOriginalAllListUseCase getOriginalAllListUseCase() {
      return new GetOriginalAllListUseCase(seriesViewAllRepository());
    }

    private GetNewAllListUseCase getNewAllListUseCase() {
      return new GetNewAllListUseCase(seriesViewAllRepository());
    }

    private GetWaitFreeAllListUseCase getWaitFreeAllListUseCase() {
      return new GetWaitFreeAllListUseCase(seriesViewAllRepository());
    }

    private GetDiscountAllListUseCase getDiscountAllListUseCase() {
      return new GetDiscountAllListUseCase(seriesViewAllRepository());
    }

    /**
     * Over commonRepository(); this and PostRegisterPushDeviceUseCase below are requested only by
     * SplashViewModel.
     */
    private GetApiInfoUseCase getApiInfoUseCase() {
      return new GetApiInfoUseCase(singletonCImpl.commonRepository());
    }

    private PostRegisterPushDeviceUseCase postRegisterPushDeviceUseCase() {
      return new PostRegisterPushDeviceUseCase(singletonCImpl.commonRepository());
    }

    /**
     * Also built on searchRepository(); requested only by TagSeriesViewModel.
     */
    private GetTagSeriesListUseCase getTagSeriesListUseCase() {
      return new GetTagSeriesListUseCase(searchRepository());
    }

    private RemoteTermsDataSource remoteTermsDataSource() {
      return new RemoteTermsDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Remote-only repository; its use case feeds TermsViewModel.
     */
    private TermsRepository termsRepository() {
      return new TermsRepository(remoteTermsDataSource());
    }

    private PostAgreementUseCase postAgreementUseCase() {
      return new PostAgreementUseCase(termsRepository());
    }

    private RemoteUpdateNovelDataSource remoteUpdateNovelDataSource() {
      return new RemoteUpdateNovelDataSource(singletonCImpl.provideRetrofitServiceProvider.get());
    }

    /**
     * Remote-only repository; its use case feeds UpdateNovelViewModel.
     */
    private UpdateNovelRepository updateNovelRepository() {
      return new UpdateNovelRepository(remoteUpdateNovelDataSource());
    }

    private GetUpdateNovelUseCase getUpdateNovelUseCase() {
      return new GetUpdateNovelUseCase(updateNovelRepository());
    }

    /**
     * Over viewerRepository(); requested only by ViewerContentsViewModel.
     */
    private GetCurationViewerUseCase getCurationViewerUseCase() {
      return new GetCurationViewerUseCase(viewerRepository());
    }

    /**
     * This and InsertReadItemEpisodeReadUseCase below are requested by ViewerContentsViewModel and
     * ViewerViewModel.
     */
    private InsertEpisodeInfoUseCase insertEpisodeInfoUseCase() {
      return new InsertEpisodeInfoUseCase(viewerRepository());
    }

    private InsertReadItemEpisodeReadUseCase insertReadItemEpisodeReadUseCase() {
      return new InsertReadItemEpisodeReadUseCase(viewerRepository());
    }

    /**
     * Assigns one SwitchingProvider per view model. The id passed here must equal that view
     * model's case label in SwitchingProvider.get: allDayViewModelProvider uses id 0 and builds
     * AllDayViewModel, viewerViewModelProvider uses id 55 and builds ViewerViewModel. A mismatched
     * id would build another class behind the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.allDayViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.bFWebViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.baseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.buyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.commentUserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.commentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.dayOfTheWeekViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.epubViewerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.freeChargeListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.helpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.moreCouponViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.moreEventViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.moreGameViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.moreHelpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.moreSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.moreTabViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.myChargeHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.myCoinHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.myGiveHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.myLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.myLogoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.myOrderMultipleHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.myReadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.myRefundHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.myTicketReceivableViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.myTicketUsableViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.myTicketUsedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.myUseHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.myViewAllViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.myViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.noticeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.notificationTabViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.previewerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.pushTransformViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.rankViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.reCommentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.runBuyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.searchResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.secessionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.selectBuyCheckViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.selectBuyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.seriesHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.seriesViewAllViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.serviceCheckViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.superTicketDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.tagSeriesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.termsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.updateNovelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.viewerBottomToolbarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.viewerContentsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.viewerSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.viewerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
    }

    /**
     * A single class stands in for all 56 view-model providers: the int id picks which constructor
     * call get() runs. It keeps all three components so each case can reach both this component's
     * private factories and the root's use cases.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; the valid range is 0 to 55, and anything else reaches the default
       * branch.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every branch builds a new object and new use cases on each call; nothing is cached here.
        switch (id) {
          case 0: // com.sybenex.android.buff.feature.home.AllDayViewModel 
          return (T) new AllDayViewModel(viewModelCImpl.getTodayWebtoonUseCase());

          case 1: // com.sybenex.android.buff.feature.common.BFWebViewViewModel 
          // Receives two use cases, each built through its own bFWebViewRepository() call.
          return (T) new BFWebViewViewModel(viewModelCImpl.getEventInfoUseCase(), viewModelCImpl.getSsoTokenUseCase());

          case 2: // com.sybenex.android.buff.base.BaseViewModel 
          // Thirteen arguments: one notice use case, nine search use cases each over its own
          // SearchRepository, the log use case from mainRepository(), and two root-level use
          // cases, GetInfoAppUseCase and ClearAllTablesUseCase.
          return (T) new BaseViewModel(viewModelCImpl.getSingleNoticeUseCase(), viewModelCImpl.getSearchUseCase(), viewModelCImpl.getSearchKeywordListUseCase(), viewModelCImpl.getSearchKeywordSearchUseCase(), viewModelCImpl.getSearchHistoryListUseCase(), viewModelCImpl.deleteSearchHistoryUseCase(), viewModelCImpl.deleteSearchAllHistoryUseCase(), viewModelCImpl.insertSearchHistoryUseCase(), viewModelCImpl.updateSearchHistoryUseCase(), viewModelCImpl.getSearchHistoryItemUseCase(), singletonCImpl.getInfoAppUseCase(), viewModelCImpl.postLogAppUseCase(), singletonCImpl.clearAllTablesUseCase());

          case 3: // com.sybenex.android.buff.feature.common.BuyViewModel 
          // Fourteen arguments, four of them from the root. Constructing it creates seven
          // RunBuyRepository objects, four CommonRepository objects and three BuyRepository
          // objects, all over the one RetrofitService.
          return (T) new BuyViewModel(viewModelCImpl.getTicketInfoUseCase(), viewModelCImpl.getSeriesInfoUseCase(), viewModelCImpl.getEpisodeInfoUseCase(), viewModelCImpl.getCoinBalanceUseCase(), singletonCImpl.getInfoAppUseCase(), viewModelCImpl.postOrderCoinUseCase(), viewModelCImpl.postOrderMoamuUseCase(), viewModelCImpl.postOrderTicketUseCase(), singletonCImpl.getCoinGoodsUseCase(), singletonCImpl.getCoinInfoUseCase(), viewModelCImpl.getCheckPurchaseGoodsUseCase(), singletonCImpl.postCoinResultInAppUseCase(), viewModelCImpl.putCoinLogConversionUseCase(), viewModelCImpl.getTicketSubscribeUseCase());

          case 4: // com.sybenex.android.buff.feature.series.CommentUserViewModel 
          // All six arguments come from commentUserRepository(), so this view model owns six
          // repository objects.
          return (T) new CommentUserViewModel(viewModelCImpl.postCommentsBlockUserUseCase(), viewModelCImpl.postCommentsUnBlockUserUseCase(), viewModelCImpl.postReportCommentUseCase(), viewModelCImpl.postReportRecommentUseCase(), viewModelCImpl.postReplyLikeUseCase(), viewModelCImpl.getCommentsBlockUserUseCase());

          case 5: // com.sybenex.android.buff.feature.series.CommentViewModel 
          // Four arguments come from commentRepository() and the last, GetAutoCommentsUseCase,
          // from mainRepository().
          return (T) new CommentViewModel(viewModelCImpl.getCommentUseCase(), viewModelCImpl.postRegisterCommentUseCase(), viewModelCImpl.deleteCommentUseCase(), viewModelCImpl.postLikeCommentUseCase(), viewModelCImpl.getAutoCommentsUseCase());

          case 6: // com.sybenex.android.buff.feature.home.DayOfTheWeekViewModel 
          // Receives the same use-case type as case 0, built independently.
          return (T) new DayOfTheWeekViewModel(viewModelCImpl.getTodayWebtoonUseCase());

          case 7: // com.sybenex.android.buff.feature.series.EpubViewerViewModel 
          // Seven arguments: five over commonRepository() and two over viewerRepository(), the
          // latter touching EpisodeReadDao and EpisodeContentDao.
          return (T) new EpubViewerViewModel(viewModelCImpl.postUpdatePushDeviceUseCase(), viewModelCImpl.postSeriesPinUseCase(), viewModelCImpl.postSeriesRatingScoreUseCase(), viewModelCImpl.postSeriesLikeUseCase(), viewModelCImpl.getBannersUseCase(), viewModelCImpl.updateScrollEpisodeReadUseCase(), viewModelCImpl.getLocalEpisodeInfoUseCase());

          case 8: // com.sybenex.android.buff.feature.more.FreeChargeListViewModel 
          // Its only dependency comes from the root's getInfoAppUseCase().
          return (T) new FreeChargeListViewModel(singletonCImpl.getInfoAppUseCase());

          case 9: // com.sybenex.android.buff.feature.more.HelpViewModel 
          return (T) new HelpViewModel(viewModelCImpl.getFaqUseCase());

          case 10: // com.sybenex.android.buff.feature.home.HomeViewModel 
          // Seven arguments mixing four repository chains: banners from commonRepository(), three
          // home use cases, two removal use cases from seriesHomeRepository(), and
          // GetEpisodeInfoUseCase from runBuyRepository().
          return (T) new HomeViewModel(viewModelCImpl.getBannersUseCase(), viewModelCImpl.getHomeContentUseCase(), viewModelCImpl.getHomeListUseCase(), viewModelCImpl.getSimpleSeriesInfoUseCase(), viewModelCImpl.removeEpisodeUseCase(), viewModelCImpl.removeEpisodeInfoUseCase(), viewModelCImpl.getEpisodeInfoUseCase());

          case 11: // com.sybenex.android.buff.feature.common.LoginViewModel 
          // Login use cases come from the root's loginRepository(), so building it creates three
          // LoginRepository objects, each with a remote source holding the application Context,
          // plus one CommonRepository for GetCoinInfoUseCase.
          return (T) new LoginViewModel(viewModelCImpl.postLoginTokenUseCase(), viewModelCImpl.getUserInfoUseCase(), singletonCImpl.getCoinInfoUseCase(), viewModelCImpl.postAdInfoUseCase());

          case 12: // com.sybenex.android.buff.feature.MainViewModel 
          // A single push-device use case over commonRepository().
          return (T) new MainViewModel(viewModelCImpl.postUpdatePushDeviceUseCase());

          case 13: // com.sybenex.android.buff.feature.more.MoreCouponViewModel 
          // One use case from the coupon chain and one from the root.
          return (T) new MoreCouponViewModel(viewModelCImpl.postRegisteredCouponUseCase(), singletonCImpl.getInfoAppUseCase());

          case 14: // com.sybenex.android.buff.feature.more.MoreEventViewModel 
          return (T) new MoreEventViewModel(viewModelCImpl.getEventsUseCase(), singletonCImpl.getInfoAppUseCase());

          case 15: // com.sybenex.android.buff.feature.more.MoreGameViewModel 
          // Game list from its own chain, banners from commonRepository().
          return (T) new MoreGameViewModel(viewModelCImpl.getGameListUseCase(), viewModelCImpl.getBannersUseCase());

          case 16: // com.sybenex.android.buff.feature.more.MoreHelpViewModel 
          return (T) new MoreHelpViewModel(singletonCImpl.getInfoAppUseCase());

          case 17: // com.sybenex.android.buff.feature.more.MoreSettingViewModel 
          // Push-device use case and the root's app-info use case.
          return (T) new MoreSettingViewModel(viewModelCImpl.postUpdatePushDeviceUseCase(), singletonCImpl.getInfoAppUseCase());

          case 18: // com.sybenex.android.buff.feature.more.MoreTabViewModel 
          return (T) new MoreTabViewModel(viewModelCImpl.getBannersUseCase());

          case 19: // com.sybenex.android.buff.feature.my.MyChargeHistoryViewModel 
          // Charge history from coinHistoryRepository().
          return (T) new MyChargeHistoryViewModel(viewModelCImpl.getChargeHistoryUseCase());

          case 20: // com.sybenex.android.buff.feature.my.MyCoinHistoryViewModel 
          return (T) new MyCoinHistoryViewModel(viewModelCImpl.getCoinBalanceUseCase());

          case 21: // com.sybenex.android.buff.feature.my.MyGiveHistoryViewModel 
          return (T) new MyGiveHistoryViewModel(viewModelCImpl.getGiveHistoryUseCase());

          case 22: // com.sybenex.android.buff.feature.my.MyLoginViewModel 
          // Six arguments drawn from the root, loginRepository(), myTicketRepository(),
          // commonRepository() and myRepository().
          return (T) new MyLoginViewModel(singletonCImpl.getInfoAppUseCase(), viewModelCImpl.getUserInfoUseCase(), viewModelCImpl.getTicketSubscribeInfoUseCase(), viewModelCImpl.getCoinBalanceUseCase(), viewModelCImpl.getMySeriesUseCase(), singletonCImpl.getCoinInfoUseCase());

          case 23: // com.sybenex.android.buff.feature.my.MyLogoutViewModel 
          // Three arguments from three chains: commonRepository(), myRepository() and
          // myReadRepository().
          return (T) new MyLogoutViewModel(viewModelCImpl.getBannersUseCase(), viewModelCImpl.getLocalMyTabMyReadsUseCase(), viewModelCImpl.getSimpleSeriesInfoListUseCase());

          case 24: // com.sybenex.android.buff.feature.my.MyOrderMultipleHistoryViewModel 
          return (T) new MyOrderMultipleHistoryViewModel(viewModelCImpl.getMyOrderMultipleInfoUseCase());

          case 25: // com.sybenex.android.buff.feature.home.MyReadViewModel 
          // All five arguments are built on myReadRepository(), so this view model holds five
          // repositories over the same MyReadDao and EpisodeReadDao.
          return (T) new MyReadViewModel(viewModelCImpl.getMyReadsUseCase(), viewModelCImpl.deleteMyReadsUseCase(), viewModelCImpl.getSimpleSeriesInfoListUseCase(), viewModelCImpl.getLocalMyReadsUseCase(), viewModelCImpl.removeLocalMyReadsUseCase());

          case 26: // com.sybenex.android.buff.feature.my.MyRefundHistoryViewModel 
          // Refund history from coinHistoryRepository() plus two use cases from loginRepository().
          return (T) new MyRefundHistoryViewModel(viewModelCImpl.getRefundHistoryUseCase(), viewModelCImpl.getUserInfoUseCase(), viewModelCImpl.postAdInfoUseCase());

          case 27: // com.sybenex.android.buff.feature.my.MyTicketReceivableViewModel 
          return (T) new MyTicketReceivableViewModel(viewModelCImpl.getTicketReceivableUseCase(), viewModelCImpl.getTicketSubscribeUseCase());

          case 28: // com.sybenex.android.buff.feature.my.MyTicketUsableViewModel 
          // Single usable-ticket use case from myTicketRepository().
          return (T) new MyTicketUsableViewModel(viewModelCImpl.getTicketSubscribeUsableUseCase());

          case 29: // com.sybenex.android.buff.feature.my.MyTicketUsedViewModel 
          return (T) new MyTicketUsedViewModel(viewModelCImpl.getTicketAllUsedUseCase());

          case 30: // com.sybenex.android.buff.feature.my.MyUseHistoryViewModel 
          return (T) new MyUseHistoryViewModel(viewModelCImpl.getUseHistoryUseCase());

          case 31: // com.sybenex.android.buff.feature.my.MyViewAllViewModel 
          // Five arguments: three from myViewAllRepository() and two from commonRepository().
          return (T) new MyViewAllViewModel(viewModelCImpl.getMyPinUseCase(), viewModelCImpl.getMyBuyUseCase(), viewModelCImpl.postSeriesNotificationUseCase(), viewModelCImpl.postSeriesPinUseCase(), viewModelCImpl.postUpdatePushDeviceUseCase());

          case 32: // com.sybenex.android.buff.feature.my.MyViewModel 
          // Built with no arguments, so requesting it creates no repositories or data sources.
          return (T) new MyViewModel();

          case 33: // com.sybenex.android.buff.feature.more.NoticeViewModel 
          return (T) new NoticeViewModel(viewModelCImpl.getNoticeListUseCase());

          case 34: // com.sybenex.android.buff.feature.notification.NotificationTabViewModel 
          // One network-backed use case and two purely local notification use cases over the
          // shared NotificationDao.
          return (T) new NotificationTabViewModel(viewModelCImpl.postUpdatePushDeviceUseCase(), viewModelCImpl.deleteNotificationWhereDateUseCase(), viewModelCImpl.getAllNotificationListUseCase());

          case 35: // com.sybenex.android.buff.feature.home.PreviewerViewModel 
          return (T) new PreviewerViewModel(viewModelCImpl.getPreviewUseCase(), viewModelCImpl.postSeriesPinUseCase());

          case 36: // com.sybenex.android.buff.feature.common.PushTransformViewModel 
          // Single use case from commonRepository().
          return (T) new PushTransformViewModel(viewModelCImpl.getSendPushStatisticsLogUseCase());

          case 37: // com.sybenex.android.buff.feature.home.RankViewModel 
          return (T) new RankViewModel(viewModelCImpl.getRankAllListUseCase());

          case 38: // com.sybenex.android.buff.feature.series.ReCommentViewModel 
          // Five arguments: two from commentRepository() and three from reCommentRepository().
          return (T) new ReCommentViewModel(viewModelCImpl.getReCommentUseCase(), viewModelCImpl.deleteCommentUseCase(), viewModelCImpl.postLikeCommentUseCase(), viewModelCImpl.postRegisterReCommentUseCase(), viewModelCImpl.deleteReCommentUseCase());

          case 39: // com.sybenex.android.buff.feature.series.RunBuyViewModel 
          // Five arguments overlapping with BuyViewModel's first five, built as independent
          // copies.
          return (T) new RunBuyViewModel(viewModelCImpl.getTicketInfoUseCase(), viewModelCImpl.getSeriesInfoUseCase(), viewModelCImpl.getEpisodeInfoUseCase(), viewModelCImpl.getCoinBalanceUseCase(), singletonCImpl.getInfoAppUseCase());

          case 40: // com.sybenex.android.buff.feature.search.SearchResultViewModel 
          return (T) new SearchResultViewModel(viewModelCImpl.getGenreSeriesSearchUseCase());

          case 41: // com.sybenex.android.buff.feature.more.SecessionViewModel 
          // Three use cases from secessionRepository().
          return (T) new SecessionViewModel(viewModelCImpl.getCoinAllPaidHavingUseCase(), viewModelCImpl.postSecessionUseCase(), viewModelCImpl.postSecessionCancelUseCase());

          case 42: // com.sybenex.android.buff.feature.series.SelectBuyCheckViewModel 
          // Both arguments come from selectBuyRepository().
          return (T) new SelectBuyCheckViewModel(viewModelCImpl.postOrderMultipleCheckUseCase(), viewModelCImpl.postOrderMultipleUseCase());

          case 43: // com.sybenex.android.buff.feature.series.SelectBuyViewModel 
          // Three selection-purchase use cases plus the coin balance from commonRepository().
          return (T) new SelectBuyViewModel(viewModelCImpl.getSelectBuyInfoUseCase(), viewModelCImpl.getMultipleOrderEpisodeListUseCase(), viewModelCImpl.postOrderMultipleCheckUseCase(), viewModelCImpl.getCoinBalanceUseCase());

          case 44: // com.sybenex.android.buff.feature.series.SeriesHomeViewModel 
          // The largest constructor here, with twenty-one arguments; twelve of them come from
          // seriesHomeRepository(), so building it creates twelve repositories and twenty-four
          // data sources over one RetrofitService and three shared DAOs.
          return (T) new SeriesHomeViewModel(viewModelCImpl.getSeriesInfoUseCase(), viewModelCImpl.getTicketInfoUseCase(), viewModelCImpl.getEpisodeInfoUseCase(), viewModelCImpl.getEpisodesUseCase(), viewModelCImpl.postSetSeriesHomePinUseCase(), viewModelCImpl.postSetSeriesHomeNotificationUseCase(), viewModelCImpl.getTicketSubscribeUseCase(), viewModelCImpl.getContentsUseCase(), singletonCImpl.getInfoAppUseCase(), viewModelCImpl.getUserInfoUseCase(), viewModelCImpl.postAdInfoUseCase(), viewModelCImpl.getMultipleOrderEpisodeListUseCase(), viewModelCImpl.postUpdatePushDeviceUseCase(), viewModelCImpl.removeEpisodeUseCase(), viewModelCImpl.removeEpisodeInfoUseCase(), viewModelCImpl.insertSeriesDbUseCase(), viewModelCImpl.insertMyReadUseCase(), viewModelCImpl.updateSeriesDbUseCase(), viewModelCImpl.getReadItemUseCase(), viewModelCImpl.getReadListUseCase(), viewModelCImpl.getLocalSeriesInfoUseCase());

          case 45: // com.sybenex.android.buff.feature.home.SeriesViewAllViewModel 
          // Four list use cases, each over its own SeriesViewAllRepository.
          return (T) new SeriesViewAllViewModel(viewModelCImpl.getOriginalAllListUseCase(), viewModelCImpl.getNewAllListUseCase(), viewModelCImpl.getWaitFreeAllListUseCase(), viewModelCImpl.getDiscountAllListUseCase());

          case 46: // com.sybenex.android.buff.feature.common.ServiceCheckViewModel 
          // Only the root's app-info use case.
          return (T) new ServiceCheckViewModel(singletonCImpl.getInfoAppUseCase());

          case 47: // com.sybenex.android.buff.feature.splash.SplashViewModel 
          // Eight arguments: three from loginRepository(), three from commonRepository() and two
          // from the root, so the first SplashViewModel built is likely where the RetrofitService
          // chain is first created.
          return (T) new SplashViewModel(viewModelCImpl.getApiInfoUseCase(), singletonCImpl.getInfoAppUseCase(), viewModelCImpl.getUserInfoUseCase(), viewModelCImpl.getSendPushStatisticsLogUseCase(), singletonCImpl.getCoinInfoUseCase(), viewModelCImpl.postAdInfoUseCase(), viewModelCImpl.postRegisterPushDeviceUseCase(), viewModelCImpl.postLoginTokenUseCase());

          case 48: // com.sybenex.android.buff.feature.common.SuperTicketDetailViewModel 
          // The ticket-detail use case comes from the root; the subscription use case from
          // commonRepository().
          return (T) new SuperTicketDetailViewModel(singletonCImpl.getSuperTicketDetailUseCase(), viewModelCImpl.getTicketSubscribeUseCase());

          case 49: // com.sybenex.android.buff.feature.common.TagSeriesViewModel 
          return (T) new TagSeriesViewModel(viewModelCImpl.getTagSeriesListUseCase());

          case 50: // com.sybenex.android.buff.feature.splash.TermsViewModel 
          return (T) new TermsViewModel(viewModelCImpl.postAgreementUseCase());

          case 51: // com.sybenex.android.buff.feature.home.UpdateNovelViewModel 
          return (T) new UpdateNovelViewModel(viewModelCImpl.getUpdateNovelUseCase());

          case 52: // com.sybenex.android.buff.feature.series.ViewerBottomToolbarViewModel 
          // No-argument constructor, like cases 32 and 54.
          return (T) new ViewerBottomToolbarViewModel();

          case 53: // com.sybenex.android.buff.feature.series.ViewerContentsViewModel 
          // Seven arguments: one from seriesHomeRepository(), two from runBuyRepository() and four
          // from viewerRepository().
          return (T) new ViewerContentsViewModel(viewModelCImpl.getContentsUseCase(), viewModelCImpl.getTicketInfoUseCase(), viewModelCImpl.getEpisodeInfoUseCase(), viewModelCImpl.getCurationViewerUseCase(), viewModelCImpl.getLocalEpisodeInfoUseCase(), viewModelCImpl.insertEpisodeInfoUseCase(), viewModelCImpl.insertReadItemEpisodeReadUseCase());

          case 54: // com.sybenex.android.buff.feature.series.ViewerSettingViewModel 
          // No-argument constructor; requesting it builds nothing else.
          return (T) new ViewerSettingViewModel();

          case 55: // com.sybenex.android.buff.feature.series.ViewerViewModel 
          // Ten arguments: one from seriesHomeRepository(), five from commonRepository() and four
          // from viewerRepository().
          return (T) new ViewerViewModel(viewModelCImpl.getContentsUseCase(), viewModelCImpl.postUpdatePushDeviceUseCase(), viewModelCImpl.postSeriesPinUseCase(), viewModelCImpl.postSeriesRatingScoreUseCase(), viewModelCImpl.postSeriesLikeUseCase(), viewModelCImpl.getBannersUseCase(), viewModelCImpl.getLocalEpisodeInfoUseCase(), viewModelCImpl.insertEpisodeInfoUseCase(), viewModelCImpl.insertReadItemEpisodeReadUseCase(), viewModelCImpl.updateScrollEpisodeReadUseCase());

          // Reached only by an id outside 0 to 55; throws AssertionError carrying the bad id, so a
          // wrong number in initialize() fails on first use instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component spanning an activity's retained state. It creates activity builders and is the
  // parent passed to every view-model component. Its single binding, ActivityRetainedLifecycle, is
  // cached by DoubleCheck, so all callers on one instance get the same lifecycle object.
  private static final class ActivityRetainedCImpl extends BuffApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned once in initialize(); the lifecycle is created on the first get() and reused
     * afterwards.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck defers the inner provider until the first get() and then returns the cached
      // lifecycle for the life of this component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder, so each activity gets its own ActivityCImpl while sharing
      // this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached lifecycle; the first call runs case 0 below, every later call returns
      // that same object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-dispatch pattern as the other providers, with a single valid case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Calls the static provide method directly; the result becomes the one lifecycle held by
          // the surrounding DoubleCheck.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component for a Service. Only BFFirebaseMessagingService receives anything: an
  // InsertNotificationUseCase whose chain mirrors the notification chain in ViewModelCImpl.
  private static final class ServiceCImpl extends BuffApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Private copy of the same factory in ViewModelCImpl; both wrap the root's single
     * NotificationDao.
     */
    private LocalNotificationDataSource localNotificationDataSource() {
      return new LocalNotificationDataSource(singletonCImpl.provideNotificationDaoProvider.get());
    }

    /**
     * A new repository per injection, with no network source.
     */
    private NotificationRepository notificationRepository() {
      return new NotificationRepository(localNotificationDataSource());
    }

    /**
     * Built fresh for each injection call.
     */
    private InsertNotificationUseCase insertNotificationUseCase() {
      return new InsertNotificationUseCase(notificationRepository());
    }

    @Override
    public void injectBFFirebaseMessagingService(BFFirebaseMessagingService bFFirebaseMessagingService) {
      // The public entry point delegates to the private helper, which performs the field
      // injection.
      injectBFFirebaseMessagingService2(bFFirebaseMessagingService);
    }

    private BFFirebaseMessagingService injectBFFirebaseMessagingService2(
        BFFirebaseMessagingService instance) {
      // Sets the use case on the service through its members injector. The chain ends at the
      // root's NotificationDao, the same DAO object NotificationTabViewModel reads and deletes
      // through.
      BFFirebaseMessagingService_MembersInjector.injectInsertNotificationUseCase(instance, insertNotificationUseCase());
      return instance;
    }
  }

  // Root component, living as long as the object returned by build(). It owns the DoubleCheck
  // caches for the database, its six DAOs and the three network objects, plus root-level use cases
  // that are both exposed on SingletonC and called by child components.
  private static final class SingletonCImpl extends BuffApplication_HiltComponents.SingletonC {
    /**
     * Kept so each Context lookup goes through ApplicationContextModule_ProvideContextFactory; the
     * database, OkHttp and Retrofit providers and the login data source all read it.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Passed to every SwitchingProvider and child builder, so they can reach this root's providers
     * and private helpers.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Backs all six DAO providers: each DAO case calls provideBFDatabaseProvider.get(), so the
     * database object is created once and reused.
     */
    private Provider<BFDatabase> provideBFDatabaseProvider;

    private Provider<MyReadDao> provideMyReadDaoProvider;

    private Provider<EpisodeReadDao> provideEpisodeReadDaoProvider;

    /**
     * Read by every Remote data source factory in this class; requesting it may trigger creation
     * of Retrofit and the OkHttp client.
     */
    private Provider<RetrofitService> provideRetrofitServiceProvider;

    /**
     * Needed only by case 3, which builds the RetrofitService from it.
     */
    private Provider<Retrofit> provideBuffRetrofitProvider;

    /**
     * Needed only by case 4, which builds Retrofit from it.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<SearchHistoryDao> provideSearchHistoryDaoProvider;

    private Provider<EpisodeContentDao> provideEpisodeContentDaoProvider;

    private Provider<SeriesDao> provideSeriesDaoProvider;

    private Provider<NotificationDao> provideNotificationDaoProvider;

    /**
     * Stores the module before initialize(), so providers that later read applicationContextModule
     * find it set.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Every provider here is wrapped in DoubleCheck, which runs its SwitchingProvider once and
     * returns the cached result afterwards. Nothing is fetched during initialize(), so all ten
     * fields are set before any get() runs, whatever their order.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideBFDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<BFDatabase>(singletonCImpl, 0));
      this.provideMyReadDaoProvider = DoubleCheck.provider(new SwitchingProvider<MyReadDao>(singletonCImpl, 1));
      this.provideEpisodeReadDaoProvider = DoubleCheck.provider(new SwitchingProvider<EpisodeReadDao>(singletonCImpl, 2));
      // The assignment order follows the network dependency chain: OkHttpClient (id 5), then
      // Retrofit (id 4), then RetrofitService (id 3).
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 5));
      this.provideBuffRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 4));
      this.provideRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitService>(singletonCImpl, 3));
      this.provideSearchHistoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<SearchHistoryDao>(singletonCImpl, 6));
      this.provideEpisodeContentDaoProvider = DoubleCheck.provider(new SwitchingProvider<EpisodeContentDao>(singletonCImpl, 7));
      this.provideSeriesDaoProvider = DoubleCheck.provider(new SwitchingProvider<SeriesDao>(singletonCImpl, 8));
      this.provideNotificationDaoProvider = DoubleCheck.provider(new SwitchingProvider<NotificationDao>(singletonCImpl, 9));
    }

    /**
     * Empty body: the application object gains no fields from this call.
     */
    @Override
    public void injectBuffApplication(BuffApplication buffApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set: no module in this graph contributes a value for the fragment getContext
      // setting.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder per call; each ActivityRetainedCImpl it builds has its own lifecycle cache.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new builder per call; services attach directly to the root.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Unlike the other local sources, this one takes the BFDatabase object itself along with
     * MyReadDao and EpisodeReadDao, so calling it creates the database if nothing else has yet.
     */
    private LocalDatabaseDataSource localDatabaseDataSource() {
      return new LocalDatabaseDataSource(provideBFDatabaseProvider.get(), provideMyReadDaoProvider.get(), provideEpisodeReadDaoProvider.get());
    }

    private DatabaseRepository databaseRepository() {
      // A new repository per call; it backs the four table-clearing and removal use cases below.
      return new DatabaseRepository(localDatabaseDataSource());
    }

    @Override
    public ClearAllTablesUseCase clearAllTablesUseCase() {
      // Requested by BaseViewModel through case 2; the other three database use cases are exposed
      // only through the SingletonC type.
      return new ClearAllTablesUseCase(databaseRepository());
    }

    @Override
    public RemoveAllMyReadUseCase removeAllMyReadUseCase() {
      return new RemoveAllMyReadUseCase(databaseRepository());
    }

    @Override
    public RemoveReadAllEpisodeReadUseCase removeReadAllEpisodeReadUseCase() {
      return new RemoveReadAllEpisodeReadUseCase(databaseRepository());
    }

    @Override
    public RemoveInfoAllEpisodeReadUseCase removeInfoAllEpisodeReadUseCase() {
      return new RemoveInfoAllEpisodeReadUseCase(databaseRepository());
    }

    /**
     * Private yet called from ViewModelCImpl through runBuyRepository() below, which nested
     * classes of the same top-level class may access.
     */
    private RemoteRunBuyDataSource remoteRunBuyDataSource() {
      return new RemoteRunBuyDataSource(provideRetrofitServiceProvider.get());
    }

    private RunBuyRepository runBuyRepository() {
      // Backs six use cases in ViewModelCImpl and GetCoinGoodsUseCase here; each call builds a new
      // repository and a new remote source.
      return new RunBuyRepository(remoteRunBuyDataSource());
    }

    @Override
    public GetCoinGoodsUseCase getCoinGoodsUseCase() {
      // Requested only by BuyViewModel in this graph.
      return new GetCoinGoodsUseCase(runBuyRepository());
    }

    private RemoteBuyDataSource remoteBuyDataSource() {
      return new RemoteBuyDataSource(provideRetrofitServiceProvider.get());
    }

    private BuyRepository buyRepository() {
      // Backs PostCoinResultInAppUseCase here and two BuyViewModel use cases in ViewModelCImpl.
      return new BuyRepository(remoteBuyDataSource());
    }

    @Override
    public PostCoinResultInAppUseCase postCoinResultInAppUseCase() {
      return new PostCoinResultInAppUseCase(buyRepository());
    }

    private RemoteCommonDataSource remoteCommonDataSource() {
      return new RemoteCommonDataSource(provideRetrofitServiceProvider.get());
    }

    /**
     * The most widely reused repository factory: ten use cases in ViewModelCImpl and three here
     * are built on it, each call creating its own repository over the shared RetrofitService.
     */
    private CommonRepository commonRepository() {
      return new CommonRepository(remoteCommonDataSource());
    }

    @Override
    public GetCoinInfoUseCase getCoinInfoUseCase() {
      // Requested by BuyViewModel, LoginViewModel, MyLoginViewModel and SplashViewModel.
      return new GetCoinInfoUseCase(commonRepository());
    }

    private RemoteLogDataSource remoteLogDataSource() {
      return new RemoteLogDataSource(provideRetrofitServiceProvider.get());
    }

    /**
     * Backs three log use cases exposed through SingletonC; no view model in this class requests
     * them.
     */
    private LogRepository logRepository() {
      return new LogRepository(remoteLogDataSource());
    }

    @Override
    public PostClickLogUseCase postClickLogUseCase() {
      return new PostClickLogUseCase(logRepository());
    }

    @Override
    public PostSeriesLogUseCase postSeriesLogUseCase() {
      return new PostSeriesLogUseCase(logRepository());
    }

    @Override
    public PostEpisodeReadLogUseCase postEpisodeReadLogUseCase() {
      return new PostEpisodeReadLogUseCase(logRepository());
    }

    private RemoteSuperTicketDetailDataSource remoteSuperTicketDetailDataSource() {
      return new RemoteSuperTicketDetailDataSource(provideRetrofitServiceProvider.get());
    }

    private SuperTicketDetailRepository superTicketDetailRepository() {
      // Remote-only repository; its use case goes to SuperTicketDetailViewModel through case 48.
      return new SuperTicketDetailRepository(remoteSuperTicketDetailDataSource());
    }

    @Override
    public GetSuperTicketDetailUseCase getSuperTicketDetailUseCase() {
      return new GetSuperTicketDetailUseCase(superTicketDetailRepository());
    }

    private RemoteLogoutDataSource remoteLogoutDataSource() {
      return new RemoteLogoutDataSource(provideRetrofitServiceProvider.get());
    }

    private LogoutRepository logoutRepository() {
      // Remote-only repository for the logout use case exposed through SingletonC.
      return new LogoutRepository(remoteLogoutDataSource());
    }

    @Override
    public PostLogoutUseCase postLogoutUseCase() {
      return new PostLogoutUseCase(logoutRepository());
    }

    @Override
    public GetInfoAppUseCase getInfoAppUseCase() {
      // Requested by twelve view models, from BaseViewModel to SplashViewModel, each receiving its
      // own use case and CommonRepository.
      return new GetInfoAppUseCase(commonRepository());
    }

    @Override
    public GetErrorJsonUseCase getErrorJsonUseCase() {
      // Another commonRepository() use case, exposed through SingletonC only.
      return new GetErrorJsonUseCase(commonRepository());
    }

    private RemoteLoginDataSource remoteLoginDataSource() {
      // The only data source built with both the application Context and the RetrofitService; the
      // Context is fetched from the stored module on every call.
      return new RemoteLoginDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRetrofitServiceProvider.get());
    }

    private LoginRepository loginRepository() {
      // Private, but called from ViewModelCImpl for the login, user-info and ad-info use cases.
      return new LoginRepository(remoteLoginDataSource());
    }

    @Override
    public CallLoginTokenUseCase callLoginTokenUseCase() {
      // Exposed through SingletonC; built on a fresh LoginRepository like the view-model login use
      // cases.
      return new CallLoginTokenUseCase(loginRepository());
    }

    /**
     * Id dispatch for the root's ten cached bindings; each instance is wrapped in DoubleCheck by
     * initialize(), so each case runs at most once per root.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 9 match the numbers passed in initialize(); the same id must appear in both
        // places for a field to get its intended object.
        switch (id) {
          case 0: // com.sybenex.android.buff.core.database.BFDatabase 
          // Case 0 needs only the application Context; every DAO case below depends on it.
          return (T) DatabaseModule_ProvideBFDatabaseFactory.provideBFDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.sybenex.android.buff.core.database.MyReadDao 
          // DAO cases 1, 2, 6, 7, 8 and 9 each call provideBFDatabaseProvider.get(), so whichever
          // DAO is requested first also creates the database.
          return (T) DatabaseModule_ProvideMyReadDaoFactory.provideMyReadDao(singletonCImpl.provideBFDatabaseProvider.get());

          case 2: // com.sybenex.android.buff.core.database.EpisodeReadDao 
          return (T) DatabaseModule_ProvideEpisodeReadDaoFactory.provideEpisodeReadDao(singletonCImpl.provideBFDatabaseProvider.get());

          case 3: // com.sybenex.android.buff.core.network.RetrofitService 
          // Case 3 requests Retrofit, which triggers case 4, which requests OkHttpClient through
          // case 5, so one call here can create all three network objects.
          return (T) NetworkModule_ProvideRetrofitServiceFactory.provideRetrofitService(singletonCImpl.provideBuffRetrofitProvider.get());

          case 4: // retrofit2.Retrofit 
          // Retrofit is built from the application Context plus the cached OkHttpClient.
          return (T) NetworkModule_ProvideBuffRetrofitFactory.provideBuffRetrofit(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideOkHttpClientProvider.get());

          case 5: // okhttp3.OkHttpClient 
          // The client needs only the application Context, so it is the first network object
          // completed.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.sybenex.android.buff.core.database.SearchHistoryDao 
          return (T) DatabaseModule_ProvideSearchHistoryDaoFactory.provideSearchHistoryDao(singletonCImpl.provideBFDatabaseProvider.get());

          case 7: // com.sybenex.android.buff.core.database.EpisodeContentDao 
          return (T) DatabaseModule_ProvideEpisodeContentDaoFactory.provideEpisodeContentDao(singletonCImpl.provideBFDatabaseProvider.get());

          case 8: // com.sybenex.android.buff.core.database.SeriesDao 
          return (T) DatabaseModule_ProvideSeriesDaoFactory.provideSeriesDao(singletonCImpl.provideBFDatabaseProvider.get());

          case 9: // com.sybenex.android.buff.core.database.NotificationDao 
          return (T) DatabaseModule_ProvideNotificationDaoFactory.provideNotificationDao(singletonCImpl.provideBFDatabaseProvider.get());

          // Any id outside 0 to 9 throws AssertionError carrying the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Created by SingletonCImpl.serviceComponentBuilder(). The Service is required, and services
  // attach straight to the root, with no activity or retained component between them.
  private static final class ServiceCBuilder implements BuffApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null Service is rejected immediately with NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public BuffApplication_HiltComponents.ServiceC build() {
      // Throws if service() was never called, then returns a new ServiceCImpl bound to the root.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Needs nothing beyond the root, so build() has no requirement check.
  private static final class ActivityRetainedCBuilder implements BuffApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public BuffApplication_HiltComponents.ActivityRetainedC build() {
      // Each build() returns a new retained component with its own lifecycle cache, sharing only
      // the root's singletons.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }
}
