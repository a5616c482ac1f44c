/*
 * Encodes the two optional fields by hand into protobuf bytes; a null type or payload is simply
 * left out of the output.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/** A signal message: its type (field 1) and payload (field 2), written in protobuf wire form. */
public final class SignalEnvelope {
    public final SignalType type;
    public final ByteString payload;

    public SignalEnvelope(SignalType type, ByteString payload) {
        this.type = type;
        this.payload = payload;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (type != null) {
            // The tag byte for field 1 with varint wire type: (1 << 3) | 0 = 0x08.
            out.write(0x08);
            writeVarint(out, type.number);
        }
        if (payload != null) {
            // The tag byte for field 2, length-delimited: (2 << 3) | 2 = 0x12. The byte count and
            // then the raw bytes follow.
            out.write(0x12);
            writeVarint(out, payload.bytes.length);
            out.write(payload.bytes, 0, payload.bytes.length);
        }
        return out.toByteArray();
    }

    /**
     * Writes 7 bits per byte, lowest first, and sets the high bit while more bytes follow. For
     * example, 300 becomes 0xAC 0x02. Because >>> shifts in zeros, a negative int takes five
     * bytes.
     */
    public static void writeVarint(ByteArrayOutputStream out, int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public static final class Builder {
        public SignalType type;
        public ByteString payload;

        public Builder setType(SignalType type) {
            this.type = type;
            return this;
        }

        public Builder setPayload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public SignalEnvelope build() {
            return new SignalEnvelope(type, payload);
        }
    }
}
