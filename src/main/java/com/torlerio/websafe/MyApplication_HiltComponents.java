/*
 * Declares the app's dependency graph as a tree of Dagger components. SingletonC is the root.
 * ActivityRetainedC and ServiceC sit under it, ActivityC and ViewModelC under ActivityRetainedC,
 * ViewC and FragmentC under ActivityC, and ViewWithFragmentC under FragmentC. A parent reaches
 * each child through a small module that registers the child subcomponent and binds the child's
 * Builder to a Hilt builder interface. The entry-point interfaces let Hilt's component managers
 * fetch those builders, so a child is built only from an existing parent. Each of the ten view
 * models appears twice, as a KeyModule in ActivityRetainedC and a BindsModule in ViewModelC, so
 * both lists change together.
 */
package com.torlerio.websafe;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.torlerio.websafe.di.AppModule;
import com.torlerio.websafe.presentation.home.applyForAsylum.ApplyForAsylumViewModel_HiltModules;
import com.torlerio.websafe.presentation.home.feelScared.FeelScaredViewModel_HiltModules;
import com.torlerio.websafe.presentation.home.goHome.GoHomeViewModel_HiltModules;
import com.torlerio.websafe.presentation.home.needAssistance.NeedAssistanceViewModel_HiltModules;
import com.torlerio.websafe.presentation.home.needHelp.NeedHelpViewModel_HiltModules;
import com.torlerio.websafe.presentation.home.needLawyer.NeedLawyerViewModel_HiltModules;
import com.torlerio.websafe.presentation.home.news.NewsViewModel_HiltModules;
import com.torlerio.websafe.presentation.home.whatCanYouExpect.WhatCanYouExpectViewModel_HiltModules;
import com.torlerio.websafe.presentation.landing.HomeViewModel_HiltModules;
import com.torlerio.websafe.presentation.landing.LandingPagerViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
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
 * A collection of Hilt components for an Android application.
 */
public final class MyApplication_HiltComponents {
  /**
   * The private constructor means the class has no instances and serves only as a namespace for
   * the nested components and modules.
   */
  private MyApplication_HiltComponents() {
  }

  /**
   * Registers ServiceC as a child of the component that includes this module, which is SingletonC.
   * Through the binding below, a request for ServiceComponentBuilder is answered with ServiceC's
   * own Builder.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * SingletonC includes this module, making ActivityRetainedC its child. SingletonC hands out this
   * builder through its retained-component entry point.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * ActivityRetainedC includes this module, so each ActivityC is built inside a retained component
   * and can see the retained component's scoped bindings.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * ActivityRetainedC also includes this module, so ViewModelC is a sibling of ActivityC rather
   * than its child. View models therefore see retained-scope bindings but nothing bound in
   * ActivityC.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityC includes this module, which provides the builder for views attached directly to an
   * activity.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityC includes this module, making FragmentC a child of the activity component.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * FragmentC includes this module, so views built through it can reach fragment bindings as well
   * as activity ones.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * It declares no modules, so it supplies only what it inherits from FragmentC and that
   * component's ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Besides the builder for ViewWithFragmentC, it adds the fragment-level view-model factory
   * module. Its entry points give Hilt's managers the default view-model factories and the child
   * builder.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * It has no modules, so a view built directly under an activity sees only bindings from
   * ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds the bindings that construct the ten listed view models, plus the view-model factory
   * module. HiltViewModelFactory reaches these bindings through ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules = {
          ApplyForAsylumViewModel_HiltModules.BindsModule.class,
          FeelScaredViewModel_HiltModules.BindsModule.class,
          GoHomeViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LandingPagerViewModel_HiltModules.BindsModule.class,
          NeedAssistanceViewModel_HiltModules.BindsModule.class,
          NeedHelpViewModel_HiltModules.BindsModule.class,
          NeedLawyerViewModel_HiltModules.BindsModule.class,
          NewsViewModel_HiltModules.BindsModule.class,
          WhatCanYouExpectViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Implementing MainActivity_GeneratedInjector is what lets MainActivity receive its injected
   * fields from this component. The entry points hand Hilt the default view-model factories and
   * the builders for FragmentC and ViewC.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewCBuilderModule.class,
          FragmentCBuilderModule.class,
          ViewModelFactoryModules.ActivityModule.class,
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ApplyForAsylumViewModel_HiltModules.KeyModule.class,
          FeelScaredViewModel_HiltModules.KeyModule.class,
          GoHomeViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LandingPagerViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          NeedAssistanceViewModel_HiltModules.KeyModule.class,
          NeedHelpViewModel_HiltModules.KeyModule.class,
          NeedLawyerViewModel_HiltModules.KeyModule.class,
          NewsViewModel_HiltModules.KeyModule.class,
          ViewModelCBuilderModule.class,
          WhatCanYouExpectViewModel_HiltModules.KeyModule.class,
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * It has no modules of its own, so it sees only SingletonC bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }
}
