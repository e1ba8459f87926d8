/*
 * Creates pool threads named as the prefix plus a counter that starts at 1. Each thread goes in
 * the security manager's thread group, or the creating thread's group when there is none. The
 * executor's daemon flag and priority are read again each time a thread is created.
 */
package matrix.sdk.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {

	final StandardThreadExecutor executor;

	final ThreadGroup group;
	
	final AtomicInteger threadNumber ;
	
	final String namePrefix;
	   
	
	
	NamedThreadFactory(StandardThreadExecutor executor, String name) {
	    super();
		this.executor = executor;
		threadNumber = new AtomicInteger(1);
		SecurityManager s = System.getSecurityManager();
        group = ( s != null)? s.getThreadGroup() :
                                       Thread.currentThread().getThreadGroup();
        namePrefix = name;
    }

	@Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r,
                              namePrefix + threadNumber.getAndIncrement());
        t.setDaemon(executor.daemon);
        t.setPriority(executor.getThreadPriority());
        return t;
    }

}
