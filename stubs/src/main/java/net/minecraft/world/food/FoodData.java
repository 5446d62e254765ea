// Stand-in for Minecraft's FoodData (the host, not served here): a player's hunger.
package net.minecraft.world.food;

/**
 * Food and saturation never drain over time here, unlike the game's exhaustion.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public void m_38707_(int nutrition, float saturationModifier) {
        this.foodLevel = Math.min(nutrition + foodLevel, 20);
        this.saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    public int m_38702_() {
        return foodLevel;
    }

    public void m_38705_(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float m_38722_() {
        return saturationLevel;
    }

    public boolean m_38721_() {
        return foodLevel < 20;
    }
}
