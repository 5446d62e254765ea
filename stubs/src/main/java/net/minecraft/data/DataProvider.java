// Stand-in for Minecraft's DataProvider (the host, not served here): one generator of a data run.
package net.minecraft.data;

import java.io.IOException;

public interface DataProvider {
    /** Writes this provider's files into the generator's output folder. */
    void run() throws IOException;
}
