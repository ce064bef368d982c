/*
 * Helpers for descriptors: an element-name set, a list-to-array conversion sharing one empty
 * array, and a KType-to-KClass cast.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.serialization

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.CachedNames
import kotlinx.serialization.descriptors.SerialDescriptor

public val EMPTY_DESCRIPTORS: Array<SerialDescriptor> = arrayOf()

@ExperimentalSerializationApi
@OptIn(InternalSerializationApi::class)
public fun SerialDescriptor.elementNames(): Set<String> {
  // CachedNames descriptors already hold the set; otherwise names for indices 0 until
  // elementsCount are collected.
  if (this is CachedNames)
    return serialNames
  return (0 until elementsCount).mapTo(HashSet(elementsCount), this::getElementName)
}

internal fun List<SerialDescriptor>?.toDescriptorArray(): Array<SerialDescriptor> =
  if (isNullOrEmpty()) EMPTY_DESCRIPTORS else this.toTypedArray()

/**
 * A classifier that is not a KClass, such as a type parameter, throws IllegalStateException.
 */
public fun KType.toKClass(): KClass<Any> =
  when (val classifier = classifier) {
    is KClass<*> -> {
      @Suppress("UNCHECKED_CAST")
      classifier as KClass<Any>
    }
    else -> error("Only KClass supported as classifier, got $classifier")
  }
