// Stand-in for Minecraft's Block (the host, not served here): plain, only what the mod uses and the host calls.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultBlockState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.m_7926_(builder);
        this.f_49792_ = builder.create();
        this.m_49959_(this.f_49792_.m_61090_());
    }

    /** A box given in pixels (sixteenths of a block). */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        this.defaultBlockState = state;
    }

    public final BlockState m_49966_() {
        return defaultBlockState;
    }

    public StateDefinition<Block, BlockState> m_49965_() {
        return f_49792_;
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** Called by the host after a player broke this block with the given tool. */
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
        // Only the drops happen here; the game also counts the mined block in the player's stats
        // and adds hunger exhaustion first.
        m_49881_(state, level, pos, blockEntity, player, tool);
    }

    /** Drops what this block's loot table (data/<namespace>/loot_tables/blocks/<path>.json) gives, on the server. */
    public static void m_49881_(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        for (ItemStack drop : m_49874_(state, level, pos, blockEntity, entity, tool)) {
            // Each drop spawns at the exact block centre; the game scatters drops by a small
            // random offset and also runs the block's after-break step.
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, drop));
        }
    }

    /** What this block's loot table gives; nothing on the client. */
    public static java.util.List<ItemStack> m_49874_(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        ResourceLocation id = state.m_60734_().getRegistryName();
        LootTable table = level.f_46443_ ? null : LootTable.load(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()));
        // The loot table sees only the random source and the tool here, not the breaking entity or
        // the block entity the game passes in.
        return table == null ? java.util.List.of() : table.getRandomItems(level.f_46441_, tool);
    }

    @Override
    public Item m_5456_() {
        return ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> item instanceof net.minecraft.world.item.BlockItem b && b.m_40614_() == this)
                .findFirst().orElse(net.minecraft.world.item.Items.f_41852_);
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
