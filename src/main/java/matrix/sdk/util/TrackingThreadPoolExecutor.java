/*
 * Decrements the owning executor's submittedTasksCount after each task, whether the task returned
 * or threw. TaskQueue.offer compares this count with the pool size to decide between queueing a
 * task and forcing a new thread.
 */
package matrix.sdk.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class TrackingThreadPoolExecutor extends ThreadPoolExecutor {

	final StandardThreadExecutor executor;

    TrackingThreadPoolExecutor(StandardThreadExecutor executor,
			int corePoolSize, int maximumPoolSize, long keepAliveTime,
			TimeUnit unit, BlockingQueue taskQueue, ThreadFactory threadFactory) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, taskQueue,
				threadFactory);
		this.executor = executor;
	}

	/**
     * After a task has finished, decrement by one the number of submitted tasks
     */
    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        AtomicInteger counter = executor.submittedTasksCount;
        // The count is skipped when null, so an executor without tracking works unchanged.
        if(counter != null) counter.decrementAndGet();
    }
}
