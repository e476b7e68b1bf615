/*
 * Binds one teacher to a row by hand. setTeacher stores the teacher, marks the binding dirty and
 * asks for a rebind; executeBindings later copies the e-mail and avatar into the views. The dirty
 * flag, guarded by the binding's own lock, is what hasPendingBindings reports and what
 * invalidateAll and executeBindings set and clear. nameTv is not written here.
 */
package databinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.bumptech.glide.Glide;
import com.branelor.rooms.classinfo.R;
import schedule.model.Teacher;

/**
 * A teacher row of the class info screen: avatar, name (set by the adapter) and e-mail; teacher
 * is its variable.
 */
public class TeacherItemBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final TextView nameTv;
    public final TextView emailTv;
    private Teacher teacher;
    /**
     * Starts true, so hasPendingBindings reports work until the first executeBindings, which with
     * no teacher hides the e-mail and clears the avatar.
     */
    private boolean dirty = true;

    protected TeacherItemBinding(View root) {
        // No binding component and no observed fields; the teacher is read directly, so changes
        // inside a Teacher show only after setTeacher or invalidateAll.
        super(null, root, 0);
        this.avatar = root.findViewById(R.id.teacherAvatar);
        this.nameTv = root.findViewById(R.id.nameTv);
        this.emailTv = root.findViewById(R.id.emailTv);
        // Tags the root with this binding so the data binding library can find the binding again
        // from the view.
        setRootTag(root);
    }

    public static TeacherItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent rather than the inflated view,
        // so the constructor's id lookups then run under the parent.
        return new TeacherItemBinding(inflater.inflate(R.layout.teacher_item, parent, attachToParent));
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    /**
     * Returns false for every id, so setting the teacher through setVariable has no effect;
     * setTeacher is the only way in.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // Reads the field once, so the e-mail and avatar both come from the same teacher even if
        // setTeacher runs during the pass.
        Teacher current = teacher;
        String email = current == null ? null : current.getEmail();
        emailTv.setText(email);
        // A null or empty e-mail sets the e-mail text to GONE, so the line takes no space in the
        // row.
        emailTv.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
        String avatarUrl = current == null ? null : current.getAvatarUrl();
        // Without a URL the avatar is cleared through Glide, which cancels any load still pending
        // for this reused row and drops the previous teacher's image.
        if (!TextUtils.isEmpty(avatarUrl)) {
            BindingAdapters.loadImage(avatar, avatarUrl);
        } else {
            Glide.with(avatar).clear(avatar);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }
}
