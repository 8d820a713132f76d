/*
 * Forwards each task unchanged to the wrapped executor. Ordering and threading therefore depend
 * entirely on that executor.
 */
package concurrent;

import java.util.concurrent.Executor;

/**
 * Runs work on one executor: the main thread's, or a background thread for disk or database work.
 */
public final class Scheduler implements Executor {
    private final Executor executor;

    public Scheduler(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
