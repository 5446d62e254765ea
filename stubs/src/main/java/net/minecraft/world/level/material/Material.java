// Stand-in for Minecraft's Material (the host, not served here): the materials the mod names.
package net.minecraft.world.level.material;

public class Material {
    public static final Material f_76278_ = new Material(PushReaction.NORMAL, true);
    public static final Material f_76320_ = new Material(PushReaction.NORMAL, true);
    public static final Material f_76296_ = new Material(PushReaction.DESTROY, false);

    private final PushReaction pushReaction;
    private final boolean solid;

    public Material(PushReaction pushReaction, boolean solid) {
        this.pushReaction = pushReaction;
        this.solid = solid;
    }

    public PushReaction m_76341_() {
        return pushReaction;
    }

    public boolean m_76333_() {
        return solid;
    }
}
