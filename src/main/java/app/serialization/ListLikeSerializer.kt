/*
 * Serializes list-like collections one element at a time through a single element serializer,
 * while subclasses supply the descriptor and the way a decoded element enters the builder. On
 * decoding, readElement decodes the element at the given descriptor index with elementSerializer
 * and hands it to insertElement at that same index. On encoding, the size is read first and
 * exactly that many items are pulled from the collection's iterator, item i going to descriptor
 * index i.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package app.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.AbstractCollectionSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

@ExperimentalSerializationApi
@OptIn(InternalSerializationApi::class)
public sealed class ListLikeSerializer<Element, Collection, Builder>(
  public val elementSerializer: KSerializer<Element>
) : AbstractCollectionSerializer<Element, Collection, Builder>() {
  public abstract override val descriptor: SerialDescriptor

  public abstract fun insertElement(builder: Builder, index: Int, element: Element)

  override fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder, checkIndex: Boolean) {
    insertElement(builder, index, decoder.decodeSerializableElement(descriptor, index, elementSerializer))
  }

  override fun serialize(encoder: Encoder, collection: Collection) {
    val size = collection.collectionSize()
    val descriptor = descriptor
    encoder.encodeStructure(descriptor) {
      val collectionIterator = collection.collectionIterator()
      // Size and iterator must agree, since next() is called size times with no hasNext check.
      for (index in 0 until size) {
        encodeSerializableElement(descriptor, index, elementSerializer, collectionIterator.next())
      }
    }
  }
}
