// Stand-in for Minecraft's EndCrystalModel: a named model.
package net.minecraft.client.model.object.crystal;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;

public final class EndCrystalModel extends Model {
    public EndCrystalModel(ModelPart root) {
        super(root);
    }
}
