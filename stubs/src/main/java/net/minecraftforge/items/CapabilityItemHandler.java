// Stand-in for Forge's CapabilityItemHandler (the host, not served here): the item handler capability key.
package net.minecraftforge.items;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityItemHandler {
    public static final Capability<IItemHandler> ITEM_HANDLER_CAPABILITY = new Capability<>("item_handler");
}
