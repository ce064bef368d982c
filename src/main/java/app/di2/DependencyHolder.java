/*
 * Wraps a Component so it can be passed on as a Dependencies.Holder.
 */
package app.di2;

import di.Component;

public final class DependencyHolder implements Dependencies.Holder {

    public final Component delegate;

    public DependencyHolder(Component delegate) {
        this.delegate = delegate;
    }
}
