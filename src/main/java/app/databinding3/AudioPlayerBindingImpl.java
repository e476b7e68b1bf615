/*
 * Binds an AudioPlayerViewModel to the audio player layout. When audioFile has a value, the play
 * head, slider, total duration, spacer, send and discard views are shown and the record button and
 * linearLayout are hidden; with no file it is the reverse. The muted LiveData toggles the elapsed
 * chronometer and picks one of two strings for mboundView6. Dirty bits are 0x1 for a muted change,
 * 0x2 for an audioFile change, 0x4 for a new view model and 0x8 for invalidate-all. setVariable,
 * onFieldChange and invalidateAll set these bits, and executeBindings takes and clears them under
 * the lock, then refreshes only the views whose inputs changed.
 */
package app.databinding3;

import com.branelor.app.BR;
import app.chat.thread.AudioPlayerViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;

public final class AudioPlayerBindingImpl extends AudioPlayerBinding 
{
    public AudioPlayerBindingImpl(View _root) 
    {
        // Thirteen slots are filled; sViewsWithIds supplies the slots of the views matched by id
        // (11 and 12), and the root sits at slot 0.
        this(_root, mapBindings(null, _root, 13, null, sViewsWithIds));
    }

    private AudioPlayerBindingImpl(View _root, Object[] bindings) 
    {
        // Arguments follow the parent's parameter order, not slot order: for example audioPlayHead
        // is slot 2 and audioPlayerButton is slot 1.
        super(_root, (ToggleButton)bindings[2], (ToggleButton)bindings[1], (Chronometer)bindings[6], (SeekBar)bindings[7], (TextView)bindings[3], (Space)bindings[9], (AppCompatImageButton)bindings[12], (MaterialButton)bindings[8], (MaterialButton)bindings[10]);
        // Clearing each bound view's tag and calling setRootTag stores this binding on the root
        // view, so it can be found again from that view.
        this.audioPlayHead.setTag(null);this.audioPlayerButton.setTag(null);this.audioPlayerElapsed.setTag(null);this.audioProgressSlider.setTag(null);this.audioTotalDuration.setTag(null);this.centerSpace.setTag(null);((ConstraintLayout)bindings[0]).setTag(null);this.linearLayout = (LinearLayout)bindings[4];this.linearLayout.setTag(null);this.mboundView6 = (MaterialTextView)bindings[5];this.mboundView6.setTag(null);this.dialogSend.setTag(null);this.discardVoiceMessage.setTag(null);setRootTag(_root);
        synchronized(this) {
                // 0x8 is the invalidate-all bit. Both 0xd and 0xe contain it, so the first pass
                // reads muted and audioFile and sets every bound view.
                this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared in one locked step, so a change arriving mid-pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AudioPlayerViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelMutedGet = null;
        boolean viewModelAudioFileGetValue = false;
        boolean viewModelAudioFileMissing = false;
        java.lang.String viewModelMutedText = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8 together, so muted is re-read when it changed, when the view
            // model was replaced, or on a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData viewModelMuted = null;
                if (viewModel != null) {
                    viewModelMuted = viewModel.muted;
                }
                // This registration makes a later change to muted reach onFieldChange as local
                // field 0, and it is redone whenever the view model is replaced.
                updateLiveDataRegistration(0, viewModelMuted);
                if (viewModelMuted != null) {
                    viewModelMutedGet = (java.lang.Boolean) viewModelMuted.getValue();
                }
                // A missing view model, a missing LiveData or a null value all unbox to false.
                boolean viewModelMutedGetValue = safeUnbox(viewModelMutedGet);
                if ((dirtyFlags & 0xdL) != 0) {
                    // Bit 0x20 records muted true and 0x10 records false. They are set only in the
                    // local copy and are never written back to mDirtyFlags.
                    dirtyFlags |= viewModelMutedGetValue ? 0x20L : 0x10L;
                }
                // The string resource is chosen from the same boolean: true selects the first id
                // and false the second, including the unboxed-null case.
                viewModelMutedText = this.mboundView6.getResources().getString(viewModelMutedGetValue ? 2132017919 : 2132017918);
            }
            // 0xe is 0x2, 0x4 and 0x8 together, so audioFile is re-read when it changed, when the
            // view model was replaced, or on a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.lifecycle.LiveData viewModelAudioFile = null;
                if (viewModel != null) {
                    viewModelAudioFile = viewModel.audioFile;
                }
                // audioFile is local field 1; onFieldChange() maps its change to bit 0x2.
                updateLiveDataRegistration(1, viewModelAudioFile);
                File viewModelAudioFileGet = null;
                if (viewModelAudioFile != null) {
                    viewModelAudioFileGet = (File) viewModelAudioFile.getValue();
                }
                // Both flags come from one null test, so exactly one of the two view groups is
                // visible. Example: a recorded file gives true and false here, so the playback
                // controls show and audioPlayerButton and linearLayout hide; a null file gives the
                // opposite.
                viewModelAudioFileMissing = viewModelAudioFileGet == null;
                viewModelAudioFileGetValue = viewModelAudioFileGet != null;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            adapters.BindingAdapters.setVisible(this.audioPlayHead,(viewModelAudioFileGetValue));
            adapters.BindingAdapters.setVisible(this.audioPlayerButton,(viewModelAudioFileMissing));
            adapters.BindingAdapters.setVisible(this.audioProgressSlider,(viewModelAudioFileGetValue));
            adapters.BindingAdapters.setVisible(this.audioTotalDuration,(viewModelAudioFileGetValue));
            adapters.BindingAdapters.setVisible(this.centerSpace,(viewModelAudioFileGetValue));
            adapters.BindingAdapters.setVisible(this.linearLayout,(viewModelAudioFileMissing));
            adapters.BindingAdapters.setVisible(this.dialogSend,(viewModelAudioFileGetValue));
            adapters.BindingAdapters.setVisible(this.discardVoiceMessage,(viewModelAudioFileGetValue));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The boxed muted value is passed as is, and it stays null when there is no view
            // model, no LiveData or no value.
            adapters.BindingAdapters.setVisible(this.audioPlayerElapsed,(viewModelMutedGet));
            TextViewBindingAdapter.setText(this.mboundView6, (viewModelMutedText));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the bits, and again after any
            // setVariable, field change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field ids match the registration slots in executeBindings: 0 is muted and 1 is
        // audioFile. Only fieldId 0 (a change of the whole value) marks anything dirty.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        return viewModelMuted(fieldId);
    }

    /**
     * Sets bit 0x1 so the next pass re-reads muted. Returning true tells the base binding that
     * something changed and a rebind is due.
     */
    public final boolean viewModelMuted(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Starts with every bit set, and the constructor narrows it to 0x8 before the first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Slot 4. It is shown only while the view model has no audio file.
     */
    public final LinearLayout linearLayout;

    /**
     * Slot 5. It shows the string chosen from muted.
     */
    public final MaterialTextView mboundView6;

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363335, 11);
        sViewsWithIds.put(2131362785, 12);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x8 is enough, because every section of executeBindings tests a mask
            // that contains it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted, and any other id returns false. Bit 0x4 makes
        // the next pass re-register both LiveData against the new view model.
        if (BR.viewModel == variableId) {
            this.viewModel = (AudioPlayerViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
