/*
 * provide returns a Delegate, so provide(factory).resolve() can be chained.
 */
package delegate;

import provider.ProviderFactory;

/**
 * An action that runs once a provider factory has given it where to run.
 */
public interface Delegate {
    Delegate provide(ProviderFactory factory);

    void resolve();
}
