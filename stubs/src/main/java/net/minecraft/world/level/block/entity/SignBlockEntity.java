// Stand-in for Minecraft 1.20.1 (stubs/), not the real game.
package net.minecraft.world.level.block.entity;

public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText(), backText = new SignText();

    public SignText m_277142_() {
        return frontText;
    }

    public boolean m_276956_(SignText text, boolean front) {
        if (front) frontText = text;
        else backText = text;
        // Always true; the game's is false when unchanged.
        return true;
    }
}
