/*
 * Registers the mod's land and marine mob types with Forge under DeadlyDinosPT.MOD_ID. Each is
 * kept as a RegistryObject constant that other code reads with get(), as the marine species'
 * getBreedOffspring do. Land carnivores and herbivores go through register with
 * MobCategory.CREATURE, and marine creatures go through registerMarine with
 * MobCategory.WATER_CREATURE. Both helpers give the type a hitbox and its registry name. Each
 * EntityType is built from a supplier when ENTITY_TYPES performs its registration, not when this
 * class loads.
 */
package com.zalvavia.deadlydinospt.entity.util;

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

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityTypes {
    /**
     * Must stay above the constants, because static fields initialise from top to bottom. Each
     * register call below uses ENTITY_TYPES, which would still be null if it were declared after
     * them.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, DeadlyDinosPT.MOD_ID);

    // Carnivores.
    public static final RegistryObject<EntityType<Acro>> ACRO_ENTITY = register("acro", Acro::new, 2.5f, 3.0f);
    /**
     * Each line queues one entry. The string is the registry name, the constructor reference makes
     * instances, and the two floats are hitbox width then height, so Allo is 2.5 wide and 3.0
     * tall.
     */
    public static final RegistryObject<EntityType<Allo>> ALLO_ENTITY = register("allo", Allo::new, 2.5f, 3.0f);
    public static final RegistryObject<EntityType<Andal>> ANDAL_ENTITY = register("andal", Andal::new, 0.8f, 1.2f);
    public static final RegistryObject<EntityType<Archae>> ARCHAE_ENTITY = register("archae", Archae::new, 0.6f, 0.8f);
    public static final RegistryObject<EntityType<Atroci>> ATROCI_ENTITY = register("atroci", Atroci::new, 0.8f, 1.2f);
    public static final RegistryObject<EntityType<Australo>> AUSTRALO_ENTITY = register("australo", Australo::new, 1.5f, 2.0f);
    public static final RegistryObject<EntityType<Austro>> AUSTRO_ENTITY = register("austro", Austro::new, 0.8f, 1.0f);
    public static final RegistryObject<EntityType<Carchar>> CARCHAR_ENTITY = register("carchar", Carchar::new, 3.0f, 3.5f);
    public static final RegistryObject<EntityType<Cerato>> CERATO_ENTITY = register("cerato", Cerato::new, 1.5f, 2.0f);
    /**
     * Compy and Mahakala share the smallest carnivore box, 0.5 by 0.6.
     */
    public static final RegistryObject<EntityType<Compy>> COMPY_ENTITY = register("compy", Compy::new, 0.5f, 0.6f);
    public static final RegistryObject<EntityType<Dilo>> DILO_ENTITY = register("dilo", Dilo::new, 1.2f, 1.8f);
    public static final RegistryObject<EntityType<Eocarchar>> EOCARCHAR_ENTITY = register("eocarchar", Eocarchar::new, 2.0f, 2.5f);
    public static final RegistryObject<EntityType<Giga>> GIGA_ENTITY = register("giga", Giga::new, 3.0f, 3.5f);
    public static final RegistryObject<EntityType<Mahakala>> MAHAKALA_ENTITY = register("mahakala", Mahakala::new, 0.5f, 0.6f);
    public static final RegistryObject<EntityType<Majunga>> MAJUNGA_ENTITY = register("majunga", Majunga::new, 2.0f, 2.5f);
    public static final RegistryObject<EntityType<Megarap>> MEGARAP_ENTITY = register("megarap", Megarap::new, 2.0f, 2.5f);
    /**
     * Carchar, Giga, Rex and Spino share the largest carnivore box, 3.0 by 3.5.
     */
    public static final RegistryObject<EntityType<Rex>> REX_ENTITY = register("rex", Rex::new, 3.0f, 3.5f);
    public static final RegistryObject<EntityType<Spino>> SPINO_ENTITY = register("spino", Spino::new, 3.0f, 3.5f);
    public static final RegistryObject<EntityType<Tarbo>> TARBO_ENTITY = register("tarbo", Tarbo::new, 2.5f, 3.0f);
    public static final RegistryObject<EntityType<Utah>> UTAH_ENTITY = register("utah", Utah::new, 1.5f, 2.0f);
    public static final RegistryObject<EntityType<Deinon>> DEINON_ENTITY = register("deinon", Deinon::new, 1.0f, 1.5f);
    public static final RegistryObject<EntityType<Carno>> CARNO_ENTITY = register("carno", Carno::new, 1.5f, 2.0f);
    public static final RegistryObject<EntityType<Troodon>> TROODON_ENTITY = register("troodon", Troodon::new, 0.6f, 0.8f);
    /**
     * Ichthy is registered as a CREATURE under "ichthy", apart from the marine Ichthyo under
     * "ichthyo". The two names differ by one letter, and each registry name may back only one
     * type.
     */
    public static final RegistryObject<EntityType<Ichthy>> ICHTHY_ENTITY = register("ichthy", Ichthy::new, 1.5f, 2.0f);

    // Marine creatures.
    public static final RegistryObject<EntityType<Heli>> HELI_ENTITY = registerMarine("heli", Heli::new, 1.5f, 1.2f);
    /**
     * Each marine type here is wider than it is tall; Ichthyo, for example, is 2.0 by 1.2.
     */
    public static final RegistryObject<EntityType<Ichthyo>> ICHTHYO_ENTITY = registerMarine("ichthyo", Ichthyo::new, 2.0f, 1.2f);
    public static final RegistryObject<EntityType<Meg>> MEG_ENTITY = registerMarine("meg", Meg::new, 3.0f, 2.0f);
    public static final RegistryObject<EntityType<Mosa>> MOSA_ENTITY = registerMarine("mosa", Mosa::new, 3.0f, 2.0f);
    public static final RegistryObject<EntityType<Steth>> STETH_ENTITY = registerMarine("steth", Steth::new, 1.0f, 0.8f);
    public static final RegistryObject<EntityType<Argan>> ARGAN_ENTITY = registerMarine("argan", Argan::new, 1.0f, 0.6f);
    public static final RegistryObject<EntityType<Basilo>> BASILO_ENTITY = registerMarine("basilo", Basilo::new, 3.0f, 1.8f);
    /**
     * Dunkleo, Gar, Leed and Livy each read their own constant in getBreedOffspring, so those
     * classes refer to these four fields by name.
     */
    public static final RegistryObject<EntityType<Dunkleo>> DUNKLEO_ENTITY = registerMarine("dunkleo", Dunkleo::new, 2.5f, 1.8f);
    public static final RegistryObject<EntityType<Gar>> GAR_ENTITY = registerMarine("gar", Gar::new, 1.2f, 0.6f);
    /**
     * Leed has the largest marine box, 4.0 by 2.5.
     */
    public static final RegistryObject<EntityType<Leed>> LEED_ENTITY = registerMarine("leed", Leed::new, 4.0f, 2.5f);
    public static final RegistryObject<EntityType<Livy>> LIVY_ENTITY = registerMarine("livy", Livy::new, 3.5f, 2.2f);
    // Herbivores.
    public static final RegistryObject<EntityType<Amarga>> AMARGA_ENTITY = register("amarga", Amarga::new, 2.0f, 3.0f);
    /**
     * Herbivores use register, so they get MobCategory.CREATURE like the carnivores.
     */
    public static final RegistryObject<EntityType<Ampelo>> AMPELO_ENTITY = register("ampelo", Ampelo::new, 2.5f, 3.5f);
    public static final RegistryObject<EntityType<Anky>> ANKY_ENTITY = register("anky", Anky::new, 2.5f, 2.0f);
    public static final RegistryObject<EntityType<Ava>> AVA_ENTITY = register("ava", Ava::new, 1.0f, 1.5f);
    public static final RegistryObject<EntityType<CropSnail>> CROPSNAIL_ENTITY = register("cropsnail", CropSnail::new, 0.5f, 0.5f);
    public static final RegistryObject<EntityType<Deinoch>> DEINOCH_ENTITY = register("deinoch", Deinoch::new, 2.5f, 3.5f);
    public static final RegistryObject<EntityType<Edmonto>> EDMONTO_ENTITY = register("edmonto", Edmonto::new, 2.0f, 3.0f);
    public static final RegistryObject<EntityType<Galli>> GALLI_ENTITY = register("galli", Galli::new, 0.8f, 1.2f);
    public static final RegistryObject<EntityType<Grypo>> GRYPO_ENTITY = register("grypo", Grypo::new, 2.0f, 3.0f);
    public static final RegistryObject<EntityType<Igua>> IGUA_ENTITY = register("igua", Igua::new, 2.0f, 3.0f);
    public static final RegistryObject<EntityType<Pachyr>> PACHYR_ENTITY = register("pachyr", Pachyr::new, 1.5f, 2.0f);
    public static final RegistryObject<EntityType<Para>> PARA_ENTITY = register("para", Para::new, 2.0f, 3.0f);
    /**
     * Sauro is the tallest type registered here, at 5.0.
     */
    public static final RegistryObject<EntityType<Sauro>> SAURO_ENTITY = register("sauro", Sauro::new, 3.0f, 5.0f);
    public static final RegistryObject<EntityType<Shant>> SHANT_ENTITY = register("shant", Shant::new, 2.5f, 3.5f);
    public static final RegistryObject<EntityType<Stego>> STEGO_ENTITY = register("stego", Stego::new, 2.5f, 3.0f);
    public static final RegistryObject<EntityType<Theri>> THERI_ENTITY = register("theri", Theri::new, 2.0f, 3.5f);
    public static final RegistryObject<EntityType<Trike>> TRIKE_ENTITY = register("trike", Trike::new, 2.5f, 2.5f);

    /**
     * Builds nothing when called. It hands ENTITY_TYPES a supplier and returns the RegistryObject
     * at once, and get() on that result depends on registration having run.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, EntityType.EntityFactory<T> factory, float width, float height) {
        // Starts a builder from the factory in the CREATURE category, sets the box with m_20699_,
        // and finishes with m_20712_ using the same name that serves as the registry key.
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.m_20704_(factory, MobCategory.CREATURE)
                .m_20699_(width, height).m_20712_(name));
    }

    // Marine creatures are water creatures, which the game spawns in water.
    private static <T extends Entity> RegistryObject<EntityType<T>> registerMarine(String name, EntityType.EntityFactory<T> factory, float width, float height) {
        // Differs from register only in MobCategory.WATER_CREATURE; width, height and name are
        // handled the same way.
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.m_20704_(factory, MobCategory.WATER_CREATURE)
                .m_20699_(width, height).m_20712_(name));
    }
}
