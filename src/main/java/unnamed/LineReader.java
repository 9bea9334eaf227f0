/*
 * Reads text line by line from an InputStream through a reusable byte buffer, splitting on LF and
 * dropping a CR that directly precedes it. readLine scans the buffered window between pos and
 * limit and calls fill to refill that window from the stream. A line that runs past one refill is
 * gathered in a growing byte stream. All reading and closing lock on the stream, and a null buffer
 * marks the reader as closed, so calls after close fail.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    private static final int BUFFER_SIZE = 8192;

    public final InputStream stream;
    public final Charset charset;

    /**
     * Holds the bytes read by fill; unread data lies from pos (the next unread byte) up to limit,
     * and close sets the buffer to null.
     */
    public byte[] buffer;
    public int pos;
    public int limit;

    public LineReader(InputStream stream, Charset charset) {
        this(stream, BUFFER_SIZE, charset);
    }

    public LineReader(InputStream stream, int capacity, Charset charset) {
        if (stream == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Line ends are found by scanning raw bytes, so only the supported charset is accepted.
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = stream;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input.
     * @throws IOException                          when the LineReader is already closed.
     *                                              It can be detected by the message of the
     *                                              exception.
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // Refill the buffer when all buffered bytes have been consumed.
            if (pos >= limit) {
                // fill throws EOFException when the stream is exhausted, so at end of input
                // readLine ends with that exception instead of returning null.
                fill();
            }

            // Search for LF; a CR directly before it is not part of the line.
            for (int i = pos; i != limit; i++) {
                if (buffer[i] == '\n') {
                    // Example: a buffer holding a, b, CR, LF with pos 0 finds LF at i = 3 and
                    // takes 3 - 0 - 1 = 2 bytes, giving "ab". The i != pos test keeps buffer[i -
                    // 1] from reading before the line start.
                    String res = new String(buffer, pos, i - pos - ((i != pos && buffer[i - 1] == '\r') ? 1 : 0), charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Collects a line that runs past the buffered bytes. Its toString drops one trailing
            // CR, which also covers a CR that ended one chunk while the LF arrived in the next.
            @SuppressWarnings("serial") // Not using Java serialization.
            ByteArrayOutputStream out = new ByteArrayOutputStream(
                    limit - pos + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1
                            : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            loop:
            while (true) {
                out.write(buffer, pos, limit - pos);
                // Mark unterminated line in case fill throws EOFException or
                // IOException.
                limit = -1;
                // If fill throws here, the bytes already gathered in out are dropped and the
                // exception reaches the caller.
                fill();
                for (int i = pos; i != limit; ++i) {
                    if (buffer[i] == '\n') {
                        // When LF is the first byte of the new chunk nothing more is written, and
                        // a CR left at the end of out is still removed by toString.
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        break loop;
                    }
                }
            }

            return out.toString();
        }
    }

    public void close() throws IOException {
        synchronized (stream) {
            // Only the first close nulls the buffer and closes the stream; later calls do nothing.
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    /**
     * Reads new input from the underlying {@code InputStream}
     *
     * @throws EOFException at the end of input
     */
    public final void fill() throws IOException {
        // Overwrites the buffer from index 0, so unconsumed bytes must be copied out before
        // calling; readLine does this by writing them to out first.
        int result = stream.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            pos = 0;
            limit = result;
        }
    }
}
