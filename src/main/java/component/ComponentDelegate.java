/*
 * Defers an action until a provider factory supplies its scheduler. provide stores the scheduler
 * and returns this, and resolve then hands the action to that scheduler.
 */
package component;

import concurrent.Scheduler;
import delegate.Delegate;
import provider.ProviderFactory;

/**
 * Runs its action on the scheduler the provider factory gives. Kind 1 is the only kind.
 */
public final class ComponentDelegate implements Delegate {
    private final Runnable action;
    private Scheduler scheduler;

    public ComponentDelegate(Runnable action, int kind) {
        this.action = action;
    }

    @Override
    public Delegate provide(ProviderFactory factory) {
        scheduler = factory.get();
        return this;
    }

    @Override
    public void resolve() {
        // provide must run first; until then, scheduler is null.
        scheduler.execute(action);
    }
}
