/*
 * Turns a view inflated from one of the chat module's 29 registered layouts into its typed
 * data-binding object. The static layoutIds table maps a layout resource id to a binder index from
 * 1 to 29. The single-view getDataBinder then requires a tag on the root view, checks that tag
 * against the one string its index expects, and builds that index's binding class. The array
 * overload builds nothing. getLayoutId maps a tag back to a layout id through ChatLayoutIdMap, and
 * convertBrIdToString names the seven binding variable ids this module uses.
 */
package com.branelor.chat.ui;

import chatgenerated.ChatLayoutIdMap;

import app.databinding3.ActionButtonsBindingImpl;
import app.databinding3.AttachmentItemBindingImpl;
import app.databinding3.ButtonBindingImpl;
import app.databinding3.CardPairBindingImpl;
import app.databinding3.ChatItemBindingImpl;
import app.databinding3.ChatItemBindingImpl2;
import app.databinding3.ChatItemHeaderBindingImpl;
import app.databinding3.ChatThreadBindingImpl;
import app.databinding3.RecipientBindingImpl;
import app.databinding3.ThreadToolbarBinding;
import app.databinding3.FabBindingImpl;
import app.databinding3.FormBindingImpl;
import app.databinding3.ListToolbarBindingImpl;
import app.databinding3.MessageHeaderBinding;
import app.databinding3.MessageBindingImpl;
import chatbinding.MessageOptionsBottomSheetDialogBindingImpl;
import app.databinding3.MessagesListBindingImpl;
import chatbinding.MessagesListGroupItemBindingImpl;
import chatbinding.MessagesListItemBindingImpl;
import app.databinding3.RecipientItemBinding;
import app.databinding3.RecyclerToolbarBindingImpl;
import app.databinding3.ScrollToBottomBindingImpl;
import app.databinding3.SettingsBindingImpl;
import app.databinding3.ThreadDetailsItemBinding;
import app.databinding3.ThreadDetailsBindingImpl2;
import app.databinding3.ToolbarBindingImpl;
import app.databinding3.VoiceMessageBindingImpl;
import app.databinding3.AudioPlayerBindingImpl;

