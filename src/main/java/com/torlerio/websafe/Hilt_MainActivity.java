/*
 * Gives MainActivity its dependency injection before any of its own code runs. The constructor
 * registers a listener that calls inject() once a context exists. inject() reaches the activity
 * component through a lazily built ActivityComponentManager, casts it to MainActivity's injector
 * and fills the activity's fields. The view model factory override lets the same component supply
 * Hilt view models.
 */
package com.torlerio.websafe;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of MainActivity: its component comes from the retained component, it is injected as
 * soon as it has a context, and its default view-model factory hands Hilt view models out of the
 * graph (the others fall through to the framework's factory).
 */
public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile, so the unlocked first check in componentManager() sees a manager that another thread
   * has already published.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector is called, so a repeated or re-entrant inject() does nothing.
   */
  private boolean injected = false;

  Hilt_MainActivity() {
    super();
    // ComponentActivity fires this listener inside its own onCreate, so MainActivity's fields are
    // already set once its call to super.onCreate() returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Built once, on first use, under the lock.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework factory is passed in as the fallback for view models that the graph does not
    // bind.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
