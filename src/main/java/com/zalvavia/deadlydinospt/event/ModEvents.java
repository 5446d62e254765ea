/*
 * Supplies default attributes for each creature type when the mod bus fires
 * EntityAttributeCreationEvent. Every line resolves a type from EntityTypes and calls the static
 * createAttributes of the matching creature class. It passes the result through m_22265_ and
 * stores the outcome with event.put under that type. StartTest checks every entry of
 * EntityTypes.ENTITY_TYPES with DefaultAttributes.m_22301_ and names any type that lacks a line
 * here.
 */
package com.zalvavia.deadlydinospt.event;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Acro;
import com.zalvavia.deadlydinospt.entity.carni.Allo;
import com.zalvavia.deadlydinospt.entity.carni.Andal;
import com.zalvavia.deadlydinospt.entity.carni.Archae;
import com.zalvavia.deadlydinospt.entity.carni.Atroci;
import com.zalvavia.deadlydinospt.entity.carni.Australo;
import com.zalvavia.deadlydinospt.entity.carni.Austro;
import com.zalvavia.deadlydinospt.entity.carni.Carchar;
import com.zalvavia.deadlydinospt.entity.carni.Carno;
import com.zalvavia.deadlydinospt.entity.carni.Cerato;
import com.zalvavia.deadlydinospt.entity.carni.Compy;
import com.zalvavia.deadlydinospt.entity.carni.Deinon;
import com.zalvavia.deadlydinospt.entity.carni.Dilo;
import com.zalvavia.deadlydinospt.entity.carni.Eocarchar;
import com.zalvavia.deadlydinospt.entity.carni.Giga;
import com.zalvavia.deadlydinospt.entity.carni.Ichthy;
import com.zalvavia.deadlydinospt.entity.carni.Mahakala;
import com.zalvavia.deadlydinospt.entity.carni.Majunga;
import com.zalvavia.deadlydinospt.entity.carni.Megarap;
import com.zalvavia.deadlydinospt.entity.carni.Rex;
import com.zalvavia.deadlydinospt.entity.carni.Spino;
import com.zalvavia.deadlydinospt.entity.carni.Tarbo;
import com.zalvavia.deadlydinospt.entity.carni.Troodon;
import com.zalvavia.deadlydinospt.entity.carni.Utah;
import com.zalvavia.deadlydinospt.entity.marine.Argan;
import com.zalvavia.deadlydinospt.entity.marine.Basilo;
import com.zalvavia.deadlydinospt.entity.marine.Dunkleo;
import com.zalvavia.deadlydinospt.entity.marine.Gar;
import com.zalvavia.deadlydinospt.entity.marine.Heli;
import com.zalvavia.deadlydinospt.entity.marine.Ichthyo;
import com.zalvavia.deadlydinospt.entity.marine.Leed;
import com.zalvavia.deadlydinospt.entity.marine.Livy;
import com.zalvavia.deadlydinospt.entity.marine.Meg;
import com.zalvavia.deadlydinospt.entity.marine.Mosa;
import com.zalvavia.deadlydinospt.entity.marine.Steth;
import com.zalvavia.deadlydinospt.entity.herbi.Amarga;
import com.zalvavia.deadlydinospt.entity.herbi.Ampelo;
import com.zalvavia.deadlydinospt.entity.herbi.Anky;
import com.zalvavia.deadlydinospt.entity.herbi.Ava;
import com.zalvavia.deadlydinospt.entity.herbi.CropSnail;
import com.zalvavia.deadlydinospt.entity.herbi.Deinoch;
import com.zalvavia.deadlydinospt.entity.herbi.Edmonto;
import com.zalvavia.deadlydinospt.entity.herbi.Galli;
import com.zalvavia.deadlydinospt.entity.herbi.Grypo;
import com.zalvavia.deadlydinospt.entity.herbi.Igua;
import com.zalvavia.deadlydinospt.entity.herbi.Pachyr;
import com.zalvavia.deadlydinospt.entity.herbi.Para;
import com.zalvavia.deadlydinospt.entity.herbi.Sauro;
import com.zalvavia.deadlydinospt.entity.herbi.Shant;
import com.zalvavia.deadlydinospt.entity.herbi.Stego;
import com.zalvavia.deadlydinospt.entity.herbi.Theri;
import com.zalvavia.deadlydinospt.entity.herbi.Trike;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listens on the mod lifecycle bus.
 */
