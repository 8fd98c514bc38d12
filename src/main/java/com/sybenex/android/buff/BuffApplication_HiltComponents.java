/*
 * Declares the dependency-injection component tree that Dagger and Hilt use to supply objects
 * across the app. SingletonC is the root. Each nested builder module names one subcomponent, and
 * listing that module in a parent's modules makes the subcomponent that parent's child. This gives
 * the chain SingletonC to ActivityRetainedC to ActivityC to FragmentC to ViewWithFragmentC, with
 * ServiceC under SingletonC, ViewModelC under ActivityRetainedC and ViewC under ActivityC. A child
 * can only be built once its parent exists, and it sees its parent's bindings. The injector
 * interfaces each component implements decide which activities, fragments or services it can
 * inject.
 */
package com.sybenex.android.buff;

import com.sybenex.android.buff.base.BaseActivity_GeneratedInjector;
import com.sybenex.android.buff.base.BaseFragmentActivity_GeneratedInjector;
import com.sybenex.android.buff.base.BaseFragment_GeneratedInjector;
import com.sybenex.android.buff.base.BaseViewModel_HiltModules;
import com.sybenex.android.buff.core.database.di.DatabaseModule;
import com.sybenex.android.buff.core.domain.usecase.di.DataBaseInterface;
import com.sybenex.android.buff.core.domain.usecase.di.UseCaseInterface;
import com.sybenex.android.buff.core.network.di.NetworkModule;
import com.sybenex.android.buff.core.push.BFFirebaseMessagingService_GeneratedInjector;
import com.sybenex.android.buff.feature.MainActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.MainViewModel_HiltModules;
import com.sybenex.android.buff.feature.common.BFWebViewActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.common.BFWebViewViewModel_HiltModules;
import com.sybenex.android.buff.feature.common.BuyViewModel_HiltModules;
import com.sybenex.android.buff.feature.common.LoginActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.common.LoginViewModel_HiltModules;
import com.sybenex.android.buff.feature.common.PushTransformActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.common.PushTransformViewModel_HiltModules;
import com.sybenex.android.buff.feature.common.ServiceCheckActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.common.ServiceCheckViewModel_HiltModules;
import com.sybenex.android.buff.feature.common.SuperTicketDetailViewModel_HiltModules;
import com.sybenex.android.buff.feature.common.TagSeriesActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.common.TagSeriesViewModel_HiltModules;
import com.sybenex.android.buff.feature.home.AllDayActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.home.AllDayViewModel_HiltModules;
import com.sybenex.android.buff.feature.home.DayOfTheWeekFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.home.DayOfTheWeekViewModel_HiltModules;
import com.sybenex.android.buff.feature.home.HomeFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.home.HomeViewModel_HiltModules;
import com.sybenex.android.buff.feature.home.MyReadActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.home.MyReadViewModel_HiltModules;
import com.sybenex.android.buff.feature.home.PreviewerFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.home.PreviewerViewModel_HiltModules;
import com.sybenex.android.buff.feature.home.RankViewAllActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.home.RankViewModel_HiltModules;
import com.sybenex.android.buff.feature.home.SeriesViewAllActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.home.SeriesViewAllViewModel_HiltModules;
import com.sybenex.android.buff.feature.home.UpdateNovelActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.home.UpdateNovelViewModel_HiltModules;
import com.sybenex.android.buff.feature.more.FreeChargeListActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.more.FreeChargeListViewModel_HiltModules;
import com.sybenex.android.buff.feature.more.HelpAppFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.more.HelpContentsFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.more.HelpETCFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.more.HelpLoginFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.more.HelpPaymentFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.more.HelpServiceFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.more.HelpViewModel_HiltModules;
import com.sybenex.android.buff.feature.more.ManageBlockedUserActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.more.MoreCouponActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.more.MoreCouponViewModel_HiltModules;
import com.sybenex.android.buff.feature.more.MoreEventActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.more.MoreEventViewModel_HiltModules;
import com.sybenex.android.buff.feature.more.MoreGameActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.more.MoreGameViewModel_HiltModules;
import com.sybenex.android.buff.feature.more.MoreHelpActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.more.MoreHelpViewModel_HiltModules;
import com.sybenex.android.buff.feature.more.MoreSettingActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.more.MoreSettingViewModel_HiltModules;
import com.sybenex.android.buff.feature.more.MoreTabFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.more.MoreTabViewModel_HiltModules;
import com.sybenex.android.buff.feature.more.NotiWebViewActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.more.NoticeSeriesTabFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.more.NoticeServiceTabFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.more.NoticeViewModel_HiltModules;
import com.sybenex.android.buff.feature.more.SecessionActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.more.SecessionCompletedFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.more.SecessionLoginBlockFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.more.SecessionMainFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.more.SecessionViewModel_HiltModules;
import com.sybenex.android.buff.feature.my.MyChargeHistoryFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.my.MyChargeHistoryViewModel_HiltModules;
import com.sybenex.android.buff.feature.my.MyCoinHistoryActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.my.MyCoinHistoryViewModel_HiltModules;
import com.sybenex.android.buff.feature.my.MyGiveHistoryFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.my.MyGiveHistoryViewModel_HiltModules;
import com.sybenex.android.buff.feature.my.MyLoginFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.my.MyLoginViewModel_HiltModules;
import com.sybenex.android.buff.feature.my.MyLogoutFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.my.MyLogoutViewModel_HiltModules;
import com.sybenex.android.buff.feature.my.MyOrderMultipleHistoryActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.my.MyOrderMultipleHistoryViewModel_HiltModules;
import com.sybenex.android.buff.feature.my.MyRefundHistoryFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.my.MyRefundHistoryViewModel_HiltModules;
import com.sybenex.android.buff.feature.my.MyTabFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.my.MyTicketReceivableActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.my.MyTicketReceivableViewModel_HiltModules;
import com.sybenex.android.buff.feature.my.MyTicketUsableFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.my.MyTicketUsableViewModel_HiltModules;
import com.sybenex.android.buff.feature.my.MyTicketUsedFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.my.MyTicketUsedViewModel_HiltModules;
import com.sybenex.android.buff.feature.my.MyUseHistoryFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.my.MyUseHistoryViewModel_HiltModules;
import com.sybenex.android.buff.feature.my.MyViewAllActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.my.MyViewAllViewModel_HiltModules;
import com.sybenex.android.buff.feature.my.MyViewModel_HiltModules;
import com.sybenex.android.buff.feature.notification.NotificationTabFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.notification.NotificationTabViewModel_HiltModules;
import com.sybenex.android.buff.feature.search.SearchResultActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.search.SearchResultViewModel_HiltModules;
import com.sybenex.android.buff.feature.series.CommentActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.series.CommentUserViewModel_HiltModules;
import com.sybenex.android.buff.feature.series.CommentViewModel_HiltModules;
import com.sybenex.android.buff.feature.series.EpubViewerActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.series.EpubViewerFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.series.EpubViewerViewModel_HiltModules;
import com.sybenex.android.buff.feature.series.ReCommentActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.series.ReCommentViewModel_HiltModules;
import com.sybenex.android.buff.feature.series.RunBuyViewModel_HiltModules;
import com.sybenex.android.buff.feature.series.SelectBuyActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.series.SelectBuyCheckActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.series.SelectBuyCheckViewModel_HiltModules;
import com.sybenex.android.buff.feature.series.SelectBuyViewModel_HiltModules;
import com.sybenex.android.buff.feature.series.SeriesHomeActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.series.SeriesHomeViewModel_HiltModules;
import com.sybenex.android.buff.feature.series.ViewerActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.series.ViewerBottomToolbarFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.series.ViewerBottomToolbarViewModel_HiltModules;
import com.sybenex.android.buff.feature.series.ViewerContentsViewModel_HiltModules;
import com.sybenex.android.buff.feature.series.ViewerHorizontalFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.series.ViewerSettingFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.series.ViewerSettingViewModel_HiltModules;
import com.sybenex.android.buff.feature.series.ViewerVerticalFragment_GeneratedInjector;
import com.sybenex.android.buff.feature.series.ViewerViewModel_HiltModules;
import com.sybenex.android.buff.feature.splash.SplashActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.splash.SplashViewModel_HiltModules;
import com.sybenex.android.buff.feature.splash.TermsActivity_GeneratedInjector;
import com.sybenex.android.buff.feature.splash.TermsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested components and modules, and the whole graph is read
 * from their annotations. Adding an injectable screen means adding its injector to the matching
 * component's interface list. Adding a Hilt ViewModel means adding both its KeyModule to
 * ActivityRetainedC and its BindsModule to ViewModelC.
 */
