// Stand-in for Forge's ToolActions (the host, not served here): the vanilla tools' action sets.
package net.minecraftforge.common;

import java.util.Set;

public class ToolActions {
    public static final ToolAction PICKAXE_DIG = ToolAction.get("pickaxe_dig");
    public static final ToolAction SHOVEL_DIG = ToolAction.get("shovel_dig");
    public static final ToolAction AXE_DIG = ToolAction.get("axe_dig");

    public static final Set<ToolAction> DEFAULT_PICKAXE_ACTIONS = Set.of(PICKAXE_DIG);
}
