/*
 * Presents a held message as an InputStream and turns it into bytes only when first needed. Until
 * a read, the object sits in message; read() and short bulk reads move its toByteArray() output
 * into buffer, and after any read at most one of message and buffer is non-null. A bulk read with
 * enough room writes straight into the caller's array and clears both. a(OutputStream) drains
 * whichever of the two remains and returns the count.
 */
package app.messaging;

import a5.w_2;

import aa.j_2;
import aa.p0_2;
import aa.x0;

import ac.g0_2;
import ac.u_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MessageInputStream extends InputStream implements u_2, g0_2 {

  public final x0<?> serializer;
  public p0_2 message;
  public ByteArrayInputStream buffer;

  public MessageInputStream(p0_2 message, x0<?> serializer) {
    this.message = message;
    this.serializer = serializer;
  }

  @Override
  public int available() {
    if (message != null) {
      // Before conversion this reports message.e(); afterwards it reports what remains in buffer,
      // and 0 once both are cleared.
      return message.e();
    } else if (buffer != null) {
      return buffer.available();
    } else {
      return 0;
    }
  }

  @Override
  public int read() {
    if (message != null) {
      buffer = new ByteArrayInputStream(message.toByteArray());
      message = null;
    }
    if (buffer != null) {
      return buffer.read();
    } else {
      return -1;
    }
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    if (message != null) {
      int size = message.e();
      // A zero from message.e() ends the stream at once, with no bytes copied.
      if (size == 0) {
        message = null;
        buffer = null;
        return -1;
      } else if (len >= size) {

        j_2 output = new j_2.c_2(b, off, size);
        message.g(output);
        output.w();
        message = null;
        buffer = null;
        return size;
      }

      buffer = new ByteArrayInputStream(message.toByteArray());
      message = null;
    }
    if (buffer != null) {
      return buffer.read(b, off, len);
    } else {
      return -1;
    }
  }

  @Override
  public int a(OutputStream output) throws IOException {
    int written = 0;
    if (message != null) {
      // The returned count comes from message.e() before the bytes are written out.
      written = message.e();
      message.c(output);
      message = null;
    } else if (buffer != null) {
      w_2.o(buffer, "inputStream cannot be null!");
      w_2.o(output, "outputStream cannot be null!");
      // Copies in chunks of 8192 bytes; the long total is cast to int for the return value.
      byte[] chunk = new byte[8192];
      long total = 0L;
      int read;
      while ((read = buffer.read(chunk)) != -1) {
        output.write(chunk, 0, read);
        total += read;
      }
      written = (int) total;
      buffer = null;
    }
    return written;
  }
}
