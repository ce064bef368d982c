package coroutines;

/** A shared state marker that carries only whether it stands for an active state. */
public final class BooleanSymbol {
    public final boolean isActive;

    public BooleanSymbol(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public String toString() {
        return "BooleanSymbol{" + (isActive ? "Active" : "New") + '}';
    }
}
