/*
 * A one-shot observer handles the next status a LiveData delivers and removes itself first, so it
 * ignores later updates. A loading status restarts the animated icon. Any other status animates an
 * ARGB color over 300 ms toward one color for ApiResultSuccess and another for every other status,
 * posts a main-thread task one second later, then stops the icon and unregisters its callback.
 */
package app.forms2

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.questions.FormQuestionsViewModel
import app.state.ApiResultLoading
import app.state.ApiResultSuccess
import app.state.Resource
import app.tasks.TaskRunnable
import com.branelor.media.forms.ui.FormsFragment

class FormsStatusObserver(
    owner: MutableLiveData<Resource<*>>,
    val drawable: AnimatedVectorDrawable,
    val fragment: FormsFragment,
    val callback: AnimationEndCallback
) : Observer<Resource<*>> {
    val owner: LiveData<Resource<*>> = owner

    override fun onChanged(status: Resource<*>) {
        // Removing itself before any branch runs means even a loading status is handled only once
        // by this instance.
        owner.removeObserver(this)
        val isLoading = status is ApiResultLoading<*>
        if (isLoading) {
            drawable.start()
        } else {
            val animator = ValueAnimator()
            animator.setIntValues(
                fragment.resources.getColor(2131099709, null),
                fragment.resources.getColor(
                    if (status is ApiResultSuccess<*>) 2131099710 else 2131099708,
                    null
                )
            )
            animator.setEvaluator(ArgbEvaluator())
            animator.addUpdateListener(FormQuestionsViewModel(1, fragment, status))
            animator.duration = 300L
            animator.start()
            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(17, status, fragment), 1000L)
            drawable.stop()
            drawable.unregisterAnimationCallback(callback.self)
        }
    }
}
