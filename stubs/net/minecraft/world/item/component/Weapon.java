// Stand-in for Minecraft's Weapon component: only what the mod calls.
package net.minecraft.world.item.component;

public record Weapon(int itemDamagePerAttack) {
}
