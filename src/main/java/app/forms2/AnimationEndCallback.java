/*
 * Animation callback that, once an animated vector drawable ends, subscribes a SubmittedObserver
 * to the fragment view model's submitted LiveData, passing it that LiveData, the drawable, the
 * fragment and this callback.
 */
package app.forms2;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;

import com.branelor.media.forms.ui.FormsFragment;

public final class AnimationEndCallback extends Animatable2.AnimationCallback {
    public final FormsFragment this$0;
    public final AnimatedVectorDrawable $drawable;
    public final AnimationEndCallback self;

    public AnimationEndCallback(FormsFragment fragment, AnimatedVectorDrawable drawable) {
        this.this$0 = fragment;
        this.$drawable = drawable;
        this.self = this;
    }

    @Override 
    public final void onAnimationEnd(Drawable drawable) {
        int index = FormsFragment.initialIndex;
        FormsFragment formsFragment = this.this$0;
        // Observe the submitted state once the animation has finished
        MutableLiveData submittedLiveData = formsFragment.getViewModel().submitted;
        // Every end of the animation builds and registers a new observer object, so an animation
        // that ends again adds another subscription rather than reusing the earlier one.
        submittedLiveData.observe(formsFragment.z(), new SubmittedObserver(submittedLiveData, this.$drawable, formsFragment, this));
    }
}
