package app.wire.scheme;

/**
 * Writes a struct of type T to a protocol and reads one back.
 */
public abstract class StructScheme<T> {
    public abstract void write(WireProtocol protocol, T struct) throws ProtocolException;

    public abstract void read(WireProtocol protocol, T struct) throws ProtocolException;
}
