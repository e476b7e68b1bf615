/*
 * Carries one int message id as an event value, with equality and hash taken from that id alone.
 */
package app.attachments;

public final class ShowErrorMessage implements AttachmentEvent {
	public final int message;

	public ShowErrorMessage(int i) {
		this.message = i;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ShowErrorMessage)) {
			return false;
		}
		return this.message == ((ShowErrorMessage) obj).message;
	}

	public final int hashCode() {
		// The hash is the id itself, so equal ids always give equal hashes.
		return this.message;
	}

	public final String toString() {
		return "ShowErrorMessage(message=" + this.message + ")";
	}
}