public final class BuffApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; nothing here carries instance state.
   */
  private BuffApplication_HiltComponents() {}

  @Component(
      modules = {
          ApplicationContextModule.class,
          BuffApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          BuffApplication_HiltComponents.ServiceCBuilderModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BuffApplication_GeneratedInjector,
      DataBaseInterface,
      UseCaseInterface,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Child of SingletonC, built through ActivityRetainedCBuilderModule; Hilt keeps it across an
   * activity's configuration changes, so it outlives each ActivityC. Its modules hold one
   * KeyModule per ViewModel. In Hilt's scheme these add the ViewModel's key to a set that
   * HiltViewModelFactory checks to decide whether a requested class is one it creates. Every
   * KeyModule listed here has a matching BindsModule in ViewModelC, and the two lists must be kept
   * in step when a ViewModel is added or removed. ActivityCBuilderModule and
   * ViewModelCBuilderModule make ActivityC and ViewModelC its children.
   */
  @Subcomponent(
      modules = {
          AllDayViewModel_HiltModules.KeyModule.class,
          BFWebViewViewModel_HiltModules.KeyModule.class,
          BaseViewModel_HiltModules.KeyModule.class,
          BuffApplication_HiltComponents.ActivityCBuilderModule.class,
          BuffApplication_HiltComponents.ViewModelCBuilderModule.class,
          BuyViewModel_HiltModules.KeyModule.class,
          CommentUserViewModel_HiltModules.KeyModule.class,
          CommentViewModel_HiltModules.KeyModule.class,
          DayOfTheWeekViewModel_HiltModules.KeyModule.class,
          EpubViewerViewModel_HiltModules.KeyModule.class,
          FreeChargeListViewModel_HiltModules.KeyModule.class,
          HelpViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MoreCouponViewModel_HiltModules.KeyModule.class,
          MoreEventViewModel_HiltModules.KeyModule.class,
          MoreGameViewModel_HiltModules.KeyModule.class,
          MoreHelpViewModel_HiltModules.KeyModule.class,
          MoreSettingViewModel_HiltModules.KeyModule.class,
          MoreTabViewModel_HiltModules.KeyModule.class,
          MyChargeHistoryViewModel_HiltModules.KeyModule.class,
          MyCoinHistoryViewModel_HiltModules.KeyModule.class,
          MyGiveHistoryViewModel_HiltModules.KeyModule.class,
          MyLoginViewModel_HiltModules.KeyModule.class,
          MyLogoutViewModel_HiltModules.KeyModule.class,
          MyOrderMultipleHistoryViewModel_HiltModules.KeyModule.class,
          MyReadViewModel_HiltModules.KeyModule.class,
          MyRefundHistoryViewModel_HiltModules.KeyModule.class,
          MyTicketReceivableViewModel_HiltModules.KeyModule.class,
          MyTicketUsableViewModel_HiltModules.KeyModule.class,
          MyTicketUsedViewModel_HiltModules.KeyModule.class,
          MyUseHistoryViewModel_HiltModules.KeyModule.class,
          MyViewAllViewModel_HiltModules.KeyModule.class,
          MyViewModel_HiltModules.KeyModule.class,
          NoticeViewModel_HiltModules.KeyModule.class,
          NotificationTabViewModel_HiltModules.KeyModule.class,
          PreviewerViewModel_HiltModules.KeyModule.class,
          PushTransformViewModel_HiltModules.KeyModule.class,
          RankViewModel_HiltModules.KeyModule.class,
          ReCommentViewModel_HiltModules.KeyModule.class,
          RunBuyViewModel_HiltModules.KeyModule.class,
          SearchResultViewModel_HiltModules.KeyModule.class,
          SecessionViewModel_HiltModules.KeyModule.class,
          SelectBuyCheckViewModel_HiltModules.KeyModule.class,
          SelectBuyViewModel_HiltModules.KeyModule.class,
          SeriesHomeViewModel_HiltModules.KeyModule.class,
          SeriesViewAllViewModel_HiltModules.KeyModule.class,
          ServiceCheckViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          SuperTicketDetailViewModel_HiltModules.KeyModule.class,
          TagSeriesViewModel_HiltModules.KeyModule.class,
          TermsViewModel_HiltModules.KeyModule.class,
          UpdateNovelViewModel_HiltModules.KeyModule.class,
          ViewerBottomToolbarViewModel_HiltModules.KeyModule.class,
          ViewerContentsViewModel_HiltModules.KeyModule.class,
          ViewerSettingViewModel_HiltModules.KeyModule.class,
          ViewerViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Declares no methods of its own, so building the retained component is exactly what
    // ActivityRetainedComponentBuilder defines. ActivityRetainedCBuilderModule binds this type to
    // that interface so callers holding only the Hilt type can use it.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC, created per activity instance through ActivityCBuilderModule. Each
   * *_GeneratedInjector interface it implements lets that activity type receive its fields from
   * this component, so an activity not in the list cannot be injected here.
   * HiltWrapper_ActivityModule supplies activity-level bindings. The DefaultViewModelFactories
   * module and entry point give activities the factory that routes ViewModel creation to Hilt. The
   * Fragment and View builder modules make FragmentC and ViewC its children.
   */
  @Subcomponent(
      modules = {
          BuffApplication_HiltComponents.FragmentCBuilderModule.class,
          BuffApplication_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector,
      BaseFragmentActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      BFWebViewActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      PushTransformActivity_GeneratedInjector,
      ServiceCheckActivity_GeneratedInjector,
      TagSeriesActivity_GeneratedInjector,
      AllDayActivity_GeneratedInjector,
      MyReadActivity_GeneratedInjector,
      RankViewAllActivity_GeneratedInjector,
      SeriesViewAllActivity_GeneratedInjector,
      UpdateNovelActivity_GeneratedInjector,
      FreeChargeListActivity_GeneratedInjector,
      ManageBlockedUserActivity_GeneratedInjector,
      MoreCouponActivity_GeneratedInjector,
      MoreEventActivity_GeneratedInjector,
      MoreGameActivity_GeneratedInjector,
      MoreHelpActivity_GeneratedInjector,
      MoreSettingActivity_GeneratedInjector,
      NotiWebViewActivity_GeneratedInjector,
      SecessionActivity_GeneratedInjector,
      MyCoinHistoryActivity_GeneratedInjector,
      MyOrderMultipleHistoryActivity_GeneratedInjector,
      MyTicketReceivableActivity_GeneratedInjector,
      MyViewAllActivity_GeneratedInjector,
      SearchResultActivity_GeneratedInjector,
      CommentActivity_GeneratedInjector,
      EpubViewerActivity_GeneratedInjector,
      ReCommentActivity_GeneratedInjector,
      SelectBuyActivity_GeneratedInjector,
      SelectBuyCheckActivity_GeneratedInjector,
      SeriesHomeActivity_GeneratedInjector,
      ViewerActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      TermsActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Hilt's activity component manager reaches this builder through the
    // ActivityComponentBuilderEntryPoint that ActivityRetainedC implements, supplies the activity
    // and builds a fresh ActivityC. The retained component must therefore exist before any
    // activity component can be made.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of ActivityC via ViewCBuilderModule, for views whose host is the activity itself. It
   * declares no modules and no injector interfaces, so it offers only what ActivityC and its
   * ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Obtained through ViewComponentBuilderEntryPoint on ActivityC, so a view can only get this
     * component after its activity's component exists.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Listing this module in ActivityC's modules is what places ViewC beneath ActivityC; moving the
   * module to another component's list would move ViewC with it.
   */
  @Module(
      subcomponents = BuffApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Exposes the concrete ViewC builder under Hilt's generic ViewComponentBuilder type, which is
     * the type the view entry point hands out. Without this binding that request would have
     * nothing to satisfy it.
     */
    @Binds
    ViewComponentBuilder bind(BuffApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Child of ActivityC, one per fragment instance, so fragment objects can use activity-level
   * bindings. The injector interfaces list every fragment type it can inject, and a new fragment
   * needs its injector added here. DefaultViewModelFactories.FragmentEntryPoint gives fragments
   * the same Hilt ViewModel factory that activities get. ViewWithFragmentCBuilderModule and its
   * entry point make ViewWithFragmentC its child.
   */
  @Subcomponent(
      modules = {
          BuffApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements BaseFragment_GeneratedInjector,
      DayOfTheWeekFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      PreviewerFragment_GeneratedInjector,
      HelpAppFragment_GeneratedInjector,
      HelpContentsFragment_GeneratedInjector,
      HelpETCFragment_GeneratedInjector,
      HelpLoginFragment_GeneratedInjector,
      HelpPaymentFragment_GeneratedInjector,
      HelpServiceFragment_GeneratedInjector,
      MoreTabFragment_GeneratedInjector,
      NoticeSeriesTabFragment_GeneratedInjector,
      NoticeServiceTabFragment_GeneratedInjector,
      SecessionCompletedFragment_GeneratedInjector,
      SecessionLoginBlockFragment_GeneratedInjector,
      SecessionMainFragment_GeneratedInjector,
      MyChargeHistoryFragment_GeneratedInjector,
      MyGiveHistoryFragment_GeneratedInjector,
      MyLoginFragment_GeneratedInjector,
      MyLogoutFragment_GeneratedInjector,
      MyRefundHistoryFragment_GeneratedInjector,
      MyTabFragment_GeneratedInjector,
      MyTicketUsableFragment_GeneratedInjector,
      MyTicketUsedFragment_GeneratedInjector,
      MyUseHistoryFragment_GeneratedInjector,
      NotificationTabFragment_GeneratedInjector,
      EpubViewerFragment_GeneratedInjector,
      ViewerBottomToolbarFragment_GeneratedInjector,
      ViewerHorizontalFragment_GeneratedInjector,
      ViewerSettingFragment_GeneratedInjector,
      ViewerVerticalFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached through FragmentComponentBuilderEntryPoint on ActivityC, so a fragment's component
    // can only be built after its host activity's component.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Included in ActivityC's modules, which is what makes FragmentC a child of ActivityC rather
   * than of another component.
   */
  @Module(
      subcomponents = BuffApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets code that knows only FragmentComponentBuilder receive the FragmentC builder; the
     * fragment entry point returns it under that type.
     */
    @Binds
    FragmentComponentBuilder bind(BuffApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Listed in FragmentC's modules, so ViewWithFragmentC hangs beneath FragmentC and can see
   * fragment bindings as well as activity ones.
   */
  @Module(
      subcomponents = BuffApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Maps the concrete builder to the generic type returned by
     * ViewWithFragmentComponentBuilderEntryPoint on FragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        BuffApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Component for views whose host is a fragment. Unlike ViewC it sits under FragmentC, so it sees
   * both fragment and activity bindings. It declares no modules or injectors of its own.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Built only from a fragment's component, so FragmentC for that fragment must exist first.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Listed in ActivityRetainedC's modules, which makes ActivityC a child of the retained component
   * rather than of SingletonC directly.
   */
  @Module(
      subcomponents = BuffApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Hands the ActivityC builder out as ActivityComponentBuilder, the type that
     * ActivityComponentBuilderEntryPoint exposes.
     */
    @Binds
    ActivityComponentBuilder bind(BuffApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Listed in SingletonC's modules; this is the link that places ActivityRetainedC under the root.
   */
  @Module(
      subcomponents = BuffApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Makes the retained builder reachable as ActivityRetainedComponentBuilder, the type returned
     * by the builder entry point that SingletonC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        BuffApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Child of SingletonC, built per service instance through ServiceCBuilderModule.
   * BFFirebaseMessagingService is the only service listed as injectable, so any other service
   * needs its injector added here. With no modules of its own, it draws on the singleton bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements BFFirebaseMessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Obtained through ServiceComponentBuilderEntryPoint on SingletonC, so services can be
     * injected without any activity existing.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Listed in SingletonC's modules, which attaches ServiceC to the root rather than to an
   * activity-level component.
   */
  @Module(
      subcomponents = BuffApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets the service component manager, which knows only ServiceComponentBuilder, get the
     * ServiceC builder.
     */
    @Binds
    ServiceComponentBuilder bind(BuffApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Listed in ActivityRetainedC's modules, so each ViewModelC is a child of the retained component
   * and can use its bindings.
   */
  @Module(
      subcomponents = BuffApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Binds the ViewModelC builder to ViewModelComponentBuilder, the type HiltViewModelFactory
     * uses to make a ViewModel component when a ViewModel is requested.
     */
    @Binds
    ViewModelComponentBuilder bind(BuffApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Child of ActivityRetainedC, built for ViewModels that HiltViewModelFactory creates. Its
   * BindsModule entries, one per ViewModel, feed the map that ViewModelFactoriesEntryPoint
   * exposes. The factory looks up the requested class in that map, so a ViewModel whose
   * BindsModule is absent has no entry for the factory to find.
   * HiltWrapper_HiltViewModelFactory_ViewModelModule supplies bindings the factory relies on
   * inside this component. The list mirrors the KeyModule list in ActivityRetainedC entry for
   * entry.
   */
  @Subcomponent(
      modules = {
          AllDayViewModel_HiltModules.BindsModule.class,
          BFWebViewViewModel_HiltModules.BindsModule.class,
          BaseViewModel_HiltModules.BindsModule.class,
          BuyViewModel_HiltModules.BindsModule.class,
          CommentUserViewModel_HiltModules.BindsModule.class,
          CommentViewModel_HiltModules.BindsModule.class,
          DayOfTheWeekViewModel_HiltModules.BindsModule.class,
          EpubViewerViewModel_HiltModules.BindsModule.class,
          FreeChargeListViewModel_HiltModules.BindsModule.class,
          HelpViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MoreCouponViewModel_HiltModules.BindsModule.class,
          MoreEventViewModel_HiltModules.BindsModule.class,
          MoreGameViewModel_HiltModules.BindsModule.class,
          MoreHelpViewModel_HiltModules.BindsModule.class,
          MoreSettingViewModel_HiltModules.BindsModule.class,
          MoreTabViewModel_HiltModules.BindsModule.class,
          MyChargeHistoryViewModel_HiltModules.BindsModule.class,
          MyCoinHistoryViewModel_HiltModules.BindsModule.class,
          MyGiveHistoryViewModel_HiltModules.BindsModule.class,
          MyLoginViewModel_HiltModules.BindsModule.class,
          MyLogoutViewModel_HiltModules.BindsModule.class,
          MyOrderMultipleHistoryViewModel_HiltModules.BindsModule.class,
          MyReadViewModel_HiltModules.BindsModule.class,
          MyRefundHistoryViewModel_HiltModules.BindsModule.class,
          MyTicketReceivableViewModel_HiltModules.BindsModule.class,
          MyTicketUsableViewModel_HiltModules.BindsModule.class,
          MyTicketUsedViewModel_HiltModules.BindsModule.class,
          MyUseHistoryViewModel_HiltModules.BindsModule.class,
          MyViewAllViewModel_HiltModules.BindsModule.class,
          MyViewModel_HiltModules.BindsModule.class,
          NoticeViewModel_HiltModules.BindsModule.class,
          NotificationTabViewModel_HiltModules.BindsModule.class,
          PreviewerViewModel_HiltModules.BindsModule.class,
          PushTransformViewModel_HiltModules.BindsModule.class,
          RankViewModel_HiltModules.BindsModule.class,
          ReCommentViewModel_HiltModules.BindsModule.class,
          RunBuyViewModel_HiltModules.BindsModule.class,
          SearchResultViewModel_HiltModules.BindsModule.class,
          SecessionViewModel_HiltModules.BindsModule.class,
          SelectBuyCheckViewModel_HiltModules.BindsModule.class,
          SelectBuyViewModel_HiltModules.BindsModule.class,
          SeriesHomeViewModel_HiltModules.BindsModule.class,
          SeriesViewAllViewModel_HiltModules.BindsModule.class,
          ServiceCheckViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          SuperTicketDetailViewModel_HiltModules.BindsModule.class,
          TagSeriesViewModel_HiltModules.BindsModule.class,
          TermsViewModel_HiltModules.BindsModule.class,
          UpdateNovelViewModel_HiltModules.BindsModule.class,
          ViewerBottomToolbarViewModel_HiltModules.BindsModule.class,
          ViewerContentsViewModel_HiltModules.BindsModule.class,
          ViewerSettingViewModel_HiltModules.BindsModule.class,
          ViewerViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory builds a ViewModelC through this builder when it creates a Hilt
    // ViewModel. Before calling build, it passes in whatever values the extended
    // ViewModelComponentBuilder interface asks for.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }
}
