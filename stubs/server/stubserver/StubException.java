package stubserver;

/** Thrown by a handler to answer with this status and a JSON {"error": message} body. */
public final class StubException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int status;

    public StubException(int status, String message) {
        super(message);
        this.status = status;
    }
}
