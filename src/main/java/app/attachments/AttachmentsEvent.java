/*
 * Declares an empty marker interface with no methods, used only to group types under it.
 */
package app.attachments;

public interface AttachmentsEvent {

}
