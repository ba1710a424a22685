package app.wire.scheme;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.BitSet;

/**
 * A compact protocol with no field headers: a string is a big-endian 4-byte length followed by its
 * UTF-8 bytes, and a bit set of a given width takes ceil(width / 8) bytes, bit 0 in the lowest bit
 * of the last byte. Write failures of the stream come out as UncheckedIOException.
 */
public class TupleProtocol extends WireProtocol {

    public TupleProtocol(InputStream in, OutputStream out) {
        super(in, out);
    }

    public void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        try {
            out.writeInt(bytes.length);
            out.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String readString() throws ProtocolException {
        try {
            int length = in.readInt();
            if (length < 0) {
                throw new ProtocolException("Negative string length: " + length);
            }
            byte[] bytes = new byte[length];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (EOFException e) {
            throw new ProtocolException("Unexpected end of input", e);
        } catch (IOException e) {
            throw new ProtocolException("Cannot read string", e);
        }
    }

    public void writeBitSet(BitSet bits, int vectorWidth) {
        byte[] bytes = new byte[(vectorWidth + 7) / 8];
        for (int i = 0; i < vectorWidth; i++) {
            if (bits.get(i)) {
                bytes[bytes.length - i / 8 - 1] |= 1 << (i % 8);
            }
        }
        try {
            out.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public BitSet readBitSet(int vectorWidth) throws ProtocolException {
        byte[] bytes = new byte[(vectorWidth + 7) / 8];
        try {
            in.readFully(bytes);
        } catch (EOFException e) {
            throw new ProtocolException("Unexpected end of input", e);
        } catch (IOException e) {
            throw new ProtocolException("Cannot read bit set", e);
        }
        BitSet bits = new BitSet(vectorWidth);
        for (int i = 0; i < vectorWidth; i++) {
            if ((bytes[bytes.length - i / 8 - 1] & (1 << (i % 8))) != 0) {
                bits.set(i);
            }
        }
        return bits;
    }
}