import com.branelor.app.BR;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the binder index used when creating bindings.
    public static final SparseIntArray layoutIds;

    static {
        // Filled once at class load with 29 pairs. The capacity passed in is only a starting size;
        // SparseIntArray grows as more keys are put.
        SparseIntArray sparseIntArray = new SparseIntArray(28);
        layoutIds = sparseIntArray;
        // Indexes 1 to 28 follow the literal layout ids in ascending order, and 29 comes from the
        // chat module's R class. Every index put here needs a matching case in the switch of
        // getDataBinder, or that layout falls through to null.
        sparseIntArray.put(2131558441, 1);
        layoutIds.put(2131558443, 2);
        layoutIds.put(2131558479, 3);
        layoutIds.put(2131558530, 4);
        layoutIds.put(2131558531, 5);
        layoutIds.put(2131558532, 6);
        layoutIds.put(2131558534, 7);
        layoutIds.put(2131558542, 8);
        layoutIds.put(2131558578, 9);
        layoutIds.put(2131558579, 10);
        layoutIds.put(2131558580, 11);
        layoutIds.put(2131558581, 12);
        layoutIds.put(2131558582, 13);
        layoutIds.put(2131558583, 14);
        layoutIds.put(2131558584, 15);
        layoutIds.put(2131558585, 16);
        layoutIds.put(2131558586, 17);
        layoutIds.put(2131558587, 18);
        layoutIds.put(2131558590, 19);
        layoutIds.put(2131558591, 20);
        layoutIds.put(2131558651, 21);
        layoutIds.put(2131558652, 22);
        layoutIds.put(2131558653, 23);
        layoutIds.put(2131558654, 24);
        layoutIds.put(2131558678, 25);
        layoutIds.put(2131558688, 26);
        layoutIds.put(2131558689, 27);
        layoutIds.put(2131558714, 28);
        // The sender box's file rows (their binding is the document strip's).
        layoutIds.put(com.branelor.chat.R.layout.sender_box_file_item, 29);
    }

    /**
     * A new four-element list is built on each call. It holds the data-binding library's
     * base-adapters mapper, then the mappers of the attachments, core.ui and submit.assignment
     * packages, in that order.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.attachments.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.ui.DataBinderMapperImpl());
        arrayList.add(new com.branelor.submit.assignment.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Looks up the binder index for layoutId and requires the root view to carry a tag. The switch
     * then settles on the one expected tag and binding class for that index.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id missing from layoutIds reads as 0, which skips the tag check and returns null at
        // the end.
        int binderIndex = layoutIds.get(layoutId);
        if(binderIndex > 0) {
            Object tag = view.getTag();
            // Every registered layout must have a tag on its root view. A null tag throws a
            // RuntimeException instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each case calls equals on a literal of the form "layout/" + layout name + "_0",
                // so a tag of another type fails the check like a wrong string. On a match the
                // case returns a new binding over the view. On a mismatch it throws
                // IllegalArgumentException, with the received tag in the message.
                switch(binderIndex) {
                    // Which layout a case serves is given by its tag string, and the binding class
                    // it builds is paired with it here. For example, index 1 checks the
                    // attachment-options sheet tag and builds a MessageHeaderBinding.
                    case 1: {
                        if(!"layout/attachment_options_bottom_sheet_dialog_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for attachment_options_bottom_sheet_dialog is invalid. Received: " + tag);
                        }

                        return new MessageHeaderBinding(view);
                    }
                    case 2: {
                        if(!"layout/attachments_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for attachments_list_item is invalid. Received: " + tag);
                        }

                        return new ChatItemBindingImpl(view);
                    }
                    case 3: {
                        if(!"layout/document_attachment_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for document_attachment_list_item is invalid. Received: " + tag);
                        }

                        return new ChatItemHeaderBindingImpl(view);
                    }
                    case 4: {
                        if(!"layout/fragment_message_details_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for fragment_message_details is invalid. Received: " + tag);
                        }

                        return new ThreadDetailsBindingImpl2(view);
                    }
                    case 5: {
                        if(!"layout/fragment_remove_message_flag_bottom_sheet_dialog_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for fragment_remove_message_flag_bottom_sheet_dialog is invalid. Received: " + tag);
                        }

                        return new ButtonBindingImpl(view);
                    }
                    case 6: {
                        if(!"layout/fragment_report_message_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for fragment_report_message is invalid. Received: " + tag);
                        }

                        return new FormBindingImpl(view);
                    }
                    case 7: {
                        if(!"layout/fragment_thread_info_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for fragment_thread_info is invalid. Received: " + tag);
                        }

                        return new SettingsBindingImpl(view);
                    }
                    case 8: {
                        if(!"layout/image_attachment_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for image_attachment_list_item is invalid. Received: " + tag);
                        }

                        return new AttachmentItemBindingImpl(view);
                    }
                    case 9: {
                        if(!"layout/members_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for members_list_item is invalid. Received: " + tag);
                        }

                        return new RecipientBindingImpl(view);
                    }
                    case 10: {
                        if(!"layout/message_audio_attachment_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for message_audio_attachment_list_item is invalid. Received: " + tag);
                        }

                        return new VoiceMessageBindingImpl(view);
                    }
                    case 11: {
                        if(!"layout/message_document_attachment_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for message_document_attachment_list_item is invalid. Received: " + tag);
                        }

                        return new MessageBindingImpl(view);
                    }
                    case 12: {
                        if(!"layout/message_failed_bottom_sheet_dialog_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for message_failed_bottom_sheet_dialog is invalid. Received: " + tag);
                        }

                        return new CardPairBindingImpl(view);
                    }
                    case 13: {
                        if(!"layout/message_image_attachment_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for message_image_attachment_list_item is invalid. Received: " + tag);
                        }

                        return new ActionButtonsBindingImpl(view);
                    }
                    // Cases 14, 17 and 18 build classes from the chatbinding package. Case 29
                    // names its class by its full path, and the other cases use classes from
                    // app.databinding3.
                    case 14: {
                        if(!"layout/message_options_bottom_sheet_dialog_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for message_options_bottom_sheet_dialog is invalid. Received: " + tag);
                        }

                        return new MessageOptionsBottomSheetDialogBindingImpl(view);
                    }
                    case 15: {
                        if(!"layout/message_thread_fragment_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for message_thread_fragment is invalid. Received: " + tag);
                        }

                        return new ThreadToolbarBinding(view);
                    }
                    case 16: {
                        if(!"layout/messages_list_fragment_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for messages_list_fragment is invalid. Received: " + tag);
                        }

                        return new MessagesListBindingImpl(view);
                    }
                    case 17: {
                        if(!"layout/messages_list_group_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for messages_list_group_item is invalid. Received: " + tag);
                        }

                        return new MessagesListGroupItemBindingImpl(view);
                    }
                    case 18: {
                        if(!"layout/messages_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for messages_list_item is invalid. Received: " + tag);
                        }

                        return new MessagesListItemBindingImpl(view);
                    }
                    case 19: {
                        if(!"layout/messages_thread_attachments_fragment_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for messages_thread_attachments_fragment is invalid. Received: " + tag);
                        }

                        return new RecyclerToolbarBindingImpl(view);
                    }
                    case 20: {
                        if(!"layout/messages_thread_members_fragment_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for messages_thread_members_fragment is invalid. Received: " + tag);
                        }

                        return new ListToolbarBindingImpl(view);
                    }
                    case 21: {
                        if(!"layout/received_message_flagged_hidden_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for received_message_flagged_hidden_item is invalid. Received: " + tag);
                        }

                        return new FabBindingImpl(view);
                    }
                    case 22: {
                        if(!"layout/received_message_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for received_message_list_item is invalid. Received: " + tag);
                        }

                        return new ChatThreadBindingImpl(view);
                    }
                    case 23: {
                        if(!"layout/recipient_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for recipient_list_item is invalid. Received: " + tag);
                        }

                        return new RecipientItemBinding(view);
                    }
                    case 24: {
                        if(!"layout/record_audio_message_fragment_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for record_audio_message_fragment is invalid. Received: " + tag);
                        }

                        return new AudioPlayerBindingImpl(view);
                    }
                    case 25: {
                        if(!"layout/seen_sent_message_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for seen_sent_message_item is invalid. Received: " + tag);
                        }

                        return new ThreadDetailsItemBinding(view);
                    }
                    case 26: {
                        if(!"layout/sent_message_flagged_hidden_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for sent_message_flagged_hidden_item is invalid. Received: " + tag);
                        }

                        return new ScrollToBottomBindingImpl(view);
                    }
                    case 27: {
                        if(!"layout/sent_message_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for sent_message_list_item is invalid. Received: " + tag);
                        }

                        return new ChatItemBindingImpl2(view);
                    }
                    case 28: {
                        if(!"layout/unread_separator_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for unread_separator_list_item is invalid. Received: " + tag);
                        }

                        return new ToolbarBindingImpl(view);
                    }
                    // For example, the layout id put as index 29 through
                    // R.layout.sender_box_file_item arrives here. Its view's tag must equal
                    // "layout/sender_box_file_item_0"; any other tag, even one from a neighbouring
                    // list-item layout, throws.
                    case 29: {
                        if(!"layout/sender_box_file_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for sender_box_file_item is invalid. Received: " + tag);
                        }

                        return new app.databinding3.ItemActionBindingImpl(view);
                    }
                }
            }
        }
        // Reached only for an unregistered layoutId, because every index from 1 to 29 has a case
        // that either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read.
        if(views.length == 0) {
            return null;
        }
        int binderIndex = layoutIds.get(layoutId);
        // A registered layout whose first root view has no tag still throws, the same as in the
        // single-view overload.
        if(binderIndex > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // No layout in this module builds a binding from several root views. A registered layout
        // with a tagged first view and an unregistered layout both end here as null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId;
        // A null tag returns 0 without a map lookup.
        if(tag == null) {
            return 0;
        }
        // The value is cast to Integer. A tag missing from ChatLayoutIdMap.layoutIds gives 0, the
        // same value the binders treat as an unknown layout.
        layoutId = (Integer)ChatLayoutIdMap.layoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any variable id that InnerBrLookup does not list.
        return InnerBrLookup.sKeys.get(localId);
    }

    // Names of the variable ids that this module's layouts use.
    private static class InnerBrLookup {
        /**
         * Seven names, put the first time this nested class is used, which is the first call to
         * convertBrIdToString.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(7);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.attachment, "attachment");
            sKeys.put(BR.downloadState, "downloadState");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.message, "message");
            sKeys.put(BR.recipient, "recipient");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }
}
