// Stand-in for Glide's ByteBufferUtil.toFile as called by AppHelper.writeToFile (residue): writes the whole buffer.
package buffers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class ByteBufferIo {
    public static void write(ByteBuffer buffer, File file) throws IOException {
        buffer.rewind();
        try (FileChannel channel = new FileOutputStream(file).getChannel()) {
            channel.write(buffer);
        }
    }
}
