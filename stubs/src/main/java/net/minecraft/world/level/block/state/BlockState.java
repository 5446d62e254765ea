// Stand-in for Minecraft's BlockState (the host, not served here): a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    public Block m_60734_() {
        return owner;
    }

    public boolean m_60713_(Block block) {
        return owner == block;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return TagLoader.contains(tag, owner);
    }

    public boolean m_60795_() {
        return owner == Blocks.f_50016_;
    }

    public Material m_60767_() {
        return owner.m_60590_();
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return property.m_6908_().get(property.m_6908_().indexOf(value));
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // Each call builds a new state, unlike Minecraft, which hands back the one shared instance
        // for that combination of values (the same state when the value is unchanged), so states
        // here must be compared with equals, not ==.
        return new BlockState(owner, changed);
    }

    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
        return m_60651_(level, pos, CollisionContext.m_82749_());
    }

    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext context) {
        return owner.m_5940_(this, level, pos, context);
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return owner.m_5939_(this, level, pos, CollisionContext.m_82749_());
    }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public PushReaction m_60811_() {
        return owner.m_5537_(this);
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return owner.m_155943_();
    }

    @Override
    public boolean equals(Object o) {
        // Minecraft compares block states by identity; this stub compares the block and the
        // property values instead.
        return o instanceof BlockState s && s.owner == owner && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return owner.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return owner + values.toString();
    }
}
