package app.databinding3;

import android.view.View;

import androidx.databinding.r_2;

public abstract class BaseBinding extends r_2
{
    /**
     * Passes straight through so subclasses choose their own local field count.
     */
    public BaseBinding(int _localFieldCount, View _root, Object _bindingComponent) {
        super(_localFieldCount, _root, _bindingComponent);
    }
}
