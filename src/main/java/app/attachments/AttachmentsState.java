/*
 * Holds two limit flags as an immutable value, with equality, hashing and text built from both
 * fields.
 */
package app.attachments;

public final class AttachmentsState {
	public final boolean attachmentsLimitReached;
	public final boolean docsLimitReached;

	public AttachmentsState(boolean attachmentsLimitReached, boolean docsLimitReached) {
		this.attachmentsLimitReached = attachmentsLimitReached;
		this.docsLimitReached = docsLimitReached;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Only another AttachmentsState can be equal; null fails the instanceof test and returns
		// false.
		if (!(obj instanceof AttachmentsState)) {
			return false;
		}
		AttachmentsState other = (AttachmentsState) obj;
		return this.attachmentsLimitReached == other.attachmentsLimitReached && this.docsLimitReached == other.docsLimitReached;
	}

	public final int hashCode() {
		// Uses Boolean.hashCode's values, 1231 for true and 1237 for false; for (true, false) the
		// hash is 1231 * 31 + 1237 = 39398.
		return (this.attachmentsLimitReached ? 1231 : 1237) * 31 + (this.docsLimitReached ? 1231 : 1237);
	}

	public final String toString() {
		// The text starts with "State(", not with the class name.
		return "State(attachmentsLimitReached=" + this.attachmentsLimitReached + ", docsLimitReached=" + this.docsLimitReached + ")";
	}
}
