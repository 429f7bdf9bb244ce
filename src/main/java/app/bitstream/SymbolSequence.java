/*
 * Holds its own copy of a list of SymbolTriple values plus a width; equality, hashing and matches
 * compare only the list, so sequences with equal triples but different widths count as equal.
 */
package app.bitstream;

import java.util.ArrayList;
import java.util.List;

final class SymbolSequence {

    private final List<SymbolTriple> symbols;
    private final int width;

    SymbolSequence(List<SymbolTriple> symbols, int width) {
        // Copying means later edits to the caller's list cannot change this sequence's equality or
        // hash.
        this.symbols = new ArrayList<>(symbols);
        this.width = width;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SymbolSequence)) {
            return false;
        }
        SymbolSequence other = (SymbolSequence) obj;
        return this.symbols.equals(other.symbols);
    }

    List<SymbolTriple> getSymbols() {
        return symbols;
    }

    int getWidth() {
        return width;
    }

    boolean matches(List<SymbolTriple> symbols) {
        return this.symbols.equals(symbols);
    }

    @Override
    public int hashCode() {
        return this.symbols.hashCode();
    }

    @Override
    public String toString() {
        return "{ " + this.symbols + " }";
    }

}
