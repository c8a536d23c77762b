// Stand-in for Minecraft's EnderDragonModel: a named model.
package net.minecraft.client.model.monster.dragon;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;

public final class EnderDragonModel extends Model {
    public EnderDragonModel(ModelPart root) {
        super(root);
    }
}
