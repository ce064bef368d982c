/*
 * Static helpers around kotlinx flows and type-checker diagnostics. sharedFlow validates buffer
 * arguments before building a SharedFlowImpl, and sharedFlowWithDefaults replaces arguments chosen
 * by a bit mask before delegating to it. fuse wraps a shared flow in a channel operator unless the
 * settings change nothing. debugInfo renders a type constructor and its declaration chain line by
 * line through appendLine. The Resettable hooks do nothing.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl;
import kotlinx.coroutines.internal.Symbol;

public final class FlowFactory implements Resettable {
    /**
     * Starts null and is not set in this class, unlike INSTANCE.
     */
    public static FlowFactory shared;
    public static final FlowFactory INSTANCE = new FlowFactory();
    public static final Symbol NO_VALUE = new Symbol("NO_VALUE");

    /**
     * Checks run in order: negative replay, then negative extra capacity, then an empty buffer
     * with a non-SUSPEND strategy. Example: (1, 2, SUSPEND) gives capacity 3; (0, 0, DROP_OLDEST)
     * throws.
     */
    public static final MutableSharedFlow sharedFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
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
        flag = (replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == BufferOverflow.SUSPEND) ? 1 : 0;
        if (flag == 0) {
            Object obj3 = "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + onBufferOverflow;
            throw new IllegalArgumentException(obj3.toString());
        }
        int bufferCapacity = replay + extraBufferCapacity;
        // an overflowing sum means an unbounded buffer
        int bufferCapacity2 = bufferCapacity < 0 ? Integer.MAX_VALUE : bufferCapacity;
        return new SharedFlowImpl<>(replay, bufferCapacity2, onBufferOverflow);
    }

    public static final String cannotHandleMessage(Object o) {
        // Calls getClass on o, so a null argument throws NullPointerException.
        return "ClassicTypeCheckerContext couldn't handle " + Reflection.getOrCreateKotlinClass(o.getClass()) + ' ' + o;
    }

    /**
     * Mask bit 1 forces replay 0, bit 2 forces extra capacity 0, and bit 4 forces SUSPEND; mask 7
     * gives (0, 0, SUSPEND) whatever was passed.
     */
    public static MutableSharedFlow sharedFlowWithDefaults(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow, int mask) {
        return sharedFlow((mask & 1) != 0 ? 0 : replay, (mask & 2) != 0 ? 0 : extraBufferCapacity, (mask & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
    }

    /**
     * After three lines about the type itself, walks from its declaration descriptor up through
     * containing declarations, adding an fqName and javaClass line per level until null. With no
     * descriptor, only the first three lines appear.
     */
    public static final String debugInfo(TypeConstructor type) {
        StringBuilder builder = new StringBuilder();
        appendLine(Intrinsics.stringPlus("type: ", type), builder);
        appendLine(Intrinsics.stringPlus("hashCode: ", type.hashCode()), builder);
        appendLine(Intrinsics.stringPlus("javaClass: ", type.getClass().getCanonicalName()), builder);
        for (DeclarationDescriptor declaration = type.getDeclarationDescriptor(); declaration != null; declaration = declaration.getContainingDeclaration()) {
            appendLine(Intrinsics.stringPlus("fqName: ", DescriptorRenderer.FQ_NAMES_IN_TYPES.render(declaration)), builder);
            appendLine(Intrinsics.stringPlus("javaClass: ", declaration.getClass().getCanonicalName()), builder);
        }
        String s = builder.toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder().apply(builderAction).toString()");
        return s;
    }

    /**
     * Returns the same builder so calls can chain.
     */
    public static final StringBuilder appendLine(String s, StringBuilder builder) {
        Intrinsics.checkNotNullParameter(s, "<this>");
        builder.append(s);
        builder.append('\n');
        return builder;
    }

    // default capacities with suspension keep the stream as it is
    public static final Flow fuse(SharedFlow stream, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // Example: capacity -3 with SUSPEND returns the stream itself, while capacity 0 with
        // DROP_OLDEST gets wrapped.
        if (capacity != 0 && capacity != -3 || onBufferOverflow != BufferOverflow.SUSPEND) {
            return new ChannelFlowOperatorImpl<>(stream, context, capacity, onBufferOverflow);
        }
        return stream;
    }

    /**
     * Both hooks are empty, so calling them in any order has no effect.
     */
    @Override
    public void begin() {}

    @Override
    public void end() {}
}
