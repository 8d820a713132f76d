/*
 * Holds one scheduler and hands that same scheduler to every delegate that asks.
 */
package provider;

import concurrent.Scheduler;

/**
 * Provides the scheduler that a screen's delegates run on.
 */
public final class ProviderFactory {
    private final Scheduler scheduler;

    public ProviderFactory(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public Scheduler get() {
        return scheduler;
    }
}
