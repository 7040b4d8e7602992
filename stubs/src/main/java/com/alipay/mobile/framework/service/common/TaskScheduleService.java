// Stand-in for the mPaaS TaskScheduleService: runs tasks on a shared thread pool.
package com.alipay.mobile.framework.service.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskScheduleService {
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public void parallelExecute(final Runnable task, final String name) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName(name);
                task.run();
            }
        });
    }
}
