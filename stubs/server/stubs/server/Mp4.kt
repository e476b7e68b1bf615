// Stand-in for the school platform's server: the video file that a video document points at.
package stubs.server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/**
 * A minimal ISO base media (MP4) file built here, so that no media is fetched: the file type box
 * and a movie of one 16 x 16 video track with no samples (duration 0). Players open it and find
 * nothing to play; the app only hands its address on.
 */
internal object Mp4 {
    val BYTES: ByteArray by lazy {
        val unity = intArrayOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
        val mvhd = full("mvhd") { int(0); int(0); int(1000); int(0); int(0x10000); short(0x100); zeros(10); unity.forEach { int(it) }; zeros(24); int(2) }
        val tkhd = full("tkhd", flags = 3) { int(0); int(0); int(1); int(0); int(0); zeros(8); short(0); short(0); short(0); short(0); unity.forEach { int(it) }; int(16 shl 16); int(16 shl 16) }
        val mdhd = full("mdhd") { int(0); int(0); int(1000); int(0); short(0x55c4); short(0) }
        val hdlr = full("hdlr") { int(0); text("vide"); zeros(12); text("VideoHandler"); zeros(1) }
        val vmhd = full("vmhd", flags = 1) { zeros(8) }
        val dinf = box("dinf", full("dref") { int(1); write(full("url ", flags = 1) {}) })
        val stbl = box("stbl", full("stsd") { int(0) }, full("stts") { int(0) }, full("stsc") { int(0) },
            full("stsz") { int(0); int(0) }, full("stco") { int(0) })
        val trak = box("trak", tkhd, box("mdia", mdhd, hdlr, box("minf", vmhd, dinf, stbl)))
        val ftyp = box("ftyp", bytes { text("isom"); int(0x200); text("isom"); text("iso2"); text("mp41") })
        ftyp + box("moov", mvhd, trak)
    }

    private fun bytes(fill: DataOutputStream.() -> Unit): ByteArray =
        ByteArrayOutputStream().also { DataOutputStream(it).apply(fill).flush() }.toByteArray()

    private fun box(type: String, vararg children: ByteArray): ByteArray = bytes {
        int(8 + children.sumOf { it.size }); text(type); children.forEach { write(it) }
    }

    private fun full(type: String, flags: Int = 0, fill: DataOutputStream.() -> Unit): ByteArray =
        box(type, bytes { int(flags) /* version 0 */; fill() })

    private fun DataOutputStream.int(v: Int) = writeInt(v)
    private fun DataOutputStream.short(v: Int) = writeShort(v)
    private fun DataOutputStream.zeros(n: Int) = write(ByteArray(n))
    private fun DataOutputStream.text(s: String) = write(s.toByteArray(Charsets.US_ASCII))
}
