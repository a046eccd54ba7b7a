// Stand-in for Minecraft 1.20.4's EntityRenderDispatcher: records each entity it is asked to draw, with the pose.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class EntityRenderDispatcher {
    // translation and rotation of the pose the entity was drawn at (after the x, y, z offset)
    public record Rendered(Entity entity, Vector3f translation, Quaternionf rotation) {
    }

    public final List<Rendered> rendered = new ArrayList<>();
    private boolean renderShadow = true;

    // setRenderShadow
    public void m_114468_(boolean renderShadow) {
        this.renderShadow = renderShadow;
    }

    // render
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yRot, float partialTick,
                                             PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        Matrix4f pose = new Matrix4f(poseStack.last().pose()).translate((float) x, (float) y, (float) z);
        // the rotation with the scale taken out of each axis
        Quaternionf rotation = pose.normalize3x3(new Matrix3f()).getUnnormalizedRotation(new Quaternionf());
        rendered.add(new Rendered(entity, pose.getTranslation(new Vector3f()), rotation));
    }
}
