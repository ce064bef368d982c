/*
 * A lite protobuf message with extensions. It holds an optional int32 field 1 (default 6), a
 * repeated ValueParameter field 2, a repeated int32 field 31 and the preserved unknown bytes. The
 * static parser n feeds the stream constructor, which fills the fields and freezes the lists. The
 * nested builder b_2 merges messages or streams and produces messages through buildPartial and
 * build. Serialized size and initialization state are memoized on the message. Builder and
 * messages can share list objects, and bit flags on both sides track which lists may still be
 * changed in place.
 */
package ha;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter;
import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class c_2 extends GeneratedMessageLite.ExtendableMessage<c_2> {
    public static AbstractParser<c_2> n = new AbstractParser<c_2>() {
        @Override
        public final c_2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) {
            return new c_2(input, registry);
        }
    };
    /**
     * The default instance. The no-argument constructor only sets its unknown bytes, so the static
     * block below fills its fields.
     */
    public static final c_2 m = new c_2();
    /**
     * Memo for isInitialized: -1 means not computed yet, 0 means false, 1 means true.
     */
    public byte k = -1;
    /**
     * Memo for getSerializedSize. It is -1 until the first call computes it, and later calls
     * return the stored value.
     */
    public int l = -1;
    /**
     * Raw bytes of the fields the parser did not recognise. They are counted in the size and
     * written back unchanged at the end of writeTo.
     */
    public final ByteString f;
    /**
     * Value of field 1. It is written only when bit 1 of g is set.
     */
    public int h;
    public List<ValueParameter> i;
    public List<Integer> j;
    /**
     * Presence bits. Only bit 1, meaning field 1 was read or merged, is used.
     */
    public int g;

    static {
        m.h = 6;
        m.i = Collections.emptyList();
        m.j = Collections.emptyList();
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField declines one. Lists start
     * as the shared empty list and are replaced by an ArrayList when their first element arrives.
     * Example: the bytes 08 07 set h to 7 and bit 1 of g, then the end of input stops the loop.
     */
    public c_2(CodedInputStream input, ExtensionRegistryLite registry) {
        try {
            h = 6;
            this.i = Collections.emptyList();
            j = Collections.emptyList();
            ByteString.Output unknownBytes = ByteString.newOutput();
            // Unrecognised fields are copied through this stream into unknownBytes and become f
            // after the flush.
            CodedOutputStream unknownOutput = CodedOutputStream.newInstance(unknownBytes, 1);
            // The loop ends when this becomes 1; exceptions leave it through the outer catch
            // instead.
            int done = 0;
            // bit 2: message list is mutable, bit 4: int list is mutable
            int mutableLists = 0;
            while (done == 0) {
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 with varint wire type: (1 << 3) | 0.
                            if (tag == 8) {
                                g |= 1;
                                h = input.readInt32();
                                continue;
                            }
                            List list;
                            Object value;
                            // Tag 18 is field 2, length-delimited: (2 << 3) | 2.
                            if (tag == 18) {
                                // Only the first element swaps in a new ArrayList; the bit stops
                                // later elements from replacing it again.
                                if ((mutableLists & 2) != 2) {
                                    this.i = new ArrayList<>();
                                    mutableLists |= 2;
                                }
                                list = this.i;
                                value = input.readMessage(ValueParameter.PARSER, registry);
                                list.add(value);
                                continue;
                            }
                            // Tag 248 is field 31 sent unpacked: (31 << 3) | 0.
                            if (tag == 248) {
                                if ((mutableLists & 4) != 4) {
                                    j = new ArrayList<>();
                                    mutableLists |= 4;
                                }
                                list = j;
                                value = input.readInt32();
                                list.add(value);
                                continue;
                            }
                            // packed form of the int list
                            if (tag == 250) {
                                // Tag 250 is (31 << 3) | 2. pushLimit confines reads to the packed
                                // length, and popLimit restores the outer limit afterwards.
                                int limit = input.pushLimit(input.readInt32());
                                // A packed run of length 0 leaves the shared empty list in place.
                                if ((mutableLists & 4) != 4 && input.getBytesUntilLimit() > 0) {
                                    j = new ArrayList<>();
                                    mutableLists |= 4;
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    j.add(Integer.valueOf(input.readInt32()));
                                }
                                input.popLimit(limit);
                                continue;
                            }
                            // If parseUnknownField returns false for any other tag, parsing stops just as it does
                            // at tag 0.
                            if (parseUnknownField(input, unknownOutput, registry, tag)) {
                                continue;
                            }
                        }
                        // Reached for tag 0 or for an unknown tag that parseUnknownField rejects.
                        done = 1;
                    } catch (InvalidProtocolBufferException ex) {
                        // The partly built message is attached so that the builder's mergeFrom can merge
                        // what was read before the failure.
                        throw ex.setUnfinishedMessage(this);
                    } catch (IOException ioException) {
                        throw new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable failure) {
                    // On failure the lists and unknown bytes are frozen here too, so the
                    // unfinished message attached to the exception can still be merged.
                    if ((mutableLists & 2) == 2) {
                        this.i = Collections.unmodifiableList(this.i);
                    }
                    if ((mutableLists & 4) == 4) {
                        j = Collections.unmodifiableList(j);
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        unknownOutput.flush();
                    } catch (IOException ignored) {} finally {
                        // f is final, so it is assigned in finally to be set even when the flush
                        // throws.
                        f = unknownBytes.toByteString();
                    }
                    makeExtensionsImmutable();
                    throw failure;
                }
            }
            // On a normal end the lists are wrapped as unmodifiable, so the finished message
            // cannot be changed through them.
            if ((mutableLists & 2) == 2) {
                this.i = Collections.unmodifiableList(this.i);
            }
            if ((mutableLists & 4) == 4) {
                j = Collections.unmodifiableList(j);
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                unknownOutput.flush();
            } catch (IOException ignored) {} finally {
                f = unknownBytes.toByteString();
            }
            makeExtensionsImmutable();
        } catch (Throwable undeclared) {
            // The unchecked rethrow lets the original exception, including
            // InvalidProtocolBufferException, pass out without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final int getSerializedSize() {
        int l = this.l;
        if (l != -1) {
            return l;
        }
        int hasFlags = g & 1;
        int index = 0;
        int size;
        if (hasFlags == 1) {
            // Example: h = 6 costs 2 bytes, one for tag 8 and one for the value.
            size = CodedOutputStream.computeInt32Size(1, h) + 0;
        } else {
            size = 0;
        }
        for (int position = 0; position < this.i.size(); position++) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // size.
            size += CodedOutputStream.computeMessageSize(2, this.i.get(position));
        }
        int listSize = 0;
        for (; index < j.size(); index++) {
            // Only the values are summed here; the tags are added below. A negative int32 takes 10
            // bytes as a varint.
            listSize += CodedOutputStream.computeInt32SizeNoTag(j.get(index).intValue());
        }
        // each entry of the int list carries a two-byte tag
        int withTags = j.size() * 2 + (size + listSize);
        int withExtensions = extensionsSerializedSize() + withTags;
        // Extensions and unknown bytes are added last, and the total is stored in l before it is
        // returned.
        return this.l = f.size() + withExtensions;
    }

    @Override
    public final c_2.b_2 toBuilder() {
        c_2.b_2 builder = new c_2.b_2();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called first so that this size and the nested messages' sizes are cached before any
        // length prefix is written.
        getSerializedSize();
        GeneratedMessageLite.ExtendableMessage.ExtensionWriter extensionWriter = newExtensionWriter();
        if ((g & 1) == 1) {
            output.writeInt32(1, h);
        }
        int index = 0;
        for (int position = 0; position < this.i.size(); position++) {
            output.writeMessage(2, this.i.get(position));
        }
        // Field 31 is written unpacked with one tag per value, which matches the two bytes per
        // entry counted in getSerializedSize().
        for (; index < j.size(); index++) {
            output.writeInt32(31, j.get(index).intValue());
        }
        // Writes the extension fields numbered below 19000 after the known fields.
        extensionWriter.writeUntil(19000, output);
        // Unknown fields go last, exactly as they were read.
        output.writeRawBytes(f);
    }

    @Override
    public final boolean isInitialized() {
        byte k = this.k;
        if (k == 1) {
            return true;
        }
        if (k == 0) {
            return false;
        }
        // Every nested message must pass its own isInitialized(), and after that extensionsAreInitialized() must hold.
        for (int index = 0; index < this.i.size(); index++) {
            if (!this.i.get(index).isInitialized()) {
                this.k = 0;
                return false;
            }
        }
        if (!extensionsAreInitialized()) {
            this.k = 0;
            return false;
        }
        this.k = 1;
        return true;
    }

    /**
     * Used by the builder's buildPartial(), which fills in the fields after this call.
     */
    public c_2(GeneratedMessageLite.ExtendableBuilder builder) {
        // The superclass takes the extensions from the builder, and this line takes the builder's
        // unknown bytes.
        super(builder);
        f = builder.getUnknownFields();
    }

    /**
     * Used for the default instance m.
     */
    public c_2() {
        f = ByteString.EMPTY;
    }

    @Override
    public final c_2 getDefaultInstanceForType() {
        return m;
    }

    @Override
    public final c_2.b_2 newBuilderForType() {
        return new c_2.b_2();
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause; this method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builder fields map onto the message fields: i to h, j to i, k to j. Bit 1 of h means field 1
     * is set, bit 2 means j is this builder's own ArrayList, and bit 4 means the same for k.
     */
    public static final class b_2 extends GeneratedMessageLite.ExtendableBuilder<c_2, c_2.b_2> {
        public int h;
        /**
         * Starts at the message default of 6.
         */
        public int i = 6;
        public List<ValueParameter> j = Collections.emptyList();
        public List<Integer> k = Collections.emptyList();

        @Override
        public final c_2 getDefaultInstanceForType() {
            return c_2.m;
        }

        /**
         * As the message's own check: every nested message is initialized, then the extensions.
         */
        @Override
        public final boolean isInitialized() {
            for (int index = 0; index < j.size(); index++) {
                if (!j.get(index).isInitialized()) {
                    return false;
                }
            }
            return extensionsAreInitialized();
        }

        @Override
        public final c_2 build() {
            c_2 result = buildPartial();
            if (!result.isInitialized()) {
                // build() rejects a message that fails isInitialized(), while buildPartial() builds without that check.
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public final c_2.b_2 clone() {
            c_2.b_2 builder = new c_2.b_2();
            // buildPartial freezes this builder's lists, so both builders share them and each
            // copies before its next addAll.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        public final c_2 buildPartial() {
            c_2 result = new c_2(this);
            int bits = this.h;
            // Only bit 1 passes into the message's g.
            int resultBits = 1;
            if ((bits & 1) != 1) {
                resultBits = 0;
            }
            // Field 1 is copied even when it is unset, so an untouched builder yields the default
            // 6.
            result.h = this.i;
            // The list is handed to the message frozen and bit 2 is cleared, so a later merge
            // copies it instead of changing the built message.
            if ((bits & 2) == 2) {
                j = Collections.unmodifiableList(j);
                this.h &= ~2;
            }
            result.i = j;
            if ((this.h & 4) == 4) {
                k = Collections.unmodifiableList(k);
                this.h &= ~4;
            }
            result.j = k;
            // Presence comes only from bit 1 of the builder, worked out before the list bits were
            // cleared.
            result.g = resultBits;
            return result;
        }

        public final c_2.b_2 mergeFrom(c_2 other) {
            // Merging the default instance would change nothing, so it returns at once.
            if (other == c_2.m) {
                return this;
            }
            // Field 1 from other replaces ours only if other has it set.
            if (((other.g & 1) == 1 ? 1 : 0) != 0) {
                int flags = other.h;
                this.h = 1 | this.h;
                i = flags;
            }
            if (!other.i.isEmpty()) {
                // An empty builder list adopts other's unmodifiable list as it is. Bit 2 is
                // cleared so that the next merge copies the list before adding.
                if (j.isEmpty()) {
                    j = other.i;
                    this.h &= ~2;
                } else {
                    // Copy on write: a list that is shared or unmodifiable is copied into a
                    // private ArrayList before addAll.
                    if ((this.h & 2) != 2) {
                        j = new ArrayList<>(j);
                        this.h |= 2;
                    }
                    j.addAll(other.i);
                }
            }
            if (!other.j.isEmpty()) {
                if (k.isEmpty()) {
                    k = other.j;
                    this.h &= ~4;
                } else {
                    if ((this.h & 4) != 4) {
                        k = new ArrayList<>(k);
                        this.h |= 4;
                    }
                    k.addAll(other.j);
                }
            }
            mergeExtensionFields(other);
            // Unknown bytes are joined with ours first and other's after.
            setUnknownFields(getUnknownFields().concat(other.f));
            return this;
        }

        public final c_2.b_2 mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            c_2 partial = null;
            c_2 parsed;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsed = c_2.n.parsePartialFrom(input, registry);
                } catch (InvalidProtocolBufferException ex) {
                    // Keeps whatever the parser built before the failure.
                    partial = (c_2) ex.getUnfinishedMessage();
                    throw ex;
                }
            } catch (Throwable failure) {
                if (partial != null) {
                    // Fields read before the error are merged into this builder, then the
                    // exception is rethrown.
                    mergeFrom(partial);
                }
                throw failure;
            }
            mergeFrom(parsed);
            return this;
        }
    }
}
