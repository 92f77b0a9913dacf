// Stand-in for the cloud library's task runner: one background thread.
package com.cmcm.cloud.push.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void submit(Runnable task) {
        executor.submit(task);
    }
}
