/*
 * Groups two data characters and a finder pattern, any of which may be null, with equality that
 * compares each position and treats two nulls as equal.
 */
package app.bitstream;

import java.util.Objects;

import com.google.zxing.oned.rss.FinderPattern;
import com.google.zxing.oned.rss.DataCharacter;

final class SymbolTriple {

    private final DataCharacter first;
    private final DataCharacter second;
    private final FinderPattern third;

    SymbolTriple(DataCharacter first, DataCharacter second, FinderPattern third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SymbolTriple)) {
            return false;
        }
        SymbolTriple other = (SymbolTriple) obj;
        return Objects.equals(this.first, other.first) && Objects.equals(this.second, other.second) && Objects.equals(this.third, other.third);
    }

    @Override
    public String toString() {
        // The finder pattern prints only its value, or the word null when it is absent.
        return "[ " + this.first + " , " + this.second + " : " + (this.third != null ? this.third.getValue() : "null") + " ]";
    }

    FinderPattern getThird() {
        return third;
    }

    DataCharacter getFirst() {
        return first;
    }

    DataCharacter getSecond() {
        return second;
    }

    boolean isSecondNull() {
        return this.second == null;
    }

    @Override
    public int hashCode() {
        // Because of the XOR, swapping first and second gives the same hash, but equals still
        // tells the two apart since it compares position by position.
        return Objects.hashCode(this.first) ^ Objects.hashCode(this.second) ^ Objects.hashCode(this.third);
    }

}
