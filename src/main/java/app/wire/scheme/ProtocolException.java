package app.wire.scheme;

/**
 * Raised when the bytes on the wire cannot be read as the expected value.
 */
public class ProtocolException extends Exception {
    public ProtocolException(String message) {
        super(message);
    }

    public ProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
