/*
 * Static helpers for several unrelated jobs: continuation interception and resumption, list and
 * hash-capacity sizing, color and theme-attribute arithmetic, launching ad overlays, toggling ad
 * debug logging, and X25519 key agreement. For X25519, derivePublicKey calls x25519 with the base
 * point. x25519 clamps the scalar, rejects listed public points, runs a Montgomery ladder, inverts
 * Z and cross-checks the result before returning 32 bytes. The class also implements several
 * one-method interfaces with fixed answers: it accepts every item, returns null client info,
 * writes a ByteBuffer to a file, and returns a new DefaultValue. openAdOverlay and
 * updateAdDebugLogging read global flags and services instead of taking them as arguments.
 */
package app.support;

import adclient.AdClickListener;
import adclient.ClientInfo;

import ads.AdEventListener;
import ads.AdFuture;
import ads.ClientInfoSource;
import ads.CurveUtil;
import ads.DebugFlags;
import ads.DebugLogState;
import ads.DefaultValue;
import ads.EventCallback;
import ads.Limiter;
import ads.LogFlags;
import ads.Logger;
import ads.ObjectProvider;
import ads.Results;

import adservices.AdServices;

import adutil.ActivityStarter;
import adutil.AdDebugLogUpdater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.material.resources.MaterialAttributes;
import com.google.crypto.tink.internal.Field25519;
import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.subtle.Hex;
import com.google.crypto.tink.subtle.Random;

import continuations.BaseContinuation;
import continuations.ContextContinuation;

import coroutines.ExecutionContext;
import coroutines.Interceptor;
import coroutines.Resumable;

import dispatch.DispatchedResumable;
import dispatch.FutureWatcher;
import dispatch.ThreadContexts;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import jobs.CompletableHandle;
import jobs.ContextUpdates;
import jobs.HandleImpl;
import jobs.PendingTask;
import jobs.UndispatchedResumption;

import kotlin.jvm.functions.Function2;

import app.model.MediaItem;

import overlay.LaunchInfo;
import overlay.Launcher;

import tasks.Task;
import tasks.TaskContinuation;

