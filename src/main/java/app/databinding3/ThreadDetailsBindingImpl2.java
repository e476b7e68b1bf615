/*
 * Binds the thread details screen to a MessageUI and a MessagesThreadDetailsViewModel and handles
 * three clicks. Setting a variable, or a change in one of six observed LiveData values, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under the
 * lock and updates only the views whose mask overlaps them. Bits 1 to 32 are local fields 0 to 5,
 * 64 is the message, 128 the view model and 256 a full rebind. onClick either dismisses through
 * the view model or flips one of its mutable Boolean LiveData values.
 */
package app.databinding3;

import com.branelor.app.BR;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel;
import com.branelor.chat.ui.models.MessageUI;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

import app.attachment.model.AttachmentUI;
import app.callback.ChatClickHandler;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.listeners.ClickDispatcher;
import app.ui2.ViewModelEventBase;

public final class ThreadDetailsBindingImpl2 extends ThreadDetailsBinding2 implements ChatClickHandler {
    public static final SparseIntArray sViewIds;
    public final ImageView attachmentIcon;
    public final ClickDispatcher pinClickListener;
    public final ClickDispatcher readClickListener;
    public final ClickDispatcher backClickListener;
    /**
     * Outside the constructor, every read and write of these bits holds this object's lock.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        // Pairs view ids with slots 10 to 14 for mapBindings; of these, only slot 12, the title,
        // is kept.
        sparseIntArray.put(2131361938, 10);
        sparseIntArray.put(2131362084, 11);
        sparseIntArray.put(2131363103, 12);
        sparseIntArray.put(2131363104, 13);
        sparseIntArray.put(2131363105, 14);
    }

    public ThreadDetailsBindingImpl2(View view) {
        // Fifteen slots: 0 is the root, 1 to 9 are the bound views used below, and 10 to 14 are
        // those listed in sViewIds.
        this(view, mapBindings(null, view, 15, null, sViewIds));
    }

    private ThreadDetailsBindingImpl2(View view, Object[] bindings) {
        super(view, (ImageView) bindings[5], (ImageView) bindings[8],
                (RecyclerView) bindings[6], (RecyclerView) bindings[9],
                (CardView) bindings[4], (CardView) bindings[7],
                (TimeAgo) bindings[3], (MaterialToolbar) bindings[1],
                (AppCompatTextView) bindings[12]);
        this.mDirtyFlags = -1;
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The attachment icon exists only in this subclass; it is shown or hidden from the
        // message's attachments.
        this.attachmentIcon = (ImageView) bindings[2];
        this.attachmentIcon.setTag(null);
        this.attachmentsList.setTag(null);
        this.recipientsList.setTag(null);
        this.attachmentsCard.setTag(null);
        this.recipientsCard.setTag(null);
        this.timeAgo.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        // Each listener is built with this binding as its handler and one of the ids onClick
        // switches on: 3 flips refreshing, 2 flips loading and 1 dismisses.
        this.pinClickListener = new ClickDispatcher(3, 4, this);
        this.readClickListener = new ClickDispatcher(2, 4, this);
        this.backClickListener = new ClickDispatcher(1, 4, this);
        synchronized (this) {
            // Only the full-rebind bit is set. Every mask in executeBindings includes it, so the
            // first pass binds all views and attaches the listeners.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    /**
     * Local field 4 holds the view model's flag list. A whole-value change (field id 0) marks bit
     * 16, so recipientsCard visibility is recomputed.
     */
    public final boolean onFlagChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots passed to updateLiveDataRegistration: 0 is loading, 1
        // refreshing, 2 loading again, 3 state, 4 flag and 5 refreshing again. In the library, a
        // false return leaves the bits unchanged and requests no rebind.
        if (localFieldId == 0) {
            return onLoadingChange(fieldId);
        } else if (localFieldId == 1) {
            return onRefreshingChange(fieldId);
        } else if (localFieldId == 2) {
            return onLoadingIconChange(fieldId);
        } else if (localFieldId == 3) {
            return onStateChange(fieldId);
        } else if (localFieldId == 4) {
            return onFlagChange(fieldId);
        } else if (localFieldId != 5) {
            return false;
        } else {
            // Field 5 is handled inline: a whole-value change of the second refreshing
            // registration sets bit 32, which drives recipientsList visibility.
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override // app.callback.ChatClickHandler
    public final void onClick(int i) {
        // A null viewModel makes every click do nothing, and ids other than 1, 2 and 3 return at
        // once.
        if (i == 1) {
            ViewModelEventBase baseViewModel = this.viewModel;
            if (baseViewModel != null) {
                baseViewModel.emitDismiss();
            }
        } else if (i != 2) {
            if (i != 3) {
                return;
            }
            MessagesThreadDetailsViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // Example: true becomes false and false becomes true before setValue writes the
                // value back.
                MutableLiveData liveData = viewModel.mutableRefreshing;
                Boolean current = (Boolean) liveData.getValue();
                // Flips the current value; an unset value stays null
                liveData.setValue(current != null ? Boolean.valueOf(!current.booleanValue()) : null);
            }
        } else {
            MessagesThreadDetailsViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // The same flip as above, applied to mutableLoading for the left icon's click.
                MutableLiveData liveData = viewModel.mutableLoading;
                Boolean current = (Boolean) liveData.getValue();
                liveData.setValue(current != null ? Boolean.valueOf(!current.booleanValue()) : null);
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Boolean recipientsListVisible;
        Boolean attachmentsListVisible;
        long dirtyFlags;
        boolean hasAttachments;
        String createdAt;
        boolean hasState;
        boolean hasFlag;
        Drawable leftIconBackground;
        Drawable rightIconBackground;
        // The bits are copied and cleared together under the lock. A change that arrives during
        // this pass sets fresh bits and is bound on the next pass, not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MessageUI messageUI = this.message;
        MessagesThreadDetailsViewModel messagesThreadDetailsViewModel = this.viewModel;
        // 320 is the message bit (64) plus the full-rebind bit (256). Example: a message with two
        // attachments gives hasAttachments true, while a null message or a null or empty list
        // gives false.
        if ((dirtyFlags & 320) != 0) {
            List<AttachmentUI> attachments;
            if (messageUI != null) {
                createdAt = messageUI.getCreatedAt();
                attachments = messageUI.getMessageAttachments();
            } else {
                createdAt = null;
                attachments = null;
            }
            hasAttachments = attachments != null && attachments.size() > 0;
        } else {
            createdAt = null;
            hasAttachments = false;
        }
        // 447 is every bit except the message bit 64, so setting only the message skips all
        // LiveData reads. Each inner mask adds the view model bit (128) and the full-rebind bit
        // (256) to its own field bit.
        if ((dirtyFlags & 447) != 0) {
            if ((dirtyFlags & 385) != 0) {
                LiveData loadingData;
                if (messagesThreadDetailsViewModel != null) {
                    loadingData = messagesThreadDetailsViewModel.loading;
                } else {
                    loadingData = null;
                }
                // Registering slot 0 ties the loading LiveData to onFieldChange id 0, and passing
                // null drops any earlier registration, as when the view model is null. The library
                // delivers LiveData changes only once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, loadingData);
                if (loadingData != null) {
                    attachmentsListVisible = (Boolean) loadingData.getValue();
                } else {
                    attachmentsListVisible = null;
                }
            } else {
                attachmentsListVisible = null;
            }
            if ((dirtyFlags & 386) != 0) {
                LiveData refreshingData;
                if (messagesThreadDetailsViewModel != null) {
                    refreshingData = messagesThreadDetailsViewModel.refreshing;
                } else {
                    refreshingData = null;
                }
                updateLiveDataRegistration(1, refreshingData);
                Boolean refreshing;
                if (refreshingData != null) {
                    refreshing = (Boolean) refreshingData.getValue();
                } else {
                    refreshing = null;
                }
                // safeUnbox turns a null Boolean into false, so an unset refreshing value picks
                // the second drawable.
                boolean isRefreshing = safeUnbox(refreshing);
                if ((dirtyFlags & 386) != 0) {
                    dirtyFlags |= isRefreshing ? 1024 : 512;
                }
                Context rightContext;
                int drawableId;
                // Example: refreshing true picks one drawable for the right icon's background,
                // while false or null picks the other. The left icon below uses the same two
                // drawables for loading.
                if (isRefreshing) {
                    rightContext = this.rightIcon.getContext();
                    drawableId = 2131231074;
                } else {
                    rightContext = this.rightIcon.getContext();
                    drawableId = 2131231073;
                }
                rightIconBackground = AppCompatResources.getDrawable(rightContext, drawableId);
            } else {
                rightIconBackground = null;
            }
            if ((dirtyFlags & 388) != 0) {
                LiveData loadingIconData;
                if (messagesThreadDetailsViewModel != null) {
                    // The same loading LiveData is registered again under slot 2, so one change to
                    // loading sets both bit 1 (attachmentsList visibility) and bit 4 (left icon
                    // background).
                    loadingIconData = messagesThreadDetailsViewModel.loading;
                } else {
                    loadingIconData = null;
                }
                updateLiveDataRegistration(2, loadingIconData);
                Boolean loading;
                if (loadingIconData != null) {
                    loading = (Boolean) loadingIconData.getValue();
                } else {
                    loading = null;
                }
                boolean isLoading = safeUnbox(loading);
                if ((dirtyFlags & 388) != 0) {
                    dirtyFlags |= isLoading ? 4096 : 2048;
                }
                Context leftContext = this.leftIcon.getContext();
                if (isLoading) {
                    leftIconBackground = AppCompatResources.getDrawable(leftContext, 2131231074);
                } else {
                    leftIconBackground = AppCompatResources.getDrawable(leftContext, 2131231073);
                }
            } else {
                leftIconBackground = null;
            }
            if ((dirtyFlags & 392) != 0) {
                LiveData stateData;
                if (messagesThreadDetailsViewModel != null) {
                    stateData = messagesThreadDetailsViewModel.state;
                } else {
                    stateData = null;
                }
                updateLiveDataRegistration(3, stateData);
                List stateList;
                if (stateData == null) {
                    stateList = null;
                } else {
                    stateList = (List) stateData.getValue();
                }
                // This is true only for a non-empty state list; a null LiveData, a null value or
                // an empty list all give false for attachmentsCard visibility.
                if (stateList != null && stateList.size() > 0) {
                    hasState = true;
                } else {
                    hasState = false;
                }
            } else {
                hasState = false;
            }
            if ((dirtyFlags & 400) != 0) {
                LiveData flagData;
                if (messagesThreadDetailsViewModel != null) {
                    flagData = messagesThreadDetailsViewModel.flag;
                } else {
                    flagData = null;
                }
                updateLiveDataRegistration(4, flagData);
                List flagList;
                if (flagData == null) {
                    flagList = null;
                } else {
                    flagList = (List) flagData.getValue();
                }
                // The same rule applies to the flag list, which feeds recipientsCard visibility.
                hasFlag = flagList != null && flagList.size() > 0;
            } else {
                hasFlag = false;
            }
            if ((dirtyFlags & 416) != 0) {
                LiveData recipientsData;
                if (messagesThreadDetailsViewModel != null) {
                    // Slot 5 registers the refreshing LiveData again, so one refreshing change
                    // sets bits 2 and 32 and updates both the right icon and recipientsList.
                    recipientsData = messagesThreadDetailsViewModel.refreshing;
                } else {
                    recipientsData = null;
                }
                updateLiveDataRegistration(5, recipientsData);
                if (recipientsData != null) {
                    recipientsListVisible = (Boolean) recipientsData.getValue();
                } else {
                    recipientsListVisible = null;
                }
            } else {
                recipientsListVisible = null;
            }
        } else {
            // This branch is reached only when no bit besides 64 is set. The later steps that
            // would use these defaults then all skip, since each needs a bit other than 64.
            recipientsListVisible = null;
            hasState = false;
            attachmentsListVisible = null;
            hasFlag = false;
            leftIconBackground = null;
            rightIconBackground = null;
        }
        if ((dirtyFlags & 388) != 0) {
            this.leftIcon.setBackground(leftIconBackground);
        }
        // Listeners are attached only on a full rebind, meaning the first pass or invalidateAll. A
        // new view model does not reattach them, and onClick reads whatever viewModel is current
        // at click time.
        if ((dirtyFlags & 256) != 0) {
            this.leftIcon.setOnClickListener(this.readClickListener);
            this.rightIcon.setOnClickListener(this.pinClickListener);
            this.toolbar.setNavigationOnClickListener(this.backClickListener);
        }
        if ((dirtyFlags & 386) != 0) {
            this.rightIcon.setBackground(rightIconBackground);
        }
        if ((dirtyFlags & 320) != 0) {
            // setVisible gets a plain boolean here and for the two cards, but a Boolean that may
            // be null for the two lists.
            adapters.BindingAdapters.setVisible(this.attachmentIcon, hasAttachments);
            TextViewBindingAdapter.setText(this.timeAgo, createdAt);
        }
        if ((dirtyFlags & 385) != 0) {
            adapters.BindingAdapters.setVisible(this.attachmentsList, attachmentsListVisible);
        }
        if ((dirtyFlags & 416) != 0) {
            adapters.BindingAdapters.setVisible(this.recipientsList, recipientsListVisible);
        }
        if ((dirtyFlags & 392) != 0) {
            adapters.BindingAdapters.setVisible(this.attachmentsCard, hasState);
        }
        if ((dirtyFlags & 400) != 0) {
            adapters.BindingAdapters.setVisible(this.recipientsCard, hasFlag);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // app.databinding3.ThreadDetailsBinding2
    public final void setMessage(MessageUI messageUI) {
        // Unlike setVariable for the view model, this also notifies observers of the binding's
        // message property before requesting the rebind.
        this.message = messageUI;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.message);
        requestRebind();
    }

    /**
     * Slot 0 is the loading LiveData; a whole-value change (field id 0) marks bit 1 for
     * attachmentsList visibility.
     */
    public final boolean onLoadingChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 is loading again; bit 4 drives the left icon's background.
     */
    public final boolean onLoadingIconChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 is refreshing; bit 2 drives the right icon's background.
     */
    public final boolean onRefreshingChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 is the state list; bit 8 drives attachmentsCard visibility.
     */
    public final boolean onStateChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, dropping any pending bits; that is enough because 256
            // is in every mask.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // Bit 128 is in every LiveData mask, so a new view model re-registers all six local
            // fields to its LiveData, or unregisters them when it is null.
            this.viewModel = (MessagesThreadDetailsViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            requestRebind();
            return true;
        }
        if (BR.message == variableId) {
            // Routed through setMessage, so both paths mark bit 64 and notify in the same way.
            setMessage((MessageUI) variable);
            return true;
        }
        return false;
    }
}
