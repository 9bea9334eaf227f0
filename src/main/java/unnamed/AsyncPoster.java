/*
 * Sends each posted event to the event bus's executor. Each enqueue stores one pending post in the
 * shared queue and schedules one run, and each run polls one post back off that queue and delivers
 * it.
 */
package unnamed;

public class AsyncPoster implements Runnable, Poster {
  public final PendingPostQueue queue;
  public final EventBus eventBus;
  
  public AsyncPoster(EventBus eventBus) {
    this.eventBus = eventBus;
    queue = new PendingPostQueue();
  }
  
  @Override
  public void enqueue(Subscription subscription, Object event) {
    PendingPost localPendingPost = PendingPost.obtainPendingPost(subscription, event);
    queue.enqueue(localPendingPost);
    eventBus.getExecutorService().execute(this);
  }
  
  @Override
  public void run() {
    PendingPost localPendingPost = queue.poll();
    // A run with nothing left to poll throws rather than returning quietly.
    if (localPendingPost == null) {
      throw new IllegalStateException("No pending post available");
    }
    eventBus.invokeSubscriber(localPendingPost);
  }
}
