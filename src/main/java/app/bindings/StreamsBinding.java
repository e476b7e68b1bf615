/*
 * Holds the views of one assignment stream row and three binding variables: the stream item, the
 * view model and the selected user. The inflate and bind factories all use the assignment stream
 * list item layout, and the setters are left to the concrete binding. Several getters expose held
 * views under further names. getExpandableTitle and getTvShowMore instead search the row by id on
 * each call.
 */
package app.bindings;

import com.branelor.rooms.streams.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.rooms.streams.ui.StreamsViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.auth.model.AuthServiceUser;
import app.rooms.streams.model.StreamItem;

public abstract class StreamsBinding extends ViewDataBinding {
    public static final int NO_ID;

    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ConstraintLayout container;
    public final ImageView avatarImage;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView dateText;
    public final MaterialTextView authorText;
    public final TextView subtitleText;
    public final ExpandableTextView descriptionText;
    public final MaterialTextView footerText;
    public final TextView statusText;
    public final ExpandableTextView detailsText;
    protected StreamItem mStreamItem;
    protected StreamsViewModel mViewModel;
    protected AuthServiceUser mSelectedItem;

    static {
        NO_ID = 0;
    }

    /**
     * The fourteen views arrive in this fixed order. The two image views become avatarImage then
     * iconImage, and the two expandable texts become descriptionText then detailsText.
     */
    public StreamsBinding(View view, ExpandableAttachmentList expandableAttachmentList, MaterialButton materialButton, MaterialButton materialButton2, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, MaterialTextView materialTextView, TextView textView3, ExpandableTextView expandableTextView, MaterialTextView materialTextView2, TextView textView4, ExpandableTextView expandableTextView2) {
        // The 0 means no observable fields are tracked for this row.
        super(null, view, 0);
        this.attachmentList = expandableAttachmentList;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.container = constraintLayout;
        this.avatarImage = imageView;
        this.iconImage = imageView2;
        this.titleText = textView;
        this.dateText = textView2;
        this.authorText = materialTextView;
        this.subtitleText = textView3;
        this.descriptionText = expandableTextView;
        this.footerText = materialTextView2;
        this.statusText = textView4;
        this.detailsText = expandableTextView2;
    }

    public abstract void setStreamItem(StreamItem streamItem);

    public abstract void setSelectedItem(AuthServiceUser authServiceUser);

    public abstract void setViewModel(StreamsViewModel viewModel);

    public StreamItem getStreamItem() {
        // These three getters return what the concrete setters last stored in the protected
        // fields.
        return mStreamItem;
    }

    public StreamsViewModel getViewModel() {
        return mViewModel;
    }

    public AuthServiceUser getSelectedItem() {
        return mSelectedItem;
    }

    // The row's views under the names StreamsAdapter reads them by: the classroom mark, the score
    // line, the author's picture and the date.
    public ImageView getTvGoogleClassroom() {
        // Returns avatarImage. The author's picture from getImageView is the separate iconImage.
        return avatarImage;
    }

    public MaterialButton getBtnAddScoreLine() {
        // This is the same object as secondaryButton, so changes made through either name affect
        // one button.
        return secondaryButton;
    }

    public ImageView getImageView() {
        return iconImage;
    }

    public TextView getClDate() {
        return dateText;
    }

    // And under the names a Show more / Show less tap reads them by (the shared click dispatcher's
    // kind 28): the expandable title and text, the text's label and the attachment list.
    public ExpandableTextView getExpandableTitle() {
        // Looked up by id on every call, and returns null if the row has no such view.
        return getRoot().findViewById(R.id.expandableTitle);
    }

    public ExpandableTextView getExpandableText() {
        return descriptionText;
    }

    public TextView getTvShowMore() {
        // This is also a fresh lookup, unlike the held descriptionText and attachmentList.
        return getRoot().findViewById(R.id.tvShowMore);
    }

    public ExpandableAttachmentList getAttachments() {
        return attachmentList;
    }

    /**
     * Root and attachToRoot work as in LayoutInflater, and all three factories use the assignment
     * stream list item layout.
     */
    public static StreamsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.assignment_stream_list_item, root, attachToRoot);
    }

    public static StreamsBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.assignment_stream_list_item, null, false);
    }

    public static StreamsBinding bind(View view) {
        // The cast assumes the view was inflated from that layout.
        return (StreamsBinding) ViewDataBinding.bind(null, view, R.layout.assignment_stream_list_item);
    }
}
