// Stand-in for GeckoLib's GeoEntityRenderer (not served here): ticks the entity's animations, reads its model's files, draws nothing.
package software.bernie.geckolib3.renderers.geo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class GeoEntityRenderer<T extends LivingEntity & IAnimatable> extends EntityRenderer<T> {
    private final AnimatedGeoModel<T> modelProvider;
    // One GeoModel per geo file, shared by every entity this renderer draws (a hidden bone stays hidden).
    private final Map<ResourceLocation, GeoModel> geoModels = new HashMap<>();

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, AnimatedGeoModel<T> modelProvider) {
        super(renderManager);
        this.modelProvider = modelProvider;
    }

    /** The host's frame: ticks the animations, reads the geo, animation and texture files, then draws with the poseStack. */
    @Override
    public void render(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        GeckoLibUtil.tickAnimations(entity);
        GeoModel model = geoModels.computeIfAbsent(modelProvider.getModelLocation(entity), GeoEntityRenderer::readGeo);
        // The animation and texture files are read every frame only so that a missing one throws
        // here, unlike GeckoLib, which loads them when resources reload.
        read(modelProvider.getAnimationFileLocation(entity));
        ResourceLocation texture = modelProvider.getTextureLocation(entity);
        read(texture);
        RenderType type = getRenderType(entity, partialTick, poseStack, buffer, null, packedLight, texture);
        render(model, entity, partialTick, type, poseStack, buffer, null, packedLight, 0, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public RenderType getRenderType(T animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        return new RenderType(textureLocation);
    }

    /** Draws the model; nothing is drawn here. */
    public void render(GeoModel model, T animatable, float partialTick, RenderType type, PoseStack poseStack, MultiBufferSource bufferSource,
                       VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
    }

    private static GeoModel readGeo(ResourceLocation location) {
        Map<String, GeoBone> bones = new LinkedHashMap<>();
        JsonObject json = JsonParser.parseString(new String(read(location), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only bone names are kept, in one flat map without parents, cubes or pivots, unlike
        // GeckoLib, which builds the nested bone tree from them.
        for (JsonElement geometry : json.getAsJsonArray("minecraft:geometry")) {
            JsonObject object = geometry.getAsJsonObject();
            if (!object.has("bones")) continue;
            for (JsonElement bone : object.getAsJsonArray("bones")) {
                bones.put(bone.getAsJsonObject().get("name").getAsString(), new GeoBone());
            }
        }
        return new GeoModel(bones);
    }

    /** Reads assets/<namespace>/<path> from the class path; a missing file is an error. */
    private static byte[] read(ResourceLocation location) {
        // Files come from the class path only, not through Minecraft's resource manager, so
        // resource packs play no part here.
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        try (InputStream in = GeoEntityRenderer.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing resource " + path);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException("Couldn't read " + path, e);
        }
    }
}
