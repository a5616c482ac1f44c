package unnamed;

/**
 * Hands the executing thread to the task, then runs the task on that same thread.
 */
public final class ThreadRunner implements Runnable {
   public final BackgroundTask worker;

   public ThreadRunner(BackgroundTask worker) {
      this.worker = worker;
   }

   // Records the running thread on the task before running it.
   @Override
   public final void run() {
      BackgroundTask task = this.worker;
      // Set before runTask so the task can reach its own thread while it runs.
      BackgroundTask.setThread(task, Thread.currentThread());
      task.runTask();
   }
}
