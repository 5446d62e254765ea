// Stand-in for Minecraft's BlockStateProperties (the host, not served here): the properties the mod uses.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final DirectionProperty f_61374_ = new DirectionProperty("facing",
            List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST));
}
