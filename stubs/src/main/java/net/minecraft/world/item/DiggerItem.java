// Stand-in for Minecraft's DiggerItem (the host, not served here): a tool that mines the blocks of one tag fast.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;
    private final float speed;
    private final float attackDamageBaseline;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Properties properties) {
        super(tier, properties);
        this.blocks = blocks;
        this.speed = tier.m_6624_();
        this.attackDamageBaseline = attackDamage + tier.m_6631_();
    }

    public float m_43299_() {
        return attackDamageBaseline;
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        return state.m_204336_(blocks) ? speed : 1.0F;
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        // The tier is not checked in this stub, unlike Minecraft, which denies drops from blocks
        // needing a better tier.
        return state.m_204336_(blocks);
    }
}
