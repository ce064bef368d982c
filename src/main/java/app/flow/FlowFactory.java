package app.flow;

import buffering.OverflowPolicy;

import coroutine.ExecutionContext;

import descriptors.Declaration;

import markers.Marker;

import naming.NameRenderer;

import runtime.Checks;
import runtime.ClassRefs;

import streamops.FusedStream;

import streams.MutableReplayStream;
import streams.ReplayStream;
import streams.ReplayStreamImpl;
import streams.Stream;

import types.TypeHead;

public final class FlowFactory implements Resettable {
    public static FlowFactory shared;
    public static final FlowFactory INSTANCE = new FlowFactory();
    public static final Marker NO_VALUE = new Marker("NO_VALUE");

    /**
     * Rejects negative replay or extra capacity. A stream with no buffer at all is accepted only
     * with SUSPEND.
     */
    public static final MutableReplayStream sharedFlow(int replay, int extraBufferCapacity, OverflowPolicy onBufferOverflow) {
        int flag = 0;
        flag = replay < 0 ? 1 : 0;
        if (flag != 0) {
            Object obj = "replay cannot be negative, but was " + replay;
            throw new IllegalArgumentException(obj.toString());
        }
        flag = extraBufferCapacity < 0 ? 1 : 0;
        if (flag != 0) {
            Object obj2 = "extraBufferCapacity cannot be negative, but was " + extraBufferCapacity;
            throw new IllegalArgumentException(obj2.toString());
        }
        // Example: replay 0, extra 0 with any policy other than SUSPEND is rejected.
        flag = (replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == OverflowPolicy.SUSPEND) ? 1 : 0;
        if (flag == 0) {
            Object obj3 = "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + onBufferOverflow;
            throw new IllegalArgumentException(obj3.toString());
        }
        int bufferCapacity = replay + extraBufferCapacity;
        // an overflowing sum means an unbounded buffer
        int bufferCapacity2 = bufferCapacity < 0 ? Integer.MAX_VALUE : bufferCapacity;
        return new ReplayStreamImpl<>(replay, bufferCapacity2, onBufferOverflow);
    }

    /**
     * o must be non-null, since getClass is called on it.
     */
    public static final String cannotHandleMessage(Object o) {
        return "ClassicTypeCheckerContext couldn't handle " + ClassRefs.classOf(o.getClass()) + ' ' + o;
    }

    /**
     * Mask bit 1 zeroes replay, bit 2 zeroes extra capacity, and bit 4 forces SUSPEND. For
     * example, mask 6 keeps replay, drops extra capacity and uses SUSPEND.
     */
    public static MutableReplayStream sharedFlowWithDefaults(int replay, int extraBufferCapacity, OverflowPolicy onBufferOverflow, int mask) {
        return sharedFlow((mask & 1) != 0 ? 0 : replay, (mask & 2) != 0 ? 0 : extraBufferCapacity, (mask & 4) != 0 ? OverflowPolicy.SUSPEND : onBufferOverflow);
    }

    public static final String debugInfo(TypeHead type) {
        StringBuilder builder = new StringBuilder();
        appendLine(Checks.concat("type: ", type), builder);
        appendLine(Checks.concat("hashCode: ", type.hashCode()), builder);
        appendLine(Checks.concat("javaClass: ", type.getClass().getCanonicalName()), builder);
        // Walks up through containers until one has none, adding two lines per declaration.
        for (Declaration declaration = type.getDeclaration(); declaration != null; declaration = declaration.getContainer()) {
            appendLine(Checks.concat("fqName: ", NameRenderer.DEFAULT.fqName(declaration)), builder);
            appendLine(Checks.concat("javaClass: ", declaration.getClass().getCanonicalName()), builder);
        }
        String s = builder.toString();
        Checks.checkValue(s, "StringBuilder().apply(builderAction).toString()");
        return s;
    }

    /**
     * Returns the same builder, so calls can be chained.
     */
    public static final StringBuilder appendLine(String s, StringBuilder builder) {
        Checks.checkParameter(s, "<this>");
        builder.append(s);
        builder.append('\n');
        return builder;
    }

    // default capacities with suspension keep the stream as it is
    public static final Stream fuse(ReplayStream stream, ExecutionContext context, int capacity, OverflowPolicy onBufferOverflow) {
        // Capacity 0 or -3 with SUSPEND returns the input unchanged. Any other combination wraps
        // it.
        if (capacity != 0 && capacity != -3 || onBufferOverflow != OverflowPolicy.SUSPEND) {
            return new FusedStream<>(stream, context, capacity, onBufferOverflow);
        }
        return stream;
    }

    /**
     * The Resettable hooks do nothing here.
     */
    @Override
    public void begin() {}

    @Override
    public void end() {}
}
