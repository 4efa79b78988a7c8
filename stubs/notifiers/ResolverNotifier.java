// Stand-in for DBFlow's ContentResolverNotifier (DBFlow is not served by any registry). The app's
// DbFlowNotifier sends the notifications itself; this only marks that a notifier is set.
package notifiers;

public final class ResolverNotifier {
}
