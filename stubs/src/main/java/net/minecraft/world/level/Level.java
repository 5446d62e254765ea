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
