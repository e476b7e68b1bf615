/*
 * Hooks the image editor activity into Hilt so its members are injected from the activity
 * component. The constructor registers a context-available listener that calls inject, which runs
 * the injection once through the component entry point. The activity component manager is created
 * lazily under a lock and also supplies the SavedStateHandleHolder. onCreate sets up that holder
 * and onDestroy clears it.
 */
package com.branelor.imageeditor;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ImageEditorActivity<LayoutBinding extends ViewDataBinding> extends BaseActivity<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in getActivityComponentManager publishes a fully
     * built manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHolder;

    public Hilt_ImageEditorActivity() {
        // Injection runs when the context first becomes available, which ComponentActivity signals
        // during onCreate, so fields are set before subclass code in onCreate uses them.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // The lock and second null check keep two threads from each creating a manager.
        if(this.activityComponentManager == null) {
            synchronized(this.componentManagerLock) {
                if(this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.getActivityComponentManager().generatedComponent();
    }

    protected void inject() {
        // The flag limits injection to one run, even if the listener fires again.
        if(!this.injected) {
            this.injected = true;
            ((ImageEditorActivityEntryPoint) this.generatedComponent()).injectImageEditorActivity(UnsafeCasts.<ImageEditorActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with the view-model keys and component builder of the
        // activity component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only a Hilt application has the component chain the holder needs, so other applications
        // skip this block and leave savedStateHolder null.
        if(this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHolder = this.getActivityComponentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default creation extras so that
            // saved-state handles can be created from them.
            if(this.savedStateHolder.isInvalid()) {
                this.savedStateHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate skipped the holder because the application
        // was not a component manager.
        SavedStateHandleHolder holder = this.savedStateHolder;
        if(holder != null) {
            holder.clear();
        }
    }
}
