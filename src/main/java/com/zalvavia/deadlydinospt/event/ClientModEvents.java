/*
 * Gives each creature type a renderer factory once the client setup event fires. Every line
 * resolves a type from EntityTypes and passes it to EntityRenderers.m_174036_ together with a
 * function from a renderer context to a renderer. Where the creature has its own render class,
 * that function is a constructor reference. Otherwise it is a lambda that wraps a new model
 * instance in GeoEntityRenderer. The factories run later, each time a renderer is built from a
 * context, as EntityRenderers.create does in StartTest, and that test expects a renderer for every
 * entry in EntityTypes.ENTITY_TYPES, so each new type needs a line here.
 */
package com.zalvavia.deadlydinospt.event;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.client.model.AcroModel;
import com.zalvavia.deadlydinospt.client.model.AlloModel;
import com.zalvavia.deadlydinospt.client.model.AndalModel;
import com.zalvavia.deadlydinospt.client.model.ArchaeModel;
import com.zalvavia.deadlydinospt.client.model.AustraloModel;
import com.zalvavia.deadlydinospt.client.model.CarcharModel;
import com.zalvavia.deadlydinospt.client.model.CeratoModel;
import com.zalvavia.deadlydinospt.client.model.EocarcharModel;
import com.zalvavia.deadlydinospt.client.model.MajungaModel;
import com.zalvavia.deadlydinospt.client.model.BasiloModel;
import com.zalvavia.deadlydinospt.client.model.IchthyoModel;
import com.zalvavia.deadlydinospt.client.model.MegModel;
import com.zalvavia.deadlydinospt.client.model.AmargaModel;
import com.zalvavia.deadlydinospt.client.model.AmpeloModel;
import com.zalvavia.deadlydinospt.client.model.AvaModel;
import com.zalvavia.deadlydinospt.client.model.CropSnailModel;
import com.zalvavia.deadlydinospt.client.model.GalliModel;
import com.zalvavia.deadlydinospt.client.model.GrypoModel;
import com.zalvavia.deadlydinospt.client.model.IguaModel;
import com.zalvavia.deadlydinospt.client.model.PachyrModel;
import com.zalvavia.deadlydinospt.client.model.ParaModel;
import com.zalvavia.deadlydinospt.client.model.ShantModel;
import com.zalvavia.deadlydinospt.client.model.TheriModel;
import com.zalvavia.deadlydinospt.client.model.TrikeModel;
import com.zalvavia.deadlydinospt.client.render.AtrociRender;
import com.zalvavia.deadlydinospt.client.render.AustroRender;
import com.zalvavia.deadlydinospt.client.render.CarnoRender;
import com.zalvavia.deadlydinospt.client.render.CompyRender;
import com.zalvavia.deadlydinospt.client.render.DeinonRender;
import com.zalvavia.deadlydinospt.client.render.DiloRender;
import com.zalvavia.deadlydinospt.client.render.GigaRender;
import com.zalvavia.deadlydinospt.client.render.IchthyRender;
import com.zalvavia.deadlydinospt.client.render.MahakalaRender;
import com.zalvavia.deadlydinospt.client.render.MegarapRender;
import com.zalvavia.deadlydinospt.client.render.RexRender;
import com.zalvavia.deadlydinospt.client.render.SpinoRender;
import com.zalvavia.deadlydinospt.client.render.TarboRender;
import com.zalvavia.deadlydinospt.client.render.TroodonRender;
import com.zalvavia.deadlydinospt.client.render.UtahRender;
import com.zalvavia.deadlydinospt.client.render.ArganRender;
import com.zalvavia.deadlydinospt.client.render.DunkleoRender;
import com.zalvavia.deadlydinospt.client.render.GarRender;
import com.zalvavia.deadlydinospt.client.render.HeliRender;
import com.zalvavia.deadlydinospt.client.render.LeedRender;
import com.zalvavia.deadlydinospt.client.render.LivyRender;
import com.zalvavia.deadlydinospt.client.render.MosaRender;
import com.zalvavia.deadlydinospt.client.render.StethRender;
import com.zalvavia.deadlydinospt.client.render.AnkyRender;
import com.zalvavia.deadlydinospt.client.render.DeinochRender;
import com.zalvavia.deadlydinospt.client.render.EdmontoRender;
import com.zalvavia.deadlydinospt.client.render.SauroRender;
import com.zalvavia.deadlydinospt.client.render.StegoRender;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

