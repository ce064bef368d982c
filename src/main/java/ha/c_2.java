package ha;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import m1.ChannelFactory;

/**
 * A message with an optional int (field 1, default 6), a repeated message list (field 2) and a
 * repeated int list (field 31). It also holds extensions and keeps unknown bytes.
 */
public final class c_2 extends na.h_2.d_2<c_2> {
    public static na.b_2 n = new na.b_2() {
        @Override
        public final Object a(na.d_2 input, na.f_2 registry) {
            return new c_2(input, registry);
        }
    };
    /**
     * The default instance. Its h, i and j are set in the static block, because the no-argument
     * constructor sets only f.
     */
    public static final c_2 m = new c_2();
    /**
     * k caches the g() result: -1 means not yet checked, 0 false and 1 true. l caches the
     * serialized size and stays -1 until b() runs.
     */
    public byte k = -1;
    public int l = -1;
    public final na.c_2 f;
    public int h;
    public List<t_2> i;
    public List<Integer> j;
    /**
     * Bit 1 records that field 1 was present. The field is written only when this bit is set.
     */
    public int g;

    static {
        m.h = 6;
        m.i = Collections.emptyList();
        m.j = Collections.emptyList();
    }

    public c_2(na.d_2 input, na.f_2 registry) {
        try {
            // Defaults are set first, so a message with no fields still reads h = 6 and has empty
            // lists.
            h = 6;
            this.i = Collections.emptyList();
            j = Collections.emptyList();
            na.c_2.b_2 unknownBytes = new na.c_2.b_2();
            na.e_2 unknownOutput = na.e_2.k(unknownBytes, 1);
            int done = 0;
            // bit 2: message list is mutable, bit 4: int list is mutable
            int mutableLists = 0;
            while (done == 0) {
                try {
                    try {
                        if (false) {
                            throw (na.j_2) null;
                        }
                        // Tag 0 ends the input. A tag is the field number shifted left by 3 and
                        // ORed with the wire type: 8 is field 1 varint, 18 is field 2
                        // length-delimited, and 248 is field 31 varint.
                        int tag = input.o();
                        if (tag != 0) {
                            if (tag == 8) {
                                g |= 1;
                                h = input.l();
                                continue;
                            }
                            List list;
                            Object value;
                            if (tag == 18) {
                                // The list starts as the shared empty list. The first element
                                // swaps in a private ArrayList and sets the bit, so the list gets
                                // frozen at the end.
                                if ((mutableLists & 2) != 2) {
                                    this.i = new ArrayList<>();
                                    mutableLists |= 2;
                                }
                                list = this.i;
                                value = input.h(t_2.q, registry);
                                list.add(value);
                                continue;
                            }
                            if (tag == 248) {
                                if ((mutableLists & 4) != 4) {
                                    j = new ArrayList<>();
                                    mutableLists |= 4;
                                }
                                list = j;
                                value = input.l();
                                list.add(value);
                                continue;
                            }
                            // packed form of the int list
                            if (tag == 250) {
                                // Tag 250 is field 31 with the length-delimited wire type, which
                                // is the packed form. Its values go into the same list as tag 248,
                                // so both encodings merge.
                                int limit = input.d(input.l());
                                if ((mutableLists & 4) != 4 && input.b() > 0) {
                                    j = new ArrayList<>();
                                    mutableLists |= 4;
                                }
                                while (input.b() > 0) {
                                    j.add(Integer.valueOf(input.l()));
                                }
                                input.c(limit);
                                continue;
                            }
                            // If p returns false for any other tag, parsing stops just as it does
                            // at tag 0.
                            if (p(input, unknownOutput, registry, tag)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (na.j_2 ex) {
                        // The partly built message is attached so that the builder's q can merge
                        // what was read before the failure.
                        ex.e = this;
                        throw ex;
                    } catch (IOException ioException) {
                        na.j_2 ex = new na.j_2(ioException.getMessage());
                        ex.e = this;
                        throw ex;
                    }
                } catch (Throwable failure) {
                    // On failure the same finishing steps run before the rethrow, so the attached
                    // partial message has frozen lists and its unknown bytes.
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
                        unknownOutput.j();
                    } catch (IOException ignored) {} finally {
                        f = unknownBytes.e();
                    }
                    o();
                    throw failure;
                }
            }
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
                unknownOutput.j();
            } catch (IOException ignored) {} finally {
                f = unknownBytes.e();
            }
            o();
        } catch (Throwable undeclared) {
            // Passes any throwable on unchanged without declaring it.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final int b() {
        // After the first call the size is served from the cache, so fields must not change after
        // construction.
        int l = this.l;
        if (l != -1) {
            return l;
        }
        int hasFlags = g & 1;
        int index = 0;
        int size;
        if (hasFlags == 1) {
            size = na.e_2.c(1, h) + 0;
        } else {
            size = 0;
        }
        for (int position = 0; position < this.i.size(); position++) {
            size += na.e_2.e(2, this.i.get(position));
        }
        int listSize = 0;
        for (; index < j.size(); index++) {
            listSize += na.e_2.d(j.get(index).intValue());
        }
        // each entry of the int list carries a two-byte tag
        int withTags = j.size() * 2 + (size + listSize);
        int withExtensions = l() + withTags;
        return this.l = f.size() + withExtensions;
    }

    @Override
    public final na.p_2.a_2 d() {
        c_2.b_2 builder = new c_2.b_2();
        builder.p(this);
        return builder;
    }

    @Override
    public final void e(na.e_2 output) {
        // The size is computed and cached before any bytes are written.
        b();
        na.h_2.d_2.a_2 extensionWriter = new na.h_2.d_2.a_2();
        if ((g & 1) == 1) {
            output.o(1, h);
        }
        int index = 0;
        for (int position = 0; position < this.i.size(); position++) {
            output.q(2, this.i.get(position));
        }
        // Field 31 is written unpacked with one tag per value, which matches the two bytes per
        // entry counted in b().
        for (; index < j.size(); index++) {
            output.o(31, j.get(index).intValue());
        }
        // Extensions go after the declared fields, and the kept unknown bytes f come last.
        extensionWriter.a(19000, output);
        output.t(f);
    }

    @Override
    public final boolean g() {
        // Once a result is cached it is never computed again.
        byte k = this.k;
        if (k == 1) {
            return true;
        }
        if (k == 0) {
            return false;
        }
        // Every nested message must pass its own g(), and after that k() must hold.
        for (int index = 0; index < this.i.size(); index++) {
            if (!this.i.get(index).g()) {
                this.k = 0;
                return false;
            }
        }
        if (!k()) {
            this.k = 0;
            return false;
        }
        this.k = 1;
        return true;
    }

    /**
     * Used by the builder's o(), which fills in the fields after this call.
     */
    public c_2(na.h_2.c_2 builder, ChannelFactory marker) {
        super(builder);
        f = builder.e;
    }

    /**
     * Used only for the default instance.
     */
    public c_2() {
        f = na.c_2.e;
    }

    @Override
    public final na.p_2 c() {
        return m;
    }

    @Override
    public final na.p_2.a_2 f() {
        return new c_2.b_2();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * In h, bit 1 marks field 1 as set. Bits 2 and 4 mark j and k as private mutable copies owned
     * by this builder.
     */
    public static final class b_2 extends na.h_2.c_2 {
        public int h;
        public int i = 6;
        public List<t_2> j = Collections.emptyList();
        public List<Integer> k = Collections.emptyList();

        @Override
        public final na.p_2 a() {
            c_2 result = o();
            if (!result.g()) {
                // a() rejects a message that fails g(), while o() builds without that check.
                throw new na.v();
            }
            return result;
        }

        @Override
        public final Object clone() {
            c_2.b_2 builder = new c_2.b_2();
            builder.p(o());
            return builder;
        }

        @Override
        public final na.h_2.b_2 j_4() {
            c_2.b_2 builder = new c_2.b_2();
            builder.p(o());
            return builder;
        }

        public final c_2 o() {
            c_2 result = new c_2(this, null);
            int bits = this.h;
            int resultBits = 1;
            // Only the presence bit carries over. i is always copied, so an unset field still
            // holds 6.
            if ((bits & 1) != 1) {
                resultBits = 0;
            }
            result.h = this.i;
            if ((bits & 2) == 2) {
                // The list is frozen and handed over, and its ownership bit is cleared. A later
                // append then copies it first, so the built message never sees later builder
                // changes.
                j = Collections.unmodifiableList(j);
                this.h &= ~2;
            }
            result.i = j;
            if ((this.h & 4) == 4) {
                k = Collections.unmodifiableList(k);
                this.h &= ~4;
            }
            result.j = k;
            result.g = resultBits;
            return result;
        }

        public final c_2.b_2 p(c_2 other) {
            // Merging the default instance changes nothing.
            if (other == c_2.m) {
                return this;
            }
            if (((other.g & 1) == 1 ? 1 : 0) != 0) {
                int flags = other.h;
                this.h = 1 | this.h;
                i = flags;
            }
            if (!other.i.isEmpty()) {
                // An empty builder list takes the other list without copying. Its ownership bit is
                // cleared, so a later append copies it first.
                if (j.isEmpty()) {
                    j = other.i;
                    this.h &= ~2;
                } else {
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
            l(other);
            // The other message's unknown bytes are appended after this builder's.
            e = e.b(other.f);
            return this;
        }

        /**
         * If parsing fails, the partial message carried by the exception is still merged before
         * the rethrow, so fields read before the error are kept.
         */
        public final c_2.b_2 q(na.d_2 input, na.f_2 registry) throws na.j_2 {
            c_2 partial = null;
            c_2 parsed;
            try {
                try {
                    if (false) {
                        throw (na.j_2) null;
                    }
                    parsed = (c_2) c_2.n.a(input, registry);
                } catch (na.j_2 ex) {
                    partial = (c_2) ex.e;
                    throw ex;
                }
            } catch (Throwable failure) {
                if (partial != null) {
                    p(partial);
                }
                throw failure;
            }
            p(parsed);
            return this;
        }

        @Override
        public final na.p_2.a_2 h(na.d_2 input, na.f_2 registry) throws na.j_2 {
            q(input, registry);
            return this;
        }

        @Override
        public final na.a_2.a_3 i_4(na.d_2 input, na.f_2 registry) throws na.j_2 {
            q(input, registry);
            return this;
        }

        @Override
        public final na.h_2.b_2 k(na.h_2 message) {
            p((c_2) message);
            return this;
        }
    }
}
