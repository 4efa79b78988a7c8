package app.ads;

/**
 * The action that runs once the ad gate is passed: at once, or after the ad or its failure.
 */
public interface AdCompletionCallback {
    void onComplete();
}
