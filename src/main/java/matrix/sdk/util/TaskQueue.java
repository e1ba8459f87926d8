package matrix.sdk.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ThreadPoolExecutor adds threads beyond core size only when offer returns false. This queue
 * returns false to grow the pool before it queues anything.
 */
final class TaskQueue extends LinkedBlockingQueue {

	final StandardThreadExecutor executor;

    public TaskQueue(StandardThreadExecutor executor) {
        super();
        this.executor = executor;
    }

    ThreadPoolExecutor pool = null;

    public void setExecutor(ThreadPoolExecutor tp){
        pool = tp;
    }

    /**
     * Puts a task in the queue after the pool rejected it. setExecutor must have been called
     * first. It throws once the pool is shut down.
     */
    public boolean forceOffer(Runnable o){
        if(pool.isShutdown()) throw new RejectedExecutionException("Executor not running, can't force a command into the queue");
        //forces the item onto the queue, to be used if the task is rejected
        return super.offer(o);
    }


    @Override
    public boolean offer(Object o) {
      //we can't do any checks
        if(pool==null) return super.offer(o);
        //we are maxed out on threads, simply queue the object
        if(pool.getPoolSize() == pool.getMaximumPoolSize()) return super.offer(o);

        // is there an idle thread?
        AtomicInteger counter = executor.submittedTasksCount;
        // If there are no more submitted tasks than threads, some thread is idle and will pick
        // this task from the queue.
        if(counter!=null && counter.get()<=(pool.getPoolSize())) return super.offer(o);
        //if we have less threads than maximum force creation of a new thread
        if(pool.getPoolSize()<pool.getMaximumPoolSize()) return false;
        //if we reached here, we need to add it to the queue
        return super.offer(o);
    }


}