public class AppHelpers implements
        ItemFilter,
        Encoder,
        ClientInfoSource,
        EventCallback,
        TaskContinuation,
        ObjectProvider {

    public static final Limiter sharedLimiter = new Limiter(1);
    /**
     * AppHelpers has no instance fields, so these four instances behave identically and differ
     * only by reference identity.
     */
    public static final AppHelpers instance = new AppHelpers();
    public static final AppHelpers defaultInstance = new AppHelpers();
    public static final AppHelpers sharedInstance = new AppHelpers();
    public static final AppHelpers commonInstance = new AppHelpers();

    /**
     * Returns the interceptor-wrapped form of a ContextContinuation, computing it once and caching
     * it in the continuation's intercepted field. Any other Resumable, and one whose cache is
     * already set, comes back unchanged. The wrapping is done by the Interceptor found in the
     * context under Interceptor.Key.INSTANCE; without one, the continuation itself is cached.
     */
    public static final Resumable intercepted(Resumable continuation) {
        ContextContinuation continuationImpl;
        if (continuation instanceof ContextContinuation) {
            continuationImpl = (ContextContinuation) continuation;
        } else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            continuation = continuationImpl.intercepted;
            if (continuation == null) {
                ExecutionContext context = continuationImpl.context;
                // A ContextContinuation without a context fails here with NullPointerException
                // instead of skipping interception.
                Objects.requireNonNull(context);
                Interceptor interceptor = context.get(Interceptor.Key.INSTANCE);
                continuation = interceptor != null ? interceptor.intercept(continuationImpl) : continuationImpl;
                // A null from the interceptor counts as no wrapping, so the cache always ends
                // non-null and later calls return at once.
                if (continuation != null) {
                    continuationImpl.intercepted = continuation;
                } else {
                    continuationImpl.intercepted = continuationImpl;
                    continuation = continuationImpl;
                }
            }
        }
        return continuation;
    }

    /**
     * Zero elements give the shared empty list and one gives an immutable singleton copy. Two or
     * more return the same list, not a copy.
     */
    public static final List toCompactList(List list) {
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                return list;
            }
            list = Collections.singletonList(list.get(0));
            return list;
        }
        return Collections.emptyList();
    }

    /**
     * Starts a refresh of ad debug logging only when all of these hold: the developer-settings
     * check flag is on, the device reports developer options enabled, and logging is not already
     * enabled. If reading the setting throws, the error is logged and the device is treated as not
     * in developer mode.
     */
    public static void updateAdDebugLogging(Context context){
            Object lock = DebugLogState.LOCK;
            boolean checkDeveloperSettings = DebugFlags.CHECK_DEVELOPER_SETTINGS.get();
            int developerSettingsOn = 0;
            if (checkDeveloperSettings) {
                try {
                    if (Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0) != 0) {
                        developerSettingsOn = 1;
                    }
                } catch (Exception e) {
                    Logger.error("Fail to determine debug setting.", e);
                }
            }
            if (developerSettingsOn != 0) {
                boolean enabled;
                synchronized (lock) {
                    enabled = DebugLogState.enabled;
                }
                if (!enabled) {
                    AdFuture future = new AdDebugLogUpdater(context).updateEnablement();
                    Logger.info("Updating ad debug logging enablement.");
                    // The future is handed to FutureWatcher with a label instead of being awaited,
                    // so this method returns without blocking on the update.
                    FutureWatcher.watch(future, "AdDebugLogUpdater.updateEnablement");
                }
            }
        }

    public static final void openAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean callOnOverlayOpened) {
        // When the type is 4 and l is null, the overlay launches directly and both listeners fire
        // first.
        // Every other case goes through AdActivity.
        if (adOverlayInfoParcel.type == 4 && adOverlayInfoParcel.l == null) {
            AdClickListener clickListener = adOverlayInfoParcel.clickListener;
            if (clickListener != null) {
                clickListener.onAdClicked();
            }
            AdEventListener eventListener = adOverlayInfoParcel.eventListener;
            if (eventListener != null) {
                eventListener.onAdEvent();
            }
            Activity activity = adOverlayInfoParcel.host.getActivity();
            LaunchInfo launchInfo = adOverlayInfoParcel.launchInfo;
            // The host's activity replaces the given context only when launchInfo exists, prefers
            // an activity, and the host actually returns an activity; otherwise the caller's
            // context is used.
            if (!(launchInfo == null || !launchInfo.preferActivity || activity == null)) {
                context = activity;
            }
            Launcher launcher = AdServices.INSTANCE.launcher;
            Launcher.launch(context, adOverlayInfoParcel.launchInfo, adOverlayInfoParcel.launchListener, adOverlayInfoParcel.launchInfo != null ? adOverlayInfoParcel.launchInfo.extra : null);
            return;
        }
        // The parcel travels inside a one-entry Bundle stored under the same key as the parcel
        // itself. The intent also carries the useClientJar option and the
        // shouldCallOnOverlayOpened flag.
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.options.useClientJar);
        intent.putExtra("shouldCallOnOverlayOpened", callOnOverlayOpened);
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityStarter activityStarter = AdServices.INSTANCE.activityStarter;
        ActivityStarter.start(context, intent);
    }

    /**
     * Computes X25519: the shared u-coordinate, as little-endian bytes, for a 32-byte private
     * scalar and a 32-byte public u-coordinate. Both inputs are copied before any bit is changed,
     * so the callers' arrays keep their values. A wrong length or a banned public point throws
     * InvalidKeyException; a failed consistency check throws IllegalStateException.
     */
    public static byte[] x25519(byte[] privateKey, byte[] publicKey) throws InvalidKeyException {
        if (privateKey.length != 32) {
            throw new InvalidKeyException("Private key must have 32 bytes.");
        }
        long[] result = new long[11];
        // Standard clamping on the copy: the low three bits of byte 0 are cleared, and in byte 31
        // the top bit is cleared and bit 6 set. The scalar is therefore a multiple of 8 with a
        // fixed highest bit.
        byte[] scalar = Arrays.copyOf(privateKey, 32);
        scalar[0] = (byte) (scalar[0] & 248);
        scalar[31] = (byte) (scalar[31] & Byte.MAX_VALUE);
        scalar[31] = (byte) (scalar[31] | 64);
        if (publicKey.length != 32) {
            throw new InvalidKeyException("Public key length is not 32-byte");
        }
        byte[] point = Arrays.copyOf(publicKey, 32);
        // The top bit of the public coordinate is ignored, so the input is taken modulo 2^255.
        point[31] = (byte) (point[31] & Byte.MAX_VALUE);
        // The first seven entries of BANNED_PUBLIC_KEYS are compared after masking, so an input
        // that differs from a banned key only in its top bit is rejected too.
        for (int k = 0; k < 7; k++) {
            if (Bytes.equal(CurveUtil.BANNED_PUBLIC_KEYS[k], point)) {
                throw new InvalidKeyException("Banned public key: ".concat(Hex.encode(CurveUtil.BANNED_PUBLIC_KEYS[k])));
            }
        }
        // Unpacks the 32 bytes into ten limbs. Each limb reads four bytes little-endian from its
        // offset, shifts right by its shift, and keeps the bits of one of two masks chosen by limb
        // parity.
        long[] pointX = new long[10];
        for (int limb = 0; limb < 10; limb++) {
            int offset = FieldMath.LIMB_OFFSETS[limb];
            pointX[limb] = ((((((long) (point[offset] & 255)) | (((long) (point[offset + 1] & 255)) << 8)) | (((long) (point[offset + 2] & 255)) << 16)) | (((long) (point[offset + 3] & 255)) << 24)) >> FieldMath.LIMB_SHIFTS[limb]) & FieldMath.LIMB_MASKS[limb & 1];
        }
        // Ladder state: (x2:z2) starts at (1:0), the point at infinity, and (x3:z3) starts at
        // (u:1), the input point. The 19-long arrays leave room for unreduced products.
        long[] x3 = new long[19];
        long[] z3 = new long[19];
        z3[0] = 1;
        long[] x2 = new long[19];
        x2[0] = 1;
        long[] z2 = new long[19];
        // The next arrays are scratch outputs. At the end of each step they trade places with the
        // current arrays, so no ladder arrays are allocated per bit.
        long[] nextX3 = new long[19];
        long[] nextZ3 = new long[19];
        nextZ3[0] = 1;
        long[] nextX2 = new long[19];
        long[] nextZ2 = new long[19];
        nextZ2[0] = 1;
        System.arraycopy(pointX, 0, x3, 0, 10);
        // Montgomery ladder over the clamped scalar, most significant byte first
        for (int byteIndex = 0; byteIndex < 32; byteIndex++) {
            int keyByte = scalar[32 - byteIndex - 1] & 255;
            for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
                // Bits are taken from bit 7 down to bit 0 of each byte, so the ladder walks all
                // 256 scalar bits from the top.
                int bit = (keyByte >> (7 - bitIndex)) & 1;
                // The conditional swap before the step and the matching swap after it let one set
                // of formulas serve both bit values, without branching on the key bit.
                CurveUtil.conditionalSwap(x2, x3, bit);
                CurveUtil.conditionalSwap(z2, z3, bit);
                long[] origX = Arrays.copyOf(x2, 10);
                long[] scaled = new long[19];
                long[] xx = new long[19];
                long[] zz = new long[19];
                long[] xzPrime = new long[19];
                long[] zxPrime = new long[19];
                long[] diffSquared = new long[19];
                long[] sumSquared = new long[19];
                // Forms x2+z2 and x2-z2, then x3+z3 and x3-z3, in place. origX keeps the old x2
                // because the sum overwrites it before the difference reads it.
                FieldMath.sum(x2, x2, z2);
                FieldMath.difference(z2, origX, z2);
                long[] origXPrime = Arrays.copyOf(x3, 10);
                FieldMath.sum(x3, x3, z3);
                FieldMath.difference(z3, origXPrime, z3);
                // Cross products (x3+z3)(x2-z2) and (x2+z2)(x3-z3), each passed through
                // reduceDegree and then reduceCoefficients.
                FieldMath.product(xzPrime, x3, z2);
                FieldMath.product(zxPrime, x2, z3);
                FieldMath.reduceDegree(xzPrime);
                FieldMath.reduceCoefficients(xzPrime);
                FieldMath.reduceDegree(zxPrime);
                FieldMath.reduceCoefficients(zxPrime);
                long[] oldX3 = x3;
                System.arraycopy(xzPrime, 0, origXPrime, 0, 10);
                // Differential addition: the new x3 is the square of the sum of the cross
                // products, and the new z3 is the square of their difference times the input u.
                FieldMath.sum(xzPrime, xzPrime, zxPrime);
                FieldMath.difference(zxPrime, origXPrime, zxPrime);
                FieldMath.square(sumSquared, xzPrime);
                FieldMath.square(diffSquared, zxPrime);
                FieldMath.product(zxPrime, diffSquared, pointX);
                FieldMath.reduceDegree(zxPrime);
                FieldMath.reduceCoefficients(zxPrime);
                System.arraycopy(sumSquared, 0, nextX3, 0, 10);
                System.arraycopy(zxPrime, 0, nextZ3, 0, 10);
                // Doubling: the new x2 is (x2+z2)^2 times (x2-z2)^2. The new z2 is E times
                // ((x2+z2)^2 + 121665*E), where E is the difference of those squares; 121665 is
                // (486662-2)/4, from the curve constant.
                FieldMath.square(xx, x2);
                FieldMath.square(zz, z2);
                FieldMath.product(nextX2, xx, zz);
                FieldMath.reduceDegree(nextX2);
                FieldMath.reduceCoefficients(nextX2);
                FieldMath.difference(zz, xx, zz);
                Arrays.fill(scaled, 10, 18, 0L);
                for (int limb = 0; limb < 10; limb++) {
                    scaled[limb] = zz[limb] * 121665L;
                }
                FieldMath.reduceCoefficients(scaled);
                FieldMath.sum(scaled, scaled, xx);
                FieldMath.product(nextZ2, zz, scaled);
                FieldMath.reduceDegree(nextZ2);
                FieldMath.reduceCoefficients(nextZ2);
                CurveUtil.conditionalSwap(nextX2, nextX3, bit);
                CurveUtil.conditionalSwap(nextZ2, nextZ3, bit);
                // Rotates the buffers: the freshly computed values become current, and the old
                // current arrays become the next step's scratch.
                x3 = nextX3;
                nextX3 = oldX3;
                long[] swap = z2;
                z2 = nextZ2;
                nextZ2 = swap;
                swap = x2;
                x2 = nextX2;
                nextX2 = swap;
                swap = z3;
                z3 = nextZ3;
                nextZ3 = swap;
            }
        }
        // Inverts the final z2 by raising it to p-2, where p = 2^255-19, with a fixed chain of
        // squarings and multiplications. Apart from z9 and z11, each named value holds z raised to
        // 2^k-1 for the k in its name.
        long[] inverse = new long[10];
        long[] zSquared = new long[10];
        long[] z9 = new long[10];
        long[] z11 = new long[10];
        long[] z2p5 = new long[10];
        long[] z2p10 = new long[10];
        long[] z2p20 = new long[10];
        long[] z2p50 = new long[10];
        long[] z2p100 = new long[10];
        long[] t0 = new long[10];
        long[] t1 = new long[10];
        FieldMath.square(zSquared, z2);
        FieldMath.square(t1, zSquared);
        FieldMath.square(t0, t1);
        FieldMath.multiply(z9, t0, z2);
        FieldMath.multiply(z11, z9, zSquared);
        FieldMath.square(t0, z11);
        FieldMath.multiply(z2p5, t0, z9);
        FieldMath.square(t0, z2p5);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.multiply(z2p10, t0, z2p5);
        FieldMath.square(t0, z2p10);
        FieldMath.square(t1, t0);
        // round is advanced only by the later 50-square loop.
        int round = 2;
        // Each of these loops does two squarings per pass starting from step 2, so together with
        // the two squarings before it the total equals the loop bound. Here that is 2 + 4 passes
        // times 2 = 10.
        for (int step = 2; step < 10; step += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(z2p20, t1, z2p10);
        FieldMath.square(t0, z2p20);
        FieldMath.square(t1, t0);
        for (int step = 2; step < 20; step += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(t0, t1, z2p20);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        for (int step = 2; step < 10; step += 2) {
            FieldMath.square(t1, t0);
            FieldMath.square(t0, t1);
        }
        FieldMath.multiply(z2p50, t0, z2p10);
        FieldMath.square(t0, z2p50);
        FieldMath.square(t1, t0);
        for (int step = 2; step < 50; step += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(z2p100, t1, z2p50);
        FieldMath.square(t1, z2p100);
        FieldMath.square(t0, t1);
        for (int step = 2; step < 100; step += 2) {
            FieldMath.square(t1, t0);
            FieldMath.square(t0, t1);
        }
        FieldMath.multiply(t1, t0, z2p100);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        for (; round < 50; round += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(t0, t1, z2p50);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.multiply(inverse, t1, z11);
        // The affine coordinate x2/z2, converted to 32 bytes by Field25519.contract on return.
        FieldMath.multiply(result, x2, inverse);
        // Re-checks the ladder result against the public point before returning it
        long[] xTimesResult = new long[10];
        long[] xPlusResult = new long[10];
        long[] lhs = new long[11];
        long[] rhs = new long[11];
        long[] term = new long[11];
        FieldMath.multiply(xTimesResult, pointX, result);
        FieldMath.sum(xPlusResult, pointX, result);
        long[] curveA = new long[10];
        // 486662 is the Curve25519 coefficient A, loaded as a one-limb field element.
        curveA[0] = 486662L;
        FieldMath.sum(rhs, xPlusResult, curveA);
        FieldMath.multiply(rhs, rhs, z3);
        FieldMath.sum(rhs, rhs, x3);
        FieldMath.multiply(rhs, rhs, xTimesResult);
        FieldMath.multiply(rhs, rhs, x3);
        // Multiplying each limb by 4 and reducing gives four times the expression. Both sides are
        // contracted to canonical bytes, so equal field values compare equal even when their limbs
        // differ.
        for (int limb = 0; limb < 10; limb++) {
            lhs[limb] = rhs[limb] * 4L;
        }
        FieldMath.reduceCoefficients(lhs);
        FieldMath.multiply(rhs, xTimesResult, z3);
        FieldMath.difference(rhs, rhs, z3);
        FieldMath.multiply(term, xPlusResult, x3);
        FieldMath.sum(rhs, rhs, term);
        FieldMath.square(rhs, rhs);
        if (Bytes.equal(Field25519.contract(lhs), Field25519.contract(rhs))) {
            return Field25519.contract(result);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Arithmetic error in curve multiplication with the public key: ");
        stringBuilder.append(Hex.encode(publicKey));
        throw new IllegalStateException(stringBuilder.toString());
    }

    /**
     * Picks a hash-table capacity that keeps expectedSize entries under a 0.75 load factor. Below
     * 3 it returns size+1 (2 gives 3; a negative throws). Otherwise it returns size/0.75+1
     * truncated, so 12 gives 17. From 2^30 upward it returns Integer.MAX_VALUE.
     */
    public static int capacityFor(int expectedSize) {
        if (expectedSize < 3) {
            return requireNonNegative(expectedSize, "expectedSize") + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) (((float) expectedSize) / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * DbFlowNotifier.createScope uses this to give a context that has no job its own handle.
     */
    public static CompletableHandle newJob() {
        return new HandleImpl(null);
    }

    /**
     * If min exceeds max, values below min return min and all others return max. In the normal
     * case clamp(15, 0, 10) gives 10.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    /**
     * Multiplies the color's own alpha by alpha/255 with integer division and keeps RGB. Alpha 200
     * scaled by 128 gives 25600/255 = 100.
     */
    public static int scaleAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255);
    }

    /**
     * function must be a BaseContinuation or the cast throws.
     */
    public static final Resumable createCoroutine(Function2 function, Object receiver, Resumable completion) {
        return ((BaseContinuation) function).create(receiver, completion);
    }

    /**
     * Returns the resolved TypedValue's raw data field; if the attribute does not resolve,
     * defaultValue is returned.
     */
    public static int resolveAttrOrDefault(Context context, int attr, int defaultValue) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        return value != null ? value.data : defaultValue;
    }

    /**
     * The view's canonical class name is passed to resolveOrThrow for its error message when the
     * attribute cannot be resolved.
     */
    public static int resolveViewAttr(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    /**
     * Uses Objects.equals, so a null element matches the first null entry. Returns -1 when nothing
     * matches, including for an empty array.
     */
    public static final int indexOf(Object[] array, Object element) {
        int length = array.length;
        for (int i = 0; i < length; i++) {
            if (Objects.equals(array[i], element)) {
                return i;
            }
        }
        return -1;
    }

    public static final boolean isOneOrTwo(int value) {
        if (!(value == 1 || value == 2)) {
            return false;
        }
        return true;
    }

    /**
     * Zero, which is transparent black, is rejected before luminance is computed; any other color
     * passes only if its relative luminance is above 0.5.
     */
    public static boolean isOpaqueEnough(int color) {
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }

    /**
     * Scales the foreground's alpha by the float and rounds, then composites the result over
     * background. Alpha 255 with 0.5 gives round(127.5) = 128.
     */
    public static int applyAlpha(int background, int foreground, float alpha) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foreground, Math.round(((float) Color.alpha(foreground)) * alpha)), background);
    }

    /**
     * Takes the task's final state once, turns it into a success value or a failure result, and
     * resumes the continuation with it. With useDispatched the continuation must be a
     * DispatchedResumable. Its delegate is then resumed with the dispatched context state
     * installed on the thread, and the previous state is put back afterwards.
     */
    public static final void resumeWithResult(PendingTask task, Resumable continuation, boolean useDispatched) {
        Object state = task.takeState();
        Throwable e = task.exceptionOf(state);
        Object result;
        if (e != null) {
            result = Results.failure(e);
        } else {
            result = task.successOf(state);
        }
        if (!useDispatched) {
            continuation.resume(result);
            return;
        }
        DispatchedResumable dispatched = (DispatchedResumable) continuation;
        Resumable delegate = dispatched.delegate;
        Object contextState = dispatched.contextState;
        ExecutionContext context = delegate.getContext();
        Object oldState = ThreadContexts.update(context, contextState);
        // A completion object is prepared only when updating the thread context returned a real
        // previous state. With NO_STATE it stays null, and the finally block restores
        // unconditionally.
        UndispatchedResumption completion = oldState != ThreadContexts.NO_STATE ? ContextUpdates.prepare(delegate, context, oldState) : null;
        try {
            dispatched.delegate.resume(result);
        } finally {
            // The restore runs even when resume throws. A prepared completion can skip it by
            // returning false from clearContext.
            if (completion == null || completion.clearContext()) {
                ThreadContexts.restore(context, oldState);
            }
        }
    }

    /**
     * Returns value unchanged when it is zero or more. The message names the argument, for example
     * "expectedSize cannot be negative but was: -1".
     */
    public static int requireNonNegative(int value, String name) {
        if (value >= 0) {
            return value;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(name);
        stringBuilder.append(" cannot be negative but was: ");
        stringBuilder.append(value);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    /**
     * The flag is read on every call, so turning DEBUG_LOGGING on or off takes effect immediately.
     */
    public static void logDebug(String message) {
        if (LogFlags.DEBUG_LOGGING.get()) {
            Logger.debug(message);
        }
    }

    /**
     * Throws NullPointerException naming the null half of a map entry. A null key is checked
     * first, so null and null give "null key in entry: null=null". A non-null key k with a null
     * value gives "null value in entry: k=null".
     */
    public static void checkEntry(Object key, Object value) {
        if (key != null) {
            if (value == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("null value in entry: ");
                stringBuilder.append(key);
                stringBuilder.append("=null");
                throw new NullPointerException(stringBuilder.toString());
            }
            return;
        }
        Objects.toString(value);
        String valueText = String.valueOf(value);
        StringBuilder stringBuilder2 = new StringBuilder(5 + valueText.length());
        stringBuilder2.append("null key in entry: null=");
        stringBuilder2.append(valueText);
        throw new NullPointerException(stringBuilder2.toString());
    }

    /**
     * Draws 32 bytes from Tink's Random and adjusts bits in the first and last byte. Whenever the
     * key is used, x25519 applies its own clamping to a copy.
     */
    public static byte[] generatePrivateKey() {
        byte[] privateKey = Random.randBytes(32);
        privateKey[0] = (byte) (privateKey[0] | 7);
        privateKey[31] = (byte) (privateKey[31] & 63);
        privateKey[31] = (byte) (privateKey[31] | 128);
        return privateKey;
    }

    /**
     * The public key is x25519 of the private key with the base point u = 9, encoded little-endian
     * so only byte 0 is set. The length check repeats the one in x25519 and gives the same
     * message.
     */
    public static byte[] derivePublicKey(byte[] privateKey) throws InvalidKeyException {
        if (privateKey.length == 32) {
            byte[] basePoint = new byte[32];
            basePoint[0] = (byte) 9;
            return x25519(privateKey, basePoint);
        }
        throw new InvalidKeyException("Private key must have 32 bytes.");
    }

    /**
     * Passes the finished task's result through unchanged.
     */
    @Override
    public Object then(Task task) {
        return task.getResult();
    }

    /**
     * data must be a ByteBuffer. A write failure returns false and is logged only when the tag
     * allows debug output.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        try {
            ByteBufferUtil.toFile((ByteBuffer) data, file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    /**
     * Accepts every item.
     */
    @Override
    public boolean accepts(MediaItem item) {
        return true;
    }

    /**
     * The listener must be an AdEventListener, or the cast throws ClassCastException.
     */
    @Override
    public void call(Object listener) {
        ((AdEventListener) listener).onAdEvent();
    }

    /**
     * Each call returns a new DefaultValue instance.
     */
    @Override
    public Object provide() {
        return new DefaultValue();
    }

    /**
     * Always reports no client info.
     */
    @Override
    public ClientInfo getClientInfo() {
        return null;
    }
}
