/*
 * Wraps one Fragment as a zero-argument Kotlin function. The constructor stores it and passes
 * arity 0 to Lambda, and each invoke returns that same instance.
 */
package app.util2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentManagerProvider extends Lambda<androidx.fragment.app.Fragment> implements Function0<androidx.fragment.app.Fragment> {
    public final androidx.fragment.app.Fragment $fragmentManager;

    public FragmentManagerProvider(androidx.fragment.app.Fragment fragmentManager) {
        super(0);
        this.$fragmentManager = fragmentManager;
    }

    @Override
    public final androidx.fragment.app.Fragment invoke() {
        return this.$fragmentManager;
    }
}
