// Stand-in for Forge's FMLCommonSetupEvent (the host, not served here): fired on the mod bus after registries.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
