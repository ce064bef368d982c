package coroutines;

/** Boxes a CauseHolder state; ConcurrentUtilsKt.unwrap returns the boxed state. */
public final class CompletedWrapper {
    public final CauseHolder cause;

    public CompletedWrapper(CauseHolder cause) {
        this.cause = cause;
    }
}
