/*
 * Serializes maps as a flat run of alternating elements, each key at an even index and its value
 * at the index after it. Subclasses supply the descriptor, and the builder is a MutableMap that
 * decoded entries are put into. readElement decodes the key at index and the value at index + 1,
 * then puts the pair, so a repeated key overwrites the earlier value. serialize walks the entry
 * iterator and numbers elements 0 and 1 for the first entry, 2 and 3 for the second, and so on.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package app.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.AbstractCollectionSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

@ExperimentalSerializationApi
@OptIn(InternalSerializationApi::class)
public sealed class MapLikeSerializer<Key, Value, Collection, Builder : MutableMap<Key, Value>>(
  public val keySerializer: KSerializer<Key>,
  public val valueSerializer: KSerializer<Value>,
) : AbstractCollectionSerializer<Map.Entry<Key, Value>, Collection, Builder>() {
  public abstract override val descriptor: SerialDescriptor

  final override fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder, checkIndex: Boolean): Unit = with(decoder) {
    val key = decodeSerializableElement(descriptor, index, keySerializer)
    // With checkIndex the decoder is asked for the next index and must answer index + 1: for a key
    // at 4, any answer but 5 fails require with IllegalArgumentException.
    val vIndex = if (checkIndex) {
      decodeElementIndex(descriptor).also {
        require(it == index + 1) { "Value must follow key in a map, index for key: $index, returned index for value: $it" }
      }
    } else {
      index + 1
    }
    val value =
      if (builder.containsKey(key) && valueSerializer.descriptor.kind !is PolymorphicKind) {
        // the previous value is looked up but not passed on to the decoder
        builder.getValue(key)
        decodeSerializableElement(descriptor, vIndex, valueSerializer)
      }
      else decodeSerializableElement(descriptor, vIndex, valueSerializer)
    builder.put(key, value)
  }

  final override fun serialize(encoder: Encoder, collection: Collection) {
    val size = collection.collectionSize()
    val descriptor = descriptor
    encoder.encodeStructure(descriptor) {
      val collectionIterator = collection.collectionIterator()
      var index = 0
      while (collectionIterator.hasNext()) {
        val (key, value) = collectionIterator.next()
        encodeSerializableElement(descriptor, index++, keySerializer, key)
        encodeSerializableElement(descriptor, index++, valueSerializer, value)
      }
    }
  }
}
