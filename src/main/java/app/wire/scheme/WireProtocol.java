package app.wire.scheme;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the protocols: values are read from one byte stream and written to another. Either may
 * be null when the protocol is used in one direction only.
 */
public abstract class WireProtocol {
    protected final DataInputStream in;
    protected final DataOutputStream out;

    protected WireProtocol(InputStream in, OutputStream out) {
        this.in = in == null ? null : new DataInputStream(in);
        this.out = out == null ? null : new DataOutputStream(out);
    }
}
