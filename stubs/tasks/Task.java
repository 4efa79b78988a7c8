// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package tasks;

/** A task whose result a TaskContinuation reads. */
public interface Task {
    Object getResult();
}
