/*
 * Holds LiveData for a screen's button state, error message, success event and navigation event,
 * each empty until something posts to it.
 */
package quarerio;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class QuareRioViewModel extends ViewModel {
    public final MutableLiveData buttonsVisible = new MutableLiveData();
    /**
     * This is the same object as buttonsVisible, so a value posted through either name reaches the
     * observers of both.
     */
    public final MutableLiveData buttonsEnabled = buttonsVisible;
    public final MutableLiveData errorMessage = new MutableLiveData();
    public final MutableLiveData successEvent = new MutableLiveData();
    public final MutableLiveData<java.util.Map<Integer, String>> navigationEvent = new MutableLiveData<>();
}
