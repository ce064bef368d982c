/*
 * Supplies a Boolean check on callable members. It computes the JVM signature of the function
 * descriptor given at construction and tests it against the special generic signature map.
 */
package ui.predicates

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt

class KeyPresencePredicate(private val descriptor: SimpleFunctionDescriptor) : (CallableMemberDescriptor) -> Boolean {
    /**
     * True when the signature computed from descriptor is a key of
     * SpecialGenericSignatures.SIGNATURE_TO_JVM_REPRESENTATION_NAME.
     */
    override fun invoke(it: CallableMemberDescriptor): Boolean {
        val signatures: SpecialGenericSignatures.Companion = SpecialGenericSignatures.Companion
        // The signature is computed again on every call and is not cached.
        return MethodSignatureMappingKt.computeJvmSignature(descriptor) in signatures.getSIGNATURE_TO_JVM_REPRESENTATION_NAME()
    }
}
