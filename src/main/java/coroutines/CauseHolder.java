package coroutines;

/** A state that was boxed by a CompletedWrapper; ConcurrentUtilsKt.unwrap hands it back. */
public class CauseHolder {
}
