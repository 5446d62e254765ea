/*
 * Declares an empty class on the Forge event bus; it has no handlers.
 */
package com.zalvavia.deadlydinospt.event;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeEvent {

}
