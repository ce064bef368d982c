package adapters;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the no-argument callbacks that a placemark runs when tapped: a Kotlin function of arity
 * 0 whose subclasses implement invoke().
 */
@SuppressWarnings("rawtypes")
public abstract class FunctionAdapter extends Lambda {
    protected FunctionAdapter() {
        super(0);
    }
}
