package buffers;

import java.nio.ByteBuffer;

/**
 * Reads big-endian unsigned integers from a buffer, advancing its position by the field's width.
 */
public final class BufferReader {

    private BufferReader() {
    }

    public static int readUInt8(ByteBuffer bb) {
        return bb.get() & 0xFF;
    }

    public static int readUInt16(ByteBuffer bb) {
        return (readUInt8(bb) << 8) + readUInt8(bb);
    }

    public static long readUInt32(ByteBuffer bb) {
        return bb.getInt() & 0xFFFFFFFFL;
    }

    public static long readUInt48(ByteBuffer bb) {
        return ((long) readUInt16(bb) << 32) + readUInt32(bb);
    }
}
