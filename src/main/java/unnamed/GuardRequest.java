/*
 * Gives a program key, cache directory, dex file and payload bytes.
 */
package unnamed;

import java.io.File;

public interface GuardRequest {
    Program getProgram();

    File getCacheDir();

    File getDexFile();

    byte[] getPayload();

    interface Program {
        String getKey();
    }
}
