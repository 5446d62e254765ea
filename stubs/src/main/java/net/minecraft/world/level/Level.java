// Stand-in for Minecraft's Level (the host, not served here): block states by position and entities by id.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    public final Random f_46441_ = new Random();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Here the flags are ignored, no neighbours are updated and the call always reports success;
     * the game returns false when nothing changed.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock block) blockEntities.put(pos, block.m_142194_(pos, state));
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /**
     * Difficulty is fixed at normal here, while the game reads it from the level's settings.
     */
    public Difficulty m_46791_() {
        return Difficulty.NORMAL;
    }

    /** The floor height at a position: the top of its collision box, or of the one below less one. */
    public double m_45573_(BlockPos pos) {
        VoxelShape shape = m_8055_(pos).m_60812_(this, pos);
        if (!shape.m_83281_()) return shape.m_83215_().f_82292_;
        VoxelShape below = m_8055_(pos.m_7495_()).m_60812_(this, pos.m_7495_());
        // The game gives negative infinity unless the block below reaches a full block's height,
        // so a half-height block below gives -0.5 here but negative infinity there.
        return below.m_83281_() ? Double.NEGATIVE_INFINITY : below.m_83215_().f_82292_ - 1.0D;
    }

    /** Breaks the block, dropping its loot when asked. */
    public boolean m_46953_(BlockPos pos, boolean dropBlock, @Nullable Entity entity) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (dropBlock && this instanceof net.minecraft.server.level.ServerLevel) {
            net.minecraft.world.level.block.Block.m_49881_(state, this, pos, m_7702_(pos), entity, net.minecraft.world.item.ItemStack.f_41583_);
        }
        // In this stub the spot always becomes air, where the game leaves a waterlogged block's
        // water behind.
        return m_7471_(pos, false);
    }

    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        return m_46953_(pos, dropBlock, null);
    }

    public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** Sends an entity event to the clients; the stand-in has no clients to tell. */
    public void m_7605_(Entity entity, byte event) {
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, net.minecraft.world.phys.AABB box, java.util.function.Predicate<? super T> predicate) {
        return getEntities().stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.m_142469_().m_82381_(box) && predicate.test(e)).toList();
    }

    public void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) {
    }

    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_142049_(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_142049_());
    }

    @Nullable
    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities.values());
    }

    /** One game tick: every entity ticks once. */
    public void tick() {
        for (Entity entity : getEntities()) {
            if (!entity.m_146910_()) entity.m_8119_();
        }
    }
}
