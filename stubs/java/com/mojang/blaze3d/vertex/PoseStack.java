// Stand-in for Minecraft 1.20.4's PoseStack: a stack of JOML pose matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    /**
     * Holds no normal matrix, unlike Minecraft's Pose, so rotations and scales change only the
     * pose matrix.
     */
    public record Pose(Matrix4f pose) {
    }

    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f()));
    }

    // pushPose
    public void m_85836_() {
        poses.push(new Pose(new Matrix4f(poses.peek().pose())));
    }

    // translate
    public void m_85837_(double x, double y, double z) {
        poses.peek().pose().translate((float) x, (float) y, (float) z);
    }

    // mulPose
    public void m_252781_(Quaternionf rotation) {
        poses.peek().pose().rotate(rotation);
    }

    // scale
    public void m_85841_(float x, float y, float z) {
        poses.peek().pose().scale(x, y, z);
    }

    // popPose
    public void m_85849_() {
        poses.pop();
    }

    public Pose last() {
        return poses.peek();
    }
}
