// Stand-in for Forge's GatherDataEvent (the host, not served here): fired on the mod bus by a data run, to add providers.
package net.minecraftforge.forge.event.lifecycle;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.eventbus.api.Event;

public class GatherDataEvent extends Event {
    private final DataGenerator generator;

    public GatherDataEvent(DataGenerator generator) {
        this.generator = generator;
    }

    public DataGenerator getGenerator() {
        return generator;
    }
}
