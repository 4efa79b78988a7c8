// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package tasks;

/** Runs after a task and turns it into a result. */
public interface TaskContinuation {
    Object then(Task task);
}
