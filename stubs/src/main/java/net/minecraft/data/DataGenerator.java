// Stand-in for Minecraft's DataGenerator (the host, not served here): the providers of a data run and the folder they write to.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final Path outputFolder;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() {
        return outputFolder;
    }

    public void m_123914_(DataProvider provider) {
        providers.add(provider);
    }

    public void run() throws IOException {
        for (DataProvider provider : providers) provider.run();
    }
}
