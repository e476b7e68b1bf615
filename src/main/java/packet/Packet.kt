package packet

/** The packet that app.net.transport.PacketFactory builds; no caller reads a member. */
interface Packet
