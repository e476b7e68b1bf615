/*
 * Carries one int message id as an event value, with equality and hash taken from that id alone.
 */
package app.attachments;

public final class ShowSuccessMessage implements AttachmentEvent {
	public final int message;

	public ShowSuccessMessage(int i) {
		this.message = i;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ShowSuccessMessage)) {
			return false;
		}
		return this.message == ((ShowSuccessMessage) obj).message;
	}

	public final int hashCode() {
		// The hash is the id itself, so equal ids always give equal hashes.
		return this.message;
	}

	public final String toString() {
		return "ShowSuccessMessage(message=" + this.message + ")";
	}
}
