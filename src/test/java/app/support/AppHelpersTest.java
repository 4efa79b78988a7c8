/*
 * Tests the static helpers gathered in AppHelpers: X25519 key agreement, collection and color
 * utilities, theme attribute lookup, file encoding, the coroutine plumbing that intercepts,
 * creates and resumes continuations, and the DBFlow change notifier. Step is a minimal
 * continuation that records what it was resumed with and the receiver it was created for. task
 * builds a PendingTask whose state is either a plain result or a Throwable. The notifier test
 * changes the static observer count shared with the app, so it lowers the count again at its end.
 */
package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.google.crypto.tink.subtle.Hex;
import com.obtero.gogallery.R;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adapters.TableAdapter;
import ads.Results;
import app.storage.TrashEntry;
import continuations.ContextContinuation;
import coroutines.ExecutionContext;
import coroutines.Interceptor;
import coroutines.Resumable;
import dispatch.DispatchedResumable;
import dispatch.ThreadContexts;
import jobs.JobHandle;
import jobs.PendingTask;
import kotlin.jvm.functions.Function2;
import observers.ContentObservers;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

    @Test
    public void x25519GivesTheRfc7748SecretAndRefusesBannedKeys() throws Exception {
        byte[] alice = Hex.decode("77076d0a7318a57d3c16c17251b26645df4c2f87ebc0992ab177fba51db92c2a");
        byte[] bobPublic = Hex.decode("de9edb7d7b7dc1b4d35b61c2ece435373f8343c85b78674dadfc7e146f882b4f");
        // Fixed private and public key inputs are checked against fixed expected outputs, both for
        // the derived public key and for the shared secret.
        assertEquals("8520f0098930a754748b7ddcb43ef75a0dbf3a0d26381af4eba4a98eaa9b4e6a", Hex.encode(AppHelpers.derivePublicKey(alice)));
        assertEquals("4a5d9d5ba4ce2de1728e3bf480350f25e07e21c947d19e3376f09b3c1e161742", Hex.encode(AppHelpers.x25519(alice, bobPublic)));
        byte[] other = AppHelpers.generatePrivateKey();
        // Both sides of an exchange with a freshly generated key must reach the same secret,
        // whichever side computes it.
        assertArrayEquals(AppHelpers.x25519(other, AppHelpers.derivePublicKey(alice)), AppHelpers.x25519(alice, AppHelpers.derivePublicKey(other)));
        byte[] orderEight = Hex.decode("e0eb7a7c3b41b8ae1656e3faf19fc46ada098deb9c32b1fd866205165f49b800");
        // Each public key in this array must be refused. fail() runs only if x25519 returns
        // without throwing.
        for (byte[] banned : new byte[][]{new byte[32], orderEight}) {
            try {
                AppHelpers.x25519(alice, banned);
                fail();
            } catch (InvalidKeyException expected) {
            }
        }
    }

    @Test
    public void helperCallsGiveWhatTheirNamesSay() throws Exception {
        // capacityFor gives a capacity above the expected size: 12 gives 17 and 2 gives 3. A
        // negative size throws, and the size appears in the message.
        assertEquals(17, AppHelpers.capacityFor(12));
        assertEquals(3, AppHelpers.capacityFor(2));
        try {
            AppHelpers.capacityFor(-5);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("expectedSize cannot be negative but was: -5", expected.getMessage());
        }
        assertEquals(3, AppHelpers.clamp(9, 0, 3));
        // 0xc8 is 200 and 0x64 is 100, so scaling by 128 halves the alpha byte while the red
        // channel stays 0xff.
        assertEquals(0x64ff0000, AppHelpers.scaleAlpha(0xc8ff0000, 128));
        // Mixing white and black at 0.5 gives each colour channel 0x7f, with alpha left at 0xff.
        assertEquals(0xff7f7f7f, AppHelpers.applyAlpha(Color.WHITE, Color.BLACK, 0.5f));
        // White and black get different answers even though both are fully opaque, so this check
        // looks at more than the alpha byte.
        assertTrue(AppHelpers.isOpaqueEnough(Color.WHITE));
        assertFalse(AppHelpers.isOpaqueEnough(Color.BLACK));
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        int primary = themed.getColor(R.color.colorAccent);
        // colorPrimary in AppTheme resolves to the colorAccent resource's value. An attribute the
        // theme does not set falls back to the default passed in, here 1.
        assertEquals(primary, AppHelpers.resolveAttrOrDefault(themed, R.attr.colorPrimary, 1));
        assertEquals(1, AppHelpers.resolveAttrOrDefault(themed, R.attr.useMaterialThemeColors, 1));
        assertEquals(primary, AppHelpers.resolveViewAttr(new View(themed), R.attr.colorPrimary));
        // indexOf returns the first match, index 1 of the two "b" entries, and -1 when nothing
        // matches.
        assertEquals(1, AppHelpers.indexOf(new Object[]{"a", "b", "b"}, "b"));
        assertEquals(-1, AppHelpers.indexOf(new Object[]{"a"}, "c"));
        try {
            AppHelpers.checkEntry(null, "v");
            fail();
        } catch (NullPointerException expected) {
            // A null key is rejected with a message that shows the whole entry as key=value.
            assertEquals("null key in entry: null=v", expected.getMessage());
        }
        assertEquals(Collections.emptyList(), AppHelpers.toCompactList(new ArrayList<>()));
        List<String> two = Arrays.asList("a", "b");
        // An empty list maps to the shared empty list, while a list of two is returned as the same
        // instance.
        assertSame(two, AppHelpers.toCompactList(two));
        File file = File.createTempFile("encoded", ".bin");
        // encode writes the buffer's bytes to the file and reports success, with null passed as
        // the third argument.
        assertTrue(AppHelpers.instance.encode(ByteBuffer.wrap(new byte[]{1, 2, 3}), file, null));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file.toPath()));
        assertTrue(AppHelpers.instance.accepts(null));
    }

    /** Records what it is resumed with; create makes a new one on the receiver it is given. */
    static class Step extends ContextContinuation implements Function2 {
        Object result;
        /**
         * Set only by create, to the value a new coroutine is created on.
         */
        Object receiver;

        Step(ExecutionContext context) {
            super(context);
        }

        @Override
        public void resume(Object result) {
            this.result = result;
        }

        @Override
        public Resumable create(Object value, Resumable completion) {
            // The new step takes its context from the completion, not from this step.
            Step step = new Step(completion.getContext());
            step.receiver = value;
            return step;
        }

        @Override
        public Object invoke(Object first, Object second) {
            return null;
        }
    }

    @Test
    public void coroutineHelpersInterceptCreateAndResume() {
        List<Resumable> intercepted = new ArrayList<>();
        Interceptor interceptor = new Interceptor() {
            @Override
            public Resumable intercept(Resumable continuation) {
                intercepted.add(continuation);
                return new DispatchedResumable(continuation, null);
            }
        };
        // The context combines the interceptor with a new job, so both the interception and the
        // scope lookup below find their elements in it.
        Step step = new Step(interceptor.plus(AppHelpers.newJob()));
        Resumable first = AppHelpers.intercepted(step);
        // A second call returns the cached continuation without asking the interceptor again,
        // which is why only one interception is recorded.
        assertSame(first, AppHelpers.intercepted(step));
        assertEquals(1, intercepted.size());
        // createScope keeps the job element of the context it is given.
        assertSame(step.context.get(JobHandle.Key.INSTANCE), DbFlowNotifier.createScope(step.context).getContext().get(JobHandle.Key.INSTANCE));
        // createCoroutine passes the receiver to Step.create, so the returned step carries it.
        assertEquals("receiver", ((Step) AppHelpers.createCoroutine(step, "receiver", step)).receiver);

        String[] threadState = {"main"};
        // update swaps the shared thread state to "coroutine" and returns the old value, and
        // restore puts that value back. This lets the test see which state the resume ran under.
        ThreadContexts.Element element = new ThreadContexts.Element() {
            @Override
            public Object update(ExecutionContext context) {
                String old = threadState[0];
                threadState[0] = "coroutine";
                return old;
            }

            @Override
            public void restore(ExecutionContext context, Object oldState) {
                threadState[0] = (String) oldState;
            }
        };
        ExecutionContext context = new ExecutionContext();
        context.elements.put(ThreadContexts.Key.INSTANCE, element);
        Step target = new Step(context) {
            @Override
            public void resume(Object result) {
                super.resume(result + " on " + threadState[0]);
            }
        };
        // The dispatched resume runs target with the element's state applied and restores it
        // afterwards. The result therefore reads "7 on coroutine", and the state is "main" again
        // once the call returns.
        AppHelpers.resumeWithResult(task(7), new DispatchedResumable(target, element), true);
        assertEquals("7 on coroutine", target.result);
        assertEquals("main", threadState[0]);
        IllegalStateException failure = new IllegalStateException();
        // A Throwable state reaches the continuation as a Results.Failure holding that same
        // exception, not as a success value.
        AppHelpers.resumeWithResult(task(failure), step, false);
        assertSame(failure, ((Results.Failure) step.result).exception);
    }

    static PendingTask task(Object state) {
        return new PendingTask() {
            @Override
            public Object takeState() {
                return state;
            }

            @Override
            public Throwable exceptionOf(Object state) {
                // Only a Throwable state counts as an exception; any other state is treated as a
                // success.
                return state instanceof Throwable ? (Throwable) state : null;
            }

            @Override
            public Object successOf(Object state) {
                return state;
            }
        };
    }

    @Test
    public void notifierNotifiesTheTableUriOnlyWhileAnObserverIsRegistered() {
        TrashEntry entry = new TrashEntry();
        entry.id = 5;
        TableAdapter table = FlowManager.getDatabaseForTable(TrashEntry.class).adapterFor(TrashEntry.class);
        Context context = RuntimeEnvironment.getApplication();
        // With no observer registered, the notifier sends nothing to the content resolver.
        DbFlowNotifier.getInstance().notifyTableChanged(entry, table, 3);
        assertTrue(shadowOf(context.getContentResolver()).getNotifiedUris().isEmpty());
        // Raising the static count makes the notifier act as if an observer were registered. It is
        // lowered again at the end so later tests see the earlier count.
        ContentObservers.REGISTERED_COUNT.incrementAndGet();
        DbFlowNotifier.getInstance().notifyTableChanged(entry, table, 3);
        Uri uri = shadowOf(context.getContentResolver()).getNotifiedUris().get(0).uri;
        // The URI carries the table name in backticks and the row id 5, and action 3 appears as
        // the UPDATE fragment.
        assertEquals("dbflow://com.dbflow.authority?tableName=%60Trash%60&id=5#UPDATE", uri.toString());
        ContentObservers.REGISTERED_COUNT.decrementAndGet();
    }
}
