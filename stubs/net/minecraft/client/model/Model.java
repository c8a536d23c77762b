// Stand-in for Minecraft's Model: its root part, by name; nothing is drawn.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public abstract class Model {
    public final ModelPart root;

    protected Model(ModelPart root) {
        this.root = root;
    }
}
