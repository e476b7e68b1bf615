/*
 * A Message pairing an optional id with an untyped key-value payload.
 */
package app.messaging

class PayloadMessage(override val id: String?, val payload: Map<*, *>) : Message
