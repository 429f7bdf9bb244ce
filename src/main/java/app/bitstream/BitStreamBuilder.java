/*
 * Packs the 12-bit values of a list of SymbolTriple character pairs into one ZXing BitArray, most
 * significant bit first. The first triple gives only its second character, and each later triple
 * gives its first character and then its second if it has one. The list must be non-empty, and the
 * first triple's second character must not be null.
 */
package app.bitstream;

import java.util.List;

import com.google.zxing.common.BitArray;

final class BitStreamBuilder {

    static BitArray encode(List<SymbolTriple> extra) {
        // two codewords per triple, except the first triple's first one and a missing trailing second one
        int len = extra.size() * 2 - 1;
        if (extra.get(extra.size() - 1).getSecond() == null) {
            len--;
        }
        int pos = 0;
        // Three triples whose last has no second give len = 3*2-1-1 = 4, so 48 bits. Value bits
        // above bit 11 are never written.
        BitArray result = new BitArray(len * 12);
        int startCw = extra.get(0).getSecond().getValue();
        // first cw always 12 bit
        for (int i = 11; i >= 0; i--) {
            int t = 1 << i;
            int a = t & startCw;
            if (a != 0) {
                result.set(pos);
            }
            pos++;
        }
        for (int i = 1; i < extra.size(); i++) {
            SymbolTriple triple = extra.get(i);
            int w1 = triple.getFirst().getValue();
            for (int j = 11; j >= 0; j--) {
                int t = 1 << j;
                int a = t & w1;
                if (a != 0) {
                    result.set(pos);
                }
                pos++;
            }
            if (triple.getSecond() != null) {
                int w2 = triple.getSecond().getValue();
                for (int j = 11; j >= 0; j--) {
                    int t = 1 << j;
                    int a = t & w2;
                    if (a != 0) {
                        result.set(pos);
                    }
                    pos++;
                }
            }
        }
        return result;
    }

}