@Mod.EventBusSubscriber(modid = DeadlyDinosPT.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {

    /**
     * No Dist is given on the subscriber, unlike ClientModEvents, so this handler is registered on
     * client and server alike and attributes are supplied on the server as well as the client.
     */
    @SubscribeEvent
    public static void entityAttributeEvent(EntityAttributeCreationEvent event) {
        // event.put takes the type of a living entity and its attribute set, so every class listed
        // here builds attributes for a LivingEntity subtype. The class must match the type:
        // pairing Acro.createAttributes with another constant would give that type Acro's
        // attributes, and nothing in this method would catch it.
        event.put(EntityTypes.ACRO_ENTITY.get(), Acro.createAttributes().m_22265_());
        event.put(EntityTypes.ALLO_ENTITY.get(), Allo.createAttributes().m_22265_());
        event.put(EntityTypes.ANDAL_ENTITY.get(), Andal.createAttributes().m_22265_());
        event.put(EntityTypes.ARCHAE_ENTITY.get(), Archae.createAttributes().m_22265_());
        // Each get() is evaluated while the event runs, after the entity registry has been filled,
        // so the lookup finds the registered type.
        event.put(EntityTypes.ATROCI_ENTITY.get(), Atroci.createAttributes().m_22265_());
        event.put(EntityTypes.AUSTRALO_ENTITY.get(), Australo.createAttributes().m_22265_());
        event.put(EntityTypes.AUSTRO_ENTITY.get(), Austro.createAttributes().m_22265_());
        event.put(EntityTypes.CARCHAR_ENTITY.get(), Carchar.createAttributes().m_22265_());
        event.put(EntityTypes.CERATO_ENTITY.get(), Cerato.createAttributes().m_22265_());
        event.put(EntityTypes.COMPY_ENTITY.get(), Compy.createAttributes().m_22265_());
        event.put(EntityTypes.DILO_ENTITY.get(), Dilo.createAttributes().m_22265_());
        event.put(EntityTypes.EOCARCHAR_ENTITY.get(), Eocarchar.createAttributes().m_22265_());
        event.put(EntityTypes.GIGA_ENTITY.get(), Giga.createAttributes().m_22265_());
        event.put(EntityTypes.MAHAKALA_ENTITY.get(), Mahakala.createAttributes().m_22265_());
        event.put(EntityTypes.MAJUNGA_ENTITY.get(), Majunga.createAttributes().m_22265_());
        event.put(EntityTypes.MEGARAP_ENTITY.get(), Megarap.createAttributes().m_22265_());
        event.put(EntityTypes.REX_ENTITY.get(), Rex.createAttributes().m_22265_());
        event.put(EntityTypes.SPINO_ENTITY.get(), Spino.createAttributes().m_22265_());
        event.put(EntityTypes.TARBO_ENTITY.get(), Tarbo.createAttributes().m_22265_());
        event.put(EntityTypes.UTAH_ENTITY.get(), Utah.createAttributes().m_22265_());
        event.put(EntityTypes.DEINON_ENTITY.get(), Deinon.createAttributes().m_22265_());
        event.put(EntityTypes.CARNO_ENTITY.get(), Carno.createAttributes().m_22265_());
        event.put(EntityTypes.TROODON_ENTITY.get(), Troodon.createAttributes().m_22265_());
        // Ichthy is the carnivore class from entity.carni and goes with ICHTHY_ENTITY; Ichthyo,
        // from entity.marine below, goes with ICHTHYO_ENTITY. Their near-identical names make
        // these two lines the easiest pair to swap by mistake.
        event.put(EntityTypes.ICHTHY_ENTITY.get(), Ichthy.createAttributes().m_22265_());

        // Marine creatures.
        event.put(EntityTypes.HELI_ENTITY.get(), Heli.createAttributes().m_22265_());
        // Marine classes come from entity.marine but go through the same put as the land
        // creatures; nothing in this method marks them as living in water.
        event.put(EntityTypes.ICHTHYO_ENTITY.get(), Ichthyo.createAttributes().m_22265_());
        event.put(EntityTypes.MEG_ENTITY.get(), Meg.createAttributes().m_22265_());
        event.put(EntityTypes.MOSA_ENTITY.get(), Mosa.createAttributes().m_22265_());
        event.put(EntityTypes.STETH_ENTITY.get(), Steth.createAttributes().m_22265_());
        event.put(EntityTypes.ARGAN_ENTITY.get(), Argan.createAttributes().m_22265_());
        event.put(EntityTypes.BASILO_ENTITY.get(), Basilo.createAttributes().m_22265_());
        event.put(EntityTypes.DUNKLEO_ENTITY.get(), Dunkleo.createAttributes().m_22265_());
        event.put(EntityTypes.GAR_ENTITY.get(), Gar.createAttributes().m_22265_());
        event.put(EntityTypes.LEED_ENTITY.get(), Leed.createAttributes().m_22265_());
        event.put(EntityTypes.LIVY_ENTITY.get(), Livy.createAttributes().m_22265_());
        // Herbivores.
        event.put(EntityTypes.AMARGA_ENTITY.get(), Amarga.createAttributes().m_22265_());
        // Herbivores from entity.herbi follow. This file and ClientModEvents list the same types
        // in the same order, so comparing the two side by side quickly shows a type that has only
        // one of its two lines.
        event.put(EntityTypes.AMPELO_ENTITY.get(), Ampelo.createAttributes().m_22265_());
        event.put(EntityTypes.ANKY_ENTITY.get(), Anky.createAttributes().m_22265_());
        event.put(EntityTypes.AVA_ENTITY.get(), Ava.createAttributes().m_22265_());
        event.put(EntityTypes.CROPSNAIL_ENTITY.get(), CropSnail.createAttributes().m_22265_());
        event.put(EntityTypes.DEINOCH_ENTITY.get(), Deinoch.createAttributes().m_22265_());
        event.put(EntityTypes.EDMONTO_ENTITY.get(), Edmonto.createAttributes().m_22265_());
        event.put(EntityTypes.GALLI_ENTITY.get(), Galli.createAttributes().m_22265_());
        event.put(EntityTypes.GRYPO_ENTITY.get(), Grypo.createAttributes().m_22265_());
        event.put(EntityTypes.IGUA_ENTITY.get(), Igua.createAttributes().m_22265_());
        event.put(EntityTypes.PACHYR_ENTITY.get(), Pachyr.createAttributes().m_22265_());
        event.put(EntityTypes.PARA_ENTITY.get(), Para.createAttributes().m_22265_());
        event.put(EntityTypes.SAURO_ENTITY.get(), Sauro.createAttributes().m_22265_());
        event.put(EntityTypes.SHANT_ENTITY.get(), Shant.createAttributes().m_22265_());
        event.put(EntityTypes.STEGO_ENTITY.get(), Stego.createAttributes().m_22265_());
        event.put(EntityTypes.THERI_ENTITY.get(), Theri.createAttributes().m_22265_());
        // Each type gets exactly one put here; a type added to EntityTypes needs both a line in
        // this method and one in ClientModEvents for StartTest's first test to pass.
        event.put(EntityTypes.TRIKE_ENTITY.get(), Trike.createAttributes().m_22265_());
    }
}
