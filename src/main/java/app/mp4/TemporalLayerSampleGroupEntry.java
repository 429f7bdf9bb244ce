/*
 * Reads and writes a fixed 20-byte sample group entry, tagged tscl, that describes one temporal
 * layer: its id, profile fields, level, bit rates and frame rates. parse reads the fields in the
 * same order that toBuffer writes them, so the two must change together, and getSize reports the
 * same 20 bytes that toBuffer allocates. Equality and hash cover every field.
 */
package app.mp4;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import buffers.BufferReader;
import buffers.BufferWriter;
import samples.SampleEntry;

public class TemporalLayerSampleGroupEntry extends SampleEntry {

    int temporalLayerId;
    int profileSpace;
    boolean tierFlag;
    int profileIdc;
    long profileCompatibilityFlags;
    long constraintIndicatorFlags;
    int levelIdc;
    int maxBitRate;
    int avgBitRate;
    int constantFrameRate;
    int avgFrameRate;

    @Override
    public ByteBuffer toBuffer() {
        // Byte count is 1 + 1 + 4 + 6 + 1 + 2 + 2 + 1 + 2 = 20. Adding a field means changing
        // this, parse and getSize.
        ByteBuffer bb = ByteBuffer.allocate(20);
        BufferWriter.writeUInt8(bb, temporalLayerId);
        // The second byte packs two bits of profileSpace, a tier bit worth 32 and five bits of
        // profileIdc. For example, space 1 with tier set and idc 2 gives 64 + 32 + 2 = 98. Values
        // out of range would overlap neighbouring bits.
        BufferWriter.writeUInt8(bb, (profileSpace << 6) + (tierFlag ? 32 : 0) + profileIdc);
        BufferWriter.writeUInt32(bb, profileCompatibilityFlags);
        // This field takes six bytes of the buffer.
        BufferWriter.writeUInt48(bb, constraintIndicatorFlags);
        BufferWriter.writeUInt8(bb, levelIdc);
        BufferWriter.writeUInt16(bb, maxBitRate);
        BufferWriter.writeUInt16(bb, avgBitRate);
        BufferWriter.writeUInt8(bb, constantFrameRate);
        BufferWriter.writeUInt16(bb, avgFrameRate);
        return (ByteBuffer) ((Buffer) bb).rewind();
    }

    @Override
    public void parse(ByteBuffer bb) {
        temporalLayerId = BufferReader.readUInt8(bb);
        int x = BufferReader.readUInt8(bb);
        // Undoes the packing above by taking the top two bits, bit 5 and the low five bits.
        profileSpace = (x & 0xC0) >> 6;
        tierFlag = (x & 0x20) > 0;
        profileIdc = (x & 0x1f);
        profileCompatibilityFlags = BufferReader.readUInt32(bb);
        constraintIndicatorFlags = BufferReader.readUInt48(bb);
        levelIdc = BufferReader.readUInt8(bb);
        maxBitRate = BufferReader.readUInt16(bb);
        avgBitRate = BufferReader.readUInt16(bb);
        constantFrameRate = BufferReader.readUInt8(bb);
        avgFrameRate = BufferReader.readUInt16(bb);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        TemporalLayerSampleGroupEntry that = (TemporalLayerSampleGroupEntry) obj;

        if (temporalLayerId != that.temporalLayerId) return false;
        if (avgBitRate != that.avgBitRate) return false;
        if (avgFrameRate != that.avgFrameRate) return false;
        if (constantFrameRate != that.constantFrameRate) return false;
        if (maxBitRate != that.maxBitRate) return false;
        if (constraintIndicatorFlags != that.constraintIndicatorFlags) return false;
        if (levelIdc != that.levelIdc) return false;
        if (profileCompatibilityFlags != that.profileCompatibilityFlags) return false;
        if (profileIdc != that.profileIdc) return false;
        if (profileSpace != that.profileSpace) return false;
        if (tierFlag != that.tierFlag) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = temporalLayerId;
        result = 31 * result + profileSpace;
        result = 31 * result + (tierFlag ? 1 : 0);
        result = 31 * result + profileIdc;
        // Long fields are folded to an int by XOR of their high and low 32-bit halves, the same
        // folding Long.hashCode uses.
        result = 31 * result + (int) (profileCompatibilityFlags ^ (profileCompatibilityFlags >>> 32));
        result = 31 * result + (int) (constraintIndicatorFlags ^ (constraintIndicatorFlags >>> 32));
        result = 31 * result + levelIdc;
        result = 31 * result + maxBitRate;
        result = 31 * result + avgBitRate;
        result = 31 * result + constantFrameRate;
        result = 31 * result + avgFrameRate;
        return result;
    }

    @Override
    public String toString() {
        // Labels use tl-prefixed names rather than the Java field names.
        return "TemporalLayerSampleGroup{" +
                "temporalLayerId=" + temporalLayerId +
                ", tlprofile_space=" + profileSpace +
                ", tltier_flag=" + tierFlag +
                ", tlprofile_idc=" + profileIdc +
                ", tlprofile_compatibility_flags=" + profileCompatibilityFlags +
                ", tlconstraint_indicator_flags=" + constraintIndicatorFlags +
                ", tllevel_idc=" + levelIdc +
                ", tlMaxBitRate=" + maxBitRate +
                ", tlAvgBitRate=" + avgBitRate +
                ", tlConstantFrameRate=" + constantFrameRate +
                ", tlAvgFrameRate=" + avgFrameRate +
                '}';
    }

    @Override
    public String getType() {
        return "tscl";
    }

    @Override
    public int getSize() {
        return 20;
    }

}
