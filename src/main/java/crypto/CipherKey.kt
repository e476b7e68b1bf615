package crypto

/** The key a packet is built with (app.net.transport.PacketFactory); no caller reads a member. */
interface CipherKey
