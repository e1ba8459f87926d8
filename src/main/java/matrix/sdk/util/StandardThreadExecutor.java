/*
 * Runs tasks on a TrackingThreadPoolExecutor fed by a TaskQueue, and counts every task given to
 * execute in submittedTasksCount. The pool needs the queue when it is built, so the queue is
 * handed the pool afterwards through setExecutor.
 */
package matrix.sdk.util;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A pool that adds threads up to its maximum before it queues tasks (see TaskQueue).
 */
public class StandardThreadExecutor {

	final boolean daemon = true;
	/** Tasks queued or running. */
	final AtomicInteger submittedTasksCount = new AtomicInteger();
	private final TaskQueue taskQueue = new TaskQueue(this);
	private final TrackingThreadPoolExecutor pool;

	public StandardThreadExecutor(String name, int maxThreads) {
		pool = new TrackingThreadPoolExecutor(this, 1, maxThreads, 60, TimeUnit.SECONDS, taskQueue,
				new NamedThreadFactory(this, name));
		taskQueue.setExecutor(pool);
	}

	int getThreadPriority() {
		return Thread.NORM_PRIORITY;
	}

	public void execute(Runnable task) {
		submittedTasksCount.incrementAndGet();
		try {
			pool.execute(task);
		} catch (RejectedExecutionException e) {
			if (!taskQueue.forceOffer(task)) {
				submittedTasksCount.decrementAndGet();
				throw e;
			}
		}
	}

	public void shutdown() {
		pool.shutdown();
	}
}
