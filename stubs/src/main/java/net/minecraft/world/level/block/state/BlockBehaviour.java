// Stand-in for Minecraft's BlockBehaviour (the host, not served here): a block's properties and overridable behaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class BlockBehaviour extends ForgeRegistryEntry<Block> {
    protected final Properties f_60439_;
    protected final boolean f_60443_;
    protected final Material f_60442_;

    public BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
        this.f_60443_ = properties.hasCollision;
        this.f_60442_ = properties.material;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return f_60443_ ? state.m_60651_(level, pos, context) : Shapes.m_83040_();
    }

    /** A player uses the block; a block that does nothing on use passes. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public PushReaction m_5537_(BlockState state) {
        return f_60442_.m_76341_();
    }

    public Material m_60590_() {
        return f_60442_;
    }

    public float m_155943_() {
        return f_60439_.destroyTime;
    }

    public static class Properties {
        private Material material;
        private SoundType soundType = SoundType.f_56742_;
        private boolean hasCollision = true;
        private boolean canOcclude = true;
        private float destroyTime;
        private float explosionResistance;
        private boolean requiresCorrectToolForDrops;

        private Properties(Material material) {
            this.material = material;
        }

        public static Properties m_60939_(Material material) {
            return new Properties(material);
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties copied = new Properties(block.f_60439_.material);
            copied.soundType = block.f_60439_.soundType;
            copied.hasCollision = block.f_60439_.hasCollision;
            copied.canOcclude = block.f_60439_.canOcclude;
            copied.destroyTime = block.f_60439_.destroyTime;
            copied.explosionResistance = block.f_60439_.explosionResistance;
            copied.requiresCorrectToolForDrops = block.f_60439_.requiresCorrectToolForDrops;
            return copied;
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            // The resistance is stored as given here, while the game raises a negative value to
            // zero.
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }
    }
}
