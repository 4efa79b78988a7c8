/*
 * Completable job; JobHandle's constructor registers it under the job key.
 */
package jobs;

public final class HandleImpl extends CompletableHandle {
    public HandleImpl(JobHandle parent) {
        super(parent);
    }
}
