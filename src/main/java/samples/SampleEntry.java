package samples;

import java.nio.ByteBuffer;

/**
 * One entry of a sample group: its grouping type, read from and written to its bytes.
 */
public abstract class SampleEntry {

    public abstract String getType();

    public abstract void parse(ByteBuffer bb);

    /** The entry's bytes, positioned at the first. */
    public abstract ByteBuffer toBuffer();

    public int getSize() {
        return toBuffer().limit();
    }
}
