/*
 * Holds one tag-to-layout-id table, filled once when the class loads and read by key through
 * HashMap.get, which gives null for a tag not listed. Each key is the tag a layout's root view
 * carries: the layout name between "layout/" and "_0". Each value is that layout's resource id.
 * The constructor capacity only sizes the table and does not cap it.
 */
package chatgenerated;

import java.util.HashMap;

/**
 * Tag to layout id for the chat module's 28 layouts, read by its DataBinderMapperImpl.
 */
public abstract class ChatLayoutIdMap {
    /**
     * Shared by every reader; lookups need the exact key, so "layout/messages_list_item" without
     * "_0" finds nothing.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(28);

    static {
        layoutIds.put("layout/attachment_options_bottom_sheet_dialog_0", 2131558441);
        layoutIds.put("layout/attachments_list_item_0", 2131558443);
        layoutIds.put("layout/document_attachment_list_item_0", 2131558479);
        layoutIds.put("layout/fragment_message_details_0", 2131558530);
        layoutIds.put("layout/fragment_remove_message_flag_bottom_sheet_dialog_0", 2131558531);
        layoutIds.put("layout/fragment_report_message_0", 2131558532);
        layoutIds.put("layout/fragment_thread_info_0", 2131558534);
        layoutIds.put("layout/image_attachment_list_item_0", 2131558542);
        layoutIds.put("layout/members_list_item_0", 2131558578);
        layoutIds.put("layout/message_audio_attachment_list_item_0", 2131558579);
        layoutIds.put("layout/message_document_attachment_list_item_0", 2131558580);
        layoutIds.put("layout/message_failed_bottom_sheet_dialog_0", 2131558581);
        layoutIds.put("layout/message_image_attachment_list_item_0", 2131558582);
        layoutIds.put("layout/message_options_bottom_sheet_dialog_0", 2131558583);
        layoutIds.put("layout/message_thread_fragment_0", 2131558584);
        layoutIds.put("layout/messages_list_fragment_0", 2131558585);
        layoutIds.put("layout/messages_list_group_item_0", 2131558586);
        layoutIds.put("layout/messages_list_item_0", 2131558587);
        layoutIds.put("layout/messages_thread_attachments_fragment_0", 2131558590);
        layoutIds.put("layout/messages_thread_members_fragment_0", 2131558591);
        layoutIds.put("layout/received_message_flagged_hidden_item_0", 2131558651);
        layoutIds.put("layout/received_message_list_item_0", 2131558652);
        layoutIds.put("layout/recipient_list_item_0", 2131558653);
        layoutIds.put("layout/record_audio_message_fragment_0", 2131558654);
        layoutIds.put("layout/seen_sent_message_item_0", 2131558678);
        layoutIds.put("layout/sent_message_flagged_hidden_item_0", 2131558688);
        layoutIds.put("layout/sent_message_list_item_0", 2131558689);
        layoutIds.put("layout/unread_separator_list_item_0", 2131558714);
        // Unlike the lines above, this id is read from R.layout.sender_box_file_item instead of
        // written as a number.
        layoutIds.put("layout/sender_box_file_item_0", com.branelor.chat.R.layout.sender_box_file_item);
    }
}