/**
 * Client setup on the mod bus: a renderer for every creature, its own class where it has one.
 */
@Mod.EventBusSubscriber(modid = DeadlyDinosPT.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    /**
     * The subscriber is on the MOD bus and limited to Dist.CLIENT, so this handler is only
     * registered on the client, where the renderer and model classes are available; the server
     * side never runs these calls.
     */
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // Each get() resolves the registered type while the setup event runs, after the entity
        // registry has been filled. The lambda creates a new AcroModel for every renderer it
        // builds, so no model instance is shared between renderers.
        EntityRenderers.m_174036_(EntityTypes.ACRO_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new AcroModel()));
        EntityRenderers.m_174036_(EntityTypes.ALLO_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new AlloModel()));
        EntityRenderers.m_174036_(EntityTypes.ANDAL_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new AndalModel()));
        EntityRenderers.m_174036_(EntityTypes.ARCHAE_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new ArchaeModel()));
        // AtrociRender::new fits the factory only because its constructor takes the renderer
        // context as its sole argument; every Render class referenced this way must keep that
        // constructor shape.
        EntityRenderers.m_174036_(EntityTypes.ATROCI_ENTITY.get(), AtrociRender::new);
        // With the plain GeoEntityRenderer, everything specific to the creature comes from the
        // model object handed to it, so changing how Australo looks means changing AustraloModel,
        // not this line.
        EntityRenderers.m_174036_(EntityTypes.AUSTRALO_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new AustraloModel()));
        EntityRenderers.m_174036_(EntityTypes.AUSTRO_ENTITY.get(), AustroRender::new);
        EntityRenderers.m_174036_(EntityTypes.CARCHAR_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new CarcharModel()));
        EntityRenderers.m_174036_(EntityTypes.CERATO_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new CeratoModel()));
        // Only the context reaches CompyRender, so whatever model it draws with is chosen inside
        // that class rather than here; the same holds for every constructor reference in this
        // method.
        EntityRenderers.m_174036_(EntityTypes.COMPY_ENTITY.get(), CompyRender::new);
        EntityRenderers.m_174036_(EntityTypes.DILO_ENTITY.get(), DiloRender::new);
        EntityRenderers.m_174036_(EntityTypes.EOCARCHAR_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new EocarcharModel()));
        EntityRenderers.m_174036_(EntityTypes.GIGA_ENTITY.get(), GigaRender::new);
        EntityRenderers.m_174036_(EntityTypes.MAHAKALA_ENTITY.get(), MahakalaRender::new);
        EntityRenderers.m_174036_(EntityTypes.MAJUNGA_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new MajungaModel()));
        EntityRenderers.m_174036_(EntityTypes.MEGARAP_ENTITY.get(), MegarapRender::new);
        EntityRenderers.m_174036_(EntityTypes.REX_ENTITY.get(), RexRender::new);
        EntityRenderers.m_174036_(EntityTypes.SPINO_ENTITY.get(), SpinoRender::new);
        EntityRenderers.m_174036_(EntityTypes.TARBO_ENTITY.get(), TarboRender::new);
        EntityRenderers.m_174036_(EntityTypes.UTAH_ENTITY.get(), UtahRender::new);
        EntityRenderers.m_174036_(EntityTypes.DEINON_ENTITY.get(), DeinonRender::new);
        EntityRenderers.m_174036_(EntityTypes.CARNO_ENTITY.get(), CarnoRender::new);
        EntityRenderers.m_174036_(EntityTypes.TROODON_ENTITY.get(), TroodonRender::new);
        // ICHTHY_ENTITY, drawn by IchthyRender and given Ichthy's attributes in ModEvents, is a
        // separate type from ICHTHYO_ENTITY in the marine group below; swapping the two constants
        // would hand each type the other's renderer.
        EntityRenderers.m_174036_(EntityTypes.ICHTHY_ENTITY.get(), IchthyRender::new);

        // Marine creatures.
        EntityRenderers.m_174036_(EntityTypes.HELI_ENTITY.get(), HeliRender::new);
        // Marine types mix the same two factory shapes as the land ones: IchthyoModel and MegModel
        // only need the plain GeoEntityRenderer, while Heli and Mosa have their own render
        // classes.
        EntityRenderers.m_174036_(EntityTypes.ICHTHYO_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new IchthyoModel()));
        EntityRenderers.m_174036_(EntityTypes.MEG_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new MegModel()));
        EntityRenderers.m_174036_(EntityTypes.MOSA_ENTITY.get(), MosaRender::new);
        EntityRenderers.m_174036_(EntityTypes.STETH_ENTITY.get(), StethRender::new);
        EntityRenderers.m_174036_(EntityTypes.ARGAN_ENTITY.get(), ArganRender::new);
        EntityRenderers.m_174036_(EntityTypes.BASILO_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new BasiloModel()));
        EntityRenderers.m_174036_(EntityTypes.DUNKLEO_ENTITY.get(), DunkleoRender::new);
        EntityRenderers.m_174036_(EntityTypes.GAR_ENTITY.get(), GarRender::new);
        EntityRenderers.m_174036_(EntityTypes.LEED_ENTITY.get(), LeedRender::new);
        EntityRenderers.m_174036_(EntityTypes.LIVY_ENTITY.get(), LivyRender::new);
        // Herbivores.
        EntityRenderers.m_174036_(EntityTypes.AMARGA_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new AmargaModel()));
        // The section comments only group the lines for reading; each call names its own type, so
        // the lines do not depend on one another's order.
        EntityRenderers.m_174036_(EntityTypes.AMPELO_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new AmpeloModel()));
        EntityRenderers.m_174036_(EntityTypes.ANKY_ENTITY.get(), AnkyRender::new);
        EntityRenderers.m_174036_(EntityTypes.AVA_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new AvaModel()));
        // CropSnail sits among the herbivores here just as it does in ModEvents, where its class
        // comes from the herbi package.
        EntityRenderers.m_174036_(EntityTypes.CROPSNAIL_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new CropSnailModel()));
        EntityRenderers.m_174036_(EntityTypes.DEINOCH_ENTITY.get(), DeinochRender::new);
        EntityRenderers.m_174036_(EntityTypes.EDMONTO_ENTITY.get(), EdmontoRender::new);
        EntityRenderers.m_174036_(EntityTypes.GALLI_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new GalliModel()));
        EntityRenderers.m_174036_(EntityTypes.GRYPO_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new GrypoModel()));
        EntityRenderers.m_174036_(EntityTypes.IGUA_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new IguaModel()));
        EntityRenderers.m_174036_(EntityTypes.PACHYR_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new PachyrModel()));
        EntityRenderers.m_174036_(EntityTypes.PARA_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new ParaModel()));
        EntityRenderers.m_174036_(EntityTypes.SAURO_ENTITY.get(), SauroRender::new);
        EntityRenderers.m_174036_(EntityTypes.SHANT_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new ShantModel()));
        EntityRenderers.m_174036_(EntityTypes.STEGO_ENTITY.get(), StegoRender::new);
        EntityRenderers.m_174036_(EntityTypes.THERI_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new TheriModel()));
        // A type left out of this method makes StartTest's assertNotNull on EntityRenderers.create
        // fail, with that type's registry id as the failure message.
        EntityRenderers.m_174036_(EntityTypes.TRIKE_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new TrikeModel()));
    }
}
