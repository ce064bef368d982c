/*
 * A function-reference object that calls MemberDeserializer.loadFunction with a function proto and
 * returns its result. getName, getOwner and getSignature answer reflection queries about that
 * target. The shared instance n can be passed wherever a two-argument function is expected.
 */
package h9;

import kotlin.reflect.KDeclarationContainer;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;

public final class a_2 extends FunctionReference implements Function2 {
    public static final a_2 n = new a_2();

    public a_2() {
        // Arity 2: the deserializer and the proto.
        super(2);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "loadFunction";
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object deserializer, Object proto) {
        // Arguments of the wrong type fail here with ClassCastException.
        MemberDeserializer memberDeserializer = (MemberDeserializer) deserializer;
        Function function = (Function) proto;
        // A null argument fails with a message naming p1 or p2 before loadFunction is reached.
        Intrinsics.checkNotNullParameter(memberDeserializer, "p1");
        Intrinsics.checkNotNullParameter(function, "p2");
        return memberDeserializer.loadFunction(function);
    }
}
