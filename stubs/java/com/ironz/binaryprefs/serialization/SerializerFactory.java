// Stand-in for binaryprefs' SerializerFactory
// (com.ironz.binaryprefs.serialization.SerializerFactory): a value as bytes (a type tag, then the
// value), for the types a SharedPreferences editor puts.
package com.ironz.binaryprefs.serialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import com.ironz.binaryprefs.serialization.serializer.persistable.PersistableRegistry;

/**
 * Writes each supported value as a one-byte type tag, then the value, and reads it back by that
 * tag. Strings and set members carry a four-byte length before their UTF-8 bytes.
 */
public class SerializerFactory {
    static final int STRING = 1, STRING_SET = 2, INT = 3, LONG = 4, FLOAT = 5, BOOLEAN = 6;

    /**
     * The registry is ignored in this stub, so custom Persistable types cannot be serialized,
     * unlike binaryprefs, whose factory uses the registry for them.
     */
    public SerializerFactory(PersistableRegistry registry) {
    }

    public byte[] serialize(Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        if (value instanceof String) {
            out.writeByte(STRING);
            writeString(out, (String) value);
        } else if (value instanceof Set) {
            Set<?> set = (Set<?>) value;
            out.writeByte(STRING_SET);
            out.writeInt(set.size());
            for (Object item : set) {
                writeString(out, (String) item);
            }
        } else if (value instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) value);
        } else if (value instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) value);
        } else {
            throw new IOException("unsupported value " + value);
        }
        out.flush();
        return bytes.toByteArray();
    }

    public Object deserialize(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        int type = in.readByte();
        switch (type) {
            case STRING:
                return readString(in);
            case STRING_SET:
                int size = in.readInt();
                Set<String> set = new HashSet<>();
                for (int i = 0; i < size; i++) {
                    set.add(readString(in));
                }
                return set;
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case FLOAT:
                return in.readFloat();
            case BOOLEAN:
                return in.readBoolean();
            default:
                throw new IOException("unknown type " + type);
        }
    }

    static void writeString(DataOutputStream out, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
