/*
 * Builds a Packet from a cipher key, an untyped item list and raw bytes.
 */
package app.net.transport;

import java.util.List;

import crypto.CipherKey;
import packet.Packet;

public interface PacketFactory {
  Packet buildPacket(CipherKey key, List items, byte[] data);
}
