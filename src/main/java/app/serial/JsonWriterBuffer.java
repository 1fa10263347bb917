/*
 * Keeps one set of untyped fields whose meaning depends on which constructor filled them, and each
 * method casts them to the role it expects, so calling a method meant for another role can throw
 * ClassCastException. Built on a Writer, it buffers chars in a 4096-char array, writes the array
 * out when full, can divert output into a StringWriter between startStringCapture and
 * endStringCapture, and keeps the first IOException in error. Built with no arguments, it is a
 * slot table of l_2 entries: new entries take the next free slot from a cursor, savedOut maps key
 * ids to slots and error lists occupied slots. The other two constructors only store BigInteger
 * pairs or bean metadata, which SerializeBeanInfo reads.
 */
package app.serial;

import app.propdata.EntryKey;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.util.FieldInfo;

import androidx.activity.h_2;

import com.faceunity.core.controller.prop.l_2;
import com.faceunity.core.controller.prop.m_2;
import kotlin.jvm.internal.Intrinsics;

import org.apache.xml.serialize.n_2;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class JsonWriterBuffer {
    /**
     * Meaning depends on the constructor: the n_2 value, the live l_2 array, the bean Class, or
     * v1[0].
     */
    public Object entries;

    public Object savedOut;

    public Object stringOut; 
    public Object out; 
    
    /**
     * Next free index in the char buffer, 0 to 4096; the slot cursor in the table role; the
     * features int in the bean role.
     */
    public int position;
    public Serializable error;
    public final Object buffer;
    public JsonWriterBuffer(Writer writer, n_2 format) {
        this.buffer = new char[4096];
        this.out = writer;
        this.entries = format;
        this.error = null;
        this.stringOut = null;
        this.savedOut = null;
        this.position = 0;
    }

    /**
     * Both pairs are checked before any field is set, so a bad pair throws
     * IllegalArgumentException and no object is built.
     */
    public JsonWriterBuffer(BigInteger[] v1, BigInteger[] v2, BigInteger g1, BigInteger g2, int cursor) {
        JsonWriterBuffer.checkPair(v1, "v1");
        JsonWriterBuffer.checkPair(v2, "v2");
        this.entries = v1[0];
        this.out = v1[1];
        this.stringOut = v2[0];
        this.savedOut = v2[1];
        this.error = g1;
        this.buffer = g2;
        this.position = cursor;
    }

    /**
     * Starts with 32 slots; entries and out point at the same array, which growEntries tests to
     * tell which array is live.
     */
    public JsonWriterBuffer() {
        this.out = new l_2[32];
        this.stringOut = new l_2[1];
        this.savedOut = new HashMap();
        this.error = new ArrayList();
        this.buffer = new Object();

        l_2[] slots = (l_2[]) this.out;
        this.entries = slots;
    }

    public JsonWriterBuffer(Class beanType, JSONType typeConfig, String typeName, String typeKey, int features,
            FieldInfo[] fields, FieldInfo[] sortedFields) {
        this.entries = beanType;
        this.savedOut = typeConfig;
        this.out = typeName;
        this.stringOut = typeKey;
        this.position = features;
        this.error = fields;
        this.buffer = sortedFields;
    }

    /**
     * Fails for any length other than 2 or a null element, e.g. {x, null} or a three-element
     * array, naming the argument in the message.
     */
    public static void checkPair(BigInteger[] pair, String name) {
        boolean valid = pair.length == 2 && pair[0] != null && pair[1] != null;
        if (!valid) {
            throw new IllegalArgumentException(h_2.q("'", name, "' must consist of exactly 2 (non-null) values"));
        }
    }

    /**
     * Copies the live array into a new one twice its size held in the other field, leaves the old
     * field as an empty array and points entries at the copy, e.g. 32 slots become 64. Slots keep
     * their indexes, so the slot numbers in savedOut stay valid.
     */
    public final void growEntries() {
        if (Intrinsics.areEqual((l_2[]) this.entries, (l_2[]) this.out)) {

            l_2[] current = (l_2[]) this.out;

            l_2[] grown = new l_2[current.length * 2];
            this.stringOut = grown;
            System.arraycopy(current, 0, grown, 0, current.length);
            this.out = new l_2[0];
            this.entries = (l_2[]) this.stringOut;
        } else {

            l_2[] current = (l_2[]) this.stringOut;

            l_2[] grown = new l_2[current.length * 2];
            this.out = grown;
            System.arraycopy(current, 0, grown, 0, current.length);
            this.stringOut = new l_2[0];
            this.entries = (l_2[]) this.out;
        }
    }

    /**
     * Takes the first free slot from the cursor and records it in the array, the id map and the
     * occupied list. A repeated id is not checked, so it fills a second slot and the map keeps
     * only the newer one.
     */
    public final void putEntry(l_2 field) {
        this.seekFreeSlot();
        EntryKey key = field.b;
        if (key == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        ((HashMap) this.savedOut).put(key.id, this.position);
        ((l_2[]) this.entries)[this.position] = field;
        ((ArrayList) this.error).add(this.position);
    }

    /**
     * Removes the entry if its key id is present, otherwise inserts it as putEntry would, so two
     * calls with the same id undo each other.
     */
    public final void toggleEntry(l_2 field) {
        EntryKey key = field.b;
        if (key == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        long id = key.id;
        if (((HashMap) this.savedOut).containsKey(id)) {

            Object stored = ((HashMap) this.savedOut).get(id);
            if (stored == null) {
                Intrinsics.throwJavaNpe();
                throw null;
            }
            // The Long and Integer boxing matters: the map keys are Long, and remove(Object) drops
            // the value i from the list, not the element at index i.
            int i = ((Number) stored).intValue();
            ((HashMap) this.savedOut).remove(Long.valueOf(id));
            ((l_2[]) this.entries)[i] = null;
            ((ArrayList) this.error).remove(Integer.valueOf(i));
        } else {

            this.seekFreeSlot();
            ((l_2[]) this.entries)[this.position] = field;
            ((ArrayList) this.error).add(this.position);
            ((HashMap) this.savedOut).put(id, this.position);
        }
    }

    /**
     * field.b is the old key and field.c the new one. If the old id is absent the field is stored
     * as given under the new id, e.g. REPLACE A to B under B; renaming B to C then yields REPLACE
     * A to C under C, and renaming C back to A clears the slot, leaving nothing. A non-REPLACE
     * entry under the old id becomes an ADD of the new key.
     */
    public final void replaceEntry(l_2 field) {
        EntryKey oldKey = field.b;
        if (oldKey == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        EntryKey newKey = field.c;
        if (newKey == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        long id = oldKey.id;
        if (((HashMap) this.savedOut).containsKey(id)) {
            Object stored = ((HashMap) this.savedOut).get(id);
            if (stored == null) {
                Intrinsics.throwJavaNpe();
                throw null;
            }
            int i = ((Number) stored).intValue();
            ((HashMap) this.savedOut).remove(Long.valueOf(id));
            l_2[] slots = (l_2[]) this.entries;
            l_2 previous = slots[i];
            if (previous == null) {
                Intrinsics.throwJavaNpe();
                throw null;
            }
            m_2 replace = m_2.REPLACE;
            l_2 replacement;
            if (previous.a == replace) {
                EntryKey previousKey = previous.b;
                if (previousKey == null) {
                    Intrinsics.throwJavaNpe();
                    throw null;
                }
                // Replacing back to the original key cancels the pending change.
                if (previousKey.id == newKey.id) {
                    slots[i] = null;
                    ((ArrayList) this.error).remove(Integer.valueOf(i));
                    return;
                }
                replacement = new l_2(replace, previousKey, newKey, null, 8);
            } else {
                replacement = new l_2(m_2.ADD, field.c, null, null, 12);
            }

            ((l_2[]) this.entries)[i] = null;
            ((ArrayList) this.error).remove(Integer.valueOf(i));
            // The old slot is cleared before seeking, so the replacement may land back in it.
            this.seekFreeSlot();
            ((l_2[]) this.entries)[this.position] = replacement;
        } else {

            this.seekFreeSlot();
            ((l_2[]) this.entries)[this.position] = field;
        }

        ((ArrayList) this.error).add(this.position);
        ((HashMap) this.savedOut).put(newKey.id, this.position);
    }

    /**
     * Writes '\n'; when the buffer is full at 4096 chars it first sends all of them to out and
     * restarts at 0. Only the first IOException is kept in error; each one is rethrown.
     */
    public void newLine() throws IOException {
        int pos = this.position;
        Object obj = this.buffer;
        try {
            if (pos == 4096) {
                ((Writer) this.out).write((char[]) obj);
                this.position = 0;
            }
            ((char[]) obj)[this.position] = 10;
            this.position++;
        } catch (IOException ioex) {
            if (((IOException) this.error) == null) {
                this.error = ioex;
            }
            throw ioex;
        }
    }

    public void onBegin() {
    }
    public void onEnd() {
    }
    public void onIndent(int level) {
    }
    /**
     * Flushes pending chars to the current writer first so they are not captured, then keeps that
     * writer in savedOut and routes output to a new StringWriter; does nothing once stringOut is
     * set.
     */
    public void startStringCapture() {
        if (((StringWriter) this.stringOut) == null) {
            this.flushToWriter();
            StringWriter writer = new StringWriter();

            this.stringOut = writer;
            this.savedOut = (Writer) this.out;
            this.out = writer;
        }
    }

    /**
     * position resets only when write and flush both succeed, so on failure the chars stay
     * buffered; the exception is recorded if it is the first, then rethrown.
     */
    public void flushBuffer() throws IOException {
        try {
            ((Writer) this.out).write((char[]) this.buffer, 0, this.position);
            ((Writer) this.out).flush();
        } catch (IOException e) {
            if (this.error == null) {
                this.error = e;
            }
            throw e;
        }
        this.position = 0;
    }

    /**
     * Unlike flushBuffer, it neither calls Writer.flush nor rethrows: an IOException is only
     * recorded, and position still resets, dropping the buffered chars.
     */
    public void flushToWriter() {
        try {
            ((Writer) this.out).write((char[]) this.buffer, 0, this.position);
        } catch (IOException e) {
            if (this.error == null) {
                this.error = e;
            }
        }
        this.position = 0;
    }

    public int getSize() {
        return 0;
    }

    public void reset() {
    }

    /**
     * Only while output goes to the capture writer: moves pending chars into it, switches back to
     * the saved writer and returns all captured text; otherwise returns null.
     */
    public String endStringCapture() {
        if ((Writer) this.out == (StringWriter) this.stringOut) {
            this.flushToWriter();
            this.out = (Writer) this.savedOut;
            return ((StringWriter) this.stringOut).toString();
        }
        return null;
    }

    /**
     * Same buffering and error handling as newLine, writing a space.
     */
    public void writeSpace() throws IOException {
        int pos = this.position;
        Object obj = this.buffer;
        try {
            if (pos == 4096) {
                ((Writer) this.out).write((char[]) obj);
                this.position = 0;
            }
            ((char[]) obj)[this.position] = 32;
            this.position++;
        } catch (IOException ioex) {
            if (((IOException) this.error) == null) {
                this.error = ioex;
            }
            throw ioex;
        }
    }

    public void writeChar(char ch) throws IOException {
        int pos = this.position;
        Object obj = this.buffer;
        try {
            if (pos == 4096) {
                ((Writer) this.out).write((char[]) obj);
                this.position = 0;
            }
            ((char[]) obj)[this.position] = ch;
            this.position++;
        } catch (IOException ioex) {
            if (((IOException) this.error) == null) {
                this.error = ioex;
            }
            throw ioex;
        }
    }

    /**
     * Copies char by char, emptying a full buffer mid-string, so 5000 chars from an empty buffer
     * send 4096 to out and leave position at 904. A null string throws NullPointerException.
     */
    public void writeString(String s) throws IOException {
        int pos;

        Object obj;

        int i1;
        int length;

        i1 = 0;
        try {
            length = s.length();
            while (i1 < length) {
                pos = this.position;

                obj = this.buffer;
                if (pos == 4096) {
                    ((Writer) this.out).write((char[]) obj);
                    this.position = 0;
                }
                ((char[]) obj)[this.position] = s.charAt(i1);
                this.position++;
                i1++;
            }
        } catch (IOException e) {
            if (this.error == null) {
                this.error = e;
            }
            throw e;
        }
    }

    public void writeBuffer(StringBuffer s) throws IOException {
        int pos;

        Object obj;

        int i1;
        int length;

        i1 = 0;
        try {
            length = s.length();
            while (i1 < length) {
                pos = this.position;

                obj = this.buffer;
                if (pos == 4096) {
                    ((Writer) this.out).write((char[]) obj);
                    this.position = 0;
                }
                ((char[]) obj)[this.position] = s.charAt(i1);
                this.position++;
                i1++;
            }
        } catch (IOException e) {
            if (this.error == null) {
                this.error = e;
            }
            throw e;
        }
    }

    // Advances the cursor, wrapping around, until it points at an empty slot.
    public final void seekFreeSlot() {
        // The current slot is checked first, so a cursor already on an empty slot stays put; with
        // 32 slots and slot 31 filled, the cursor moves to 0.
        do {
            l_2 slot = ((l_2[]) this.entries)[this.position];
            if (slot == null) {
                return;
            }
            this.position = this.position == ((l_2[]) this.entries).length - 1 ? 0 : this.position + 1;
        } while (true);
    }
}
