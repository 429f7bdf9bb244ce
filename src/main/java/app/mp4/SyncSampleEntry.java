/*
 * Reads and writes a one-byte sample group entry, tagged sync, whose top two bits hold a reserved
 * field and whose low six bits hold a NAL unit type. Equality and hash use both fields.
 */
package app.mp4;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import buffers.BufferReader;
import buffers.BufferWriter;
import samples.SampleEntry;

public class SyncSampleEntry extends SampleEntry {

    int reserved;
    int nalUnitType;

    @Override
    public ByteBuffer toBuffer() {
        ByteBuffer bb = ByteBuffer.allocate(1);
        // Values must fit their bits: a type above 63 or a reserved value above 3 would spill into
        // other bits. For example, reserved 0 and type 19 write 0x13.
        BufferWriter.writeUInt8(bb, (reserved << 6) + nalUnitType);
        // Rewinds so the caller reads from the first byte.
        return (ByteBuffer) ((Buffer) bb).rewind();
    }

    @Override
    public void parse(ByteBuffer bb) {
        int x = BufferReader.readUInt8(bb);
        reserved = (x & 0xC0) >> 6;
        // Reverses the packing: the mask 0xC0 isolates the top two bits, and 0x3f keeps the low
        // six.
        nalUnitType = x & 0x3f;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        SyncSampleEntry that = (SyncSampleEntry) obj;

        if (nalUnitType != that.nalUnitType) return false;
        if (reserved != that.reserved) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = reserved;
        result = 31 * result + nalUnitType;
        return result;

    }

    @Override
    public String toString() {
        return "SyncSampleEntry{" +
                "reserved=" + reserved +
                ", nalUnitType=" + nalUnitType +
                '}';
    }

    @Override
    public String getType() {
        return "sync";
    }

}
