/*
 * Runs image-load data through a component registry and supports reflective calls on inline-class
 * members. The registry extensions first pass data through every matching mapper, then pick the
 * first fetcher that accepts the result and the first decoder that handles the source. The
 * descriptor helpers work out a callable's expected receiver type and find the inline class behind
 * it. They unbox a receiver through that class's unbox-impl method and wrap a caller only when an
 * inline class appears in its signature. Two Symbol tokens and a companion-object check sit beside
 * them.
 */
package app.util

import coil.ComponentRegistry
import coil.decode.Decoder
import coil.fetch.Fetcher
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.calls.Caller
import kotlin.reflect.jvm.internal.calls.CallerImpl
import kotlin.reflect.jvm.internal.calls.InlineClassAwareCaller
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.classId
import kotlin.reflect.jvm.internal.impl.resolve.isGetterOfUnderlyingPropertyOfInlineClass
import kotlin.reflect.jvm.internal.impl.resolve.isInlineClass
import kotlin.reflect.jvm.internal.impl.resolve.isInlineClassType
import kotlin.reflect.jvm.internal.impl.resolve.isUnderlyingPropertyOfInlineClass
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.typeUtil.asTypeProjection
import kotlin.reflect.jvm.internal.toJavaClass
import kotlinx.coroutines.internal.Symbol
import okio.BufferedSource

// Copies of library internals (Coil 1.x ComponentRegistry extensions, kotlin-reflect inline-class
// callers, kotlinx.coroutines EventLoop symbols) that stood among the app helpers of AppUtilsKt.kt and
// CommonUtilsKt.kt. They reach internal library API and are not compiled (not-compiled.txt).

val removedTaskToken: Symbol = Symbol("REMOVED_TASK")

val closedEmptyToken: Symbol = Symbol("CLOSED_EMPTY")

/**
 * Returns true only for a companion object whose outer class id is in CompanionObjectMapping's
 * class ids; any other class descriptor gives false before its id is read.
 */
fun isClosedOrRemoved(value: ClassDescriptor): Boolean {
  val ids = CompanionObjectMapping.INSTANCE.classIds
  if (!DescriptorUtils.isCompanionObject(value)) return false
  val id = DescriptorUtilsKt.getClassId(value)
  return ids.contains(id?.outerClassId)
}

/**
 * Mappers run in registry order, each seeing the previous one's output; a mapper applies only when
 * its registered type accepts the current value's runtime class and it handles that value, so with
 * no match the data comes back unchanged.
 */
fun ComponentRegistry.mapData(data: Any): Any {
    var mappedData = data
    for ((mapper, type) in mappers) {
        if (type.isAssignableFrom(mappedData.javaClass) && mapper.handles(mappedData)) {
            mappedData = mapper.map(mappedData)
        }
    }
    return mappedData
}

/**
 * The first registered fetcher whose type matches and which handles the data wins; when none does,
 * checkNotNull throws IllegalStateException with the data in its message.
 */
fun ComponentRegistry.requireFetcher(data: Any): Fetcher {
    val result = fetchers.firstOrNull { (fetcher, type) ->
        type.isAssignableFrom(data.javaClass) && fetcher.handles(data)
    }
    checkNotNull(result) { "Unable to fetch data. No fetcher supports: $data" }
    return result.first
}

/**
 * Decoders are chosen by handles(source) alone, first match in registry order; data only appears
 * in the failure message.
 */
fun ComponentRegistry.requireDecoder(data: Any, source: BufferedSource, mimeType: String?): Decoder {
    val decoder = decoders.firstOrNull { it.handles(source) }
    return checkNotNull(decoder) { "Unable to decode data. No decoder supports: $data" }
}

/**
 * Only a class descriptor that is an inline class yields a Java class, and a missing class object
 * throws KotlinReflectionInternalError; a null receiver or any other declaration gives null.
 */
fun DeclarationDescriptor?.toInlineClass(): Class<*>? {
    if (this is ClassDescriptor && isInlineClass()) {
        return toJavaClass()
            ?: throw KotlinReflectionInternalError("Class object for the class $name cannot be found (classId=$classId)")
    }
    return null
}

fun KotlinType.toInlineClass(): Class<*>? = constructor.declarationDescriptor.toInlineClass()

/**
 * An extension receiver comes first; otherwise no dispatch receiver means null, a constructor uses
 * its dispatch receiver's type, and any other member gets its containing class's default type.
 */
val CallableDescriptor.expectedReceiverType: KotlinType?
    get() {
        val extensionReceiver = extensionReceiverParameter
        val dispatchReceiver = dispatchReceiverParameter
        return when {
            extensionReceiver != null -> extensionReceiver.type
            dispatchReceiver == null -> null
            this is ConstructorDescriptor -> dispatchReceiver.type
            else -> (containingDeclaration as? ClassDescriptor)?.defaultType
        }
    }

/**
 * A missing unbox-impl declared method turns the NoSuchMethodException into a
 * KotlinReflectionInternalError naming both the class and the descriptor.
 */
fun Class<*>.getUnboxMethod(descriptor: CallableDescriptor): Method =
    try {
        getDeclaredMethod("unbox-impl")
    } catch (e: NoSuchMethodException) {
        throw KotlinReflectionInternalError("No unbox method found in inline class: $this (calling $descriptor)")
    }

/** Unboxes an inline class receiver so that it matches the receiver type the descriptor expects. */
fun Any?.coerceToExpectedReceiverType(descriptor: CallableDescriptor): Any? {
    // The underlying property of an inline class gets its receiver unchanged, without unboxing.
    if (descriptor is PropertyDescriptor && descriptor.isUnderlyingPropertyOfInlineClass()) {
        return this
    }
    // With no receiver type, or one that is not an inline class, the value is returned as passed;
    // only otherwise is unbox-impl invoked on it.
    val receiverType = descriptor.expectedReceiverType ?: return this
    val inlineClass = receiverType.toInlineClass() ?: return this
    return inlineClass.getUnboxMethod(descriptor).invoke(this)
}

fun <M> Caller<M>.createInlineClassAwareCallerIfNeeded(
    descriptor: CallableDescriptor,
    isDefault: Boolean
): Caller<M> {
    // The caller is wrapped only when some inline class appears in the getter, a parameter, the
    // return type, or, for callers other than CallerImpl.Method.BoundStatic, the receiver.
    val needsInlineAwareCaller = descriptor.isGetterOfUnderlyingPropertyOfInlineClass() ||
        descriptor.valueParameters.any { it.type.isInlineClassType() } ||
        descriptor.returnType?.isInlineClassType() == true ||
        (this !is CallerImpl.Method.BoundStatic && descriptor.expectedReceiverType?.isInlineClassType() == true)
    return if (needsInlineAwareCaller) InlineClassAwareCaller(descriptor, this, isDefault) else this
}

/** Maps each type parameter of [from] to the type parameter at the same position in [to]. */
fun createMappedTypeParametersSubstitution(from: ClassDescriptor, to: ClassDescriptor): TypeSubstitution {
    from.declaredTypeParameters.size
    to.declaredTypeParameters.size
    // zip stops at the shorter list: with 2 type parameters in from and 3 in to, only the first
    // two pairs enter the map, each from-constructor mapped to the matching to-parameter's default
    // type as a projection.
    val map = from.declaredTypeParameters.map { it.typeConstructor }
        .zip(to.declaredTypeParameters.map { it.defaultType.asTypeProjection() })
        .toMap()
    return TypeConstructorSubstitution.createByConstructorsMap(map, false)
}
