package buffers;

import java.nio.ByteBuffer;

/**
 * Writes big-endian unsigned integers to a buffer, advancing its position by the field's width; bits above the
 * field's width are dropped.
 */
public final class BufferWriter {

    private BufferWriter() {
    }

    public static void writeUInt8(ByteBuffer bb, int value) {
        bb.put((byte) value);
    }

    public static void writeUInt16(ByteBuffer bb, int value) {
        writeUInt8(bb, value >> 8);
        writeUInt8(bb, value);
    }

    public static void writeUInt32(ByteBuffer bb, long value) {
        bb.putInt((int) value);
    }

    public static void writeUInt48(ByteBuffer bb, long value) {
        writeUInt16(bb, (int) (value >> 32));
        writeUInt32(bb, value);
    }
}
