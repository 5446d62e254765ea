/*
 * Defines the brush_dig tool action and an immutable set whose only member is that action.
 */
package com.zalvavia.deadlydinospt.item.util;

import java.util.Set;

import net.minecraftforge.common.ToolAction;

public class DDPTToolActions {
    public static final ToolAction BRUSH_DIG = ToolAction.get("brush_dig");

    public static final Set<ToolAction> DEFAULT_BRUSH_ACTIONS = Set.of(BRUSH_DIG);
}
