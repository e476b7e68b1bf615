/*
 * Holds the row's views and its single item variable, built from the announcement stream list item
 * layout. The concrete binding fills the views from the item. getExpandableText and getAttachments
 * hand back held fields, while getTvShowMore searches the row's view tree on every call.
 */
package app.bindings;

import com.branelor.rooms.streams.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;

import app.rooms.streams.model.ExpandableItem;

/**
 * Data-binding holder for an expandable announcement card showing one ExpandableItem.
 */
public abstract class ExpandableAttachmentBinding extends ViewDataBinding {
    public static final int NO_ID;

    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton expandButton;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView authorText;
    public final ExpandableTextView descriptionText;

    protected ExpandableItem mItem;

    static {
        NO_ID = 0;
    }

    /**
     * Views arrive in a fixed order: the third text view becomes authorText and the expandable
     * text becomes descriptionText. The 0 passed on means no observable fields are tracked.
     */
    public ExpandableAttachmentBinding(View view, ExpandableAttachmentList expandableAttachmentList, MaterialButton materialButton, ImageView imageView, TextView textView, TextView textView2, TextView textView3, ExpandableTextView expandableTextView) {
        super(null, view, 0);
        this.attachmentList = expandableAttachmentList;
        this.expandButton = materialButton;
        this.iconImage = imageView;
        this.titleText = textView;
        this.dateText = textView2;
        this.authorText = textView3;
        this.descriptionText = expandableTextView;
    }

    public abstract void setItem(ExpandableItem item);

    // The row's views under the names a Show more / Show less tap reads them by (the shared click
    // dispatcher's kind 26): the expandable text, its label and the attachment list.
    public ExpandableTextView getExpandableText() {
        return descriptionText;
    }

    public TextView getTvShowMore() {
        // Returns null when the row holds no view with that id, so callers must check the result.
        return getRoot().findViewById(R.id.tvShowMore);
    }

    public ExpandableAttachmentList getAttachments() {
        return attachmentList;
    }

    /**
     * Returns the item last stored by the concrete setter.
     */
    public ExpandableItem getItem() {
        return mItem;
    }

    /**
     * Root and attachToRoot work as in LayoutInflater: with false, the row is sized against root
     * but not added to it.
     */
    public static ExpandableAttachmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.announcement_stream_list_item, root, attachToRoot);
    }

    public static ExpandableAttachmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.announcement_stream_list_item, null, false);
    }

    public static ExpandableAttachmentBinding bind(View view) {
        // The cast assumes the view came from the announcement stream list item layout.
        return (ExpandableAttachmentBinding) ViewDataBinding.bind(null, view, R.layout.announcement_stream_list_item);
    }
}
