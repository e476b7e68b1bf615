/*
 * A serializable name and hash pair whose equals and hashCode both depend on name and nameHash
 * together.
 */
package app.model.common

import java.io.Serializable
import java.util.Objects

open class LabeledHash(open val name: String, open val nameHash: Long) : Serializable {
    override fun equals(other: Any?): Boolean {
        return other is LabeledHash && this.nameHash == other.nameHash && this.name == other.name
    }

    override fun hashCode(): Int {
        return Objects.hash(nameHash, name)
    }
}
