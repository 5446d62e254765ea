// The launcher, the host's part (not served here): finds and builds the mod as Forge and the game would, then runs a world.
package net.minecraftforge.launcher;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.data.DataGenerator;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class Launcher {
    private static Object mod;

    private Launcher() {
    }

    public static void main(String[] args) {
        if (args.length == 2 && args[0].equals("data")) {
            runData(Path.of(args[1]));
            return;
        }
        Object built = boot();
        System.out.println("Loaded mod " + built.getClass().getAnnotation(Mod.class).value());
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            System.out.println("Registry " + registry.getRegistryName() + ":");
            registry.getKeys().stream().filter(id -> !id.m_135827_().equals("minecraft"))
                    .forEach(id -> System.out.println("  " + id));
        }
        ServerLevel level = runWorld(20);
        for (Entity entity : level.getEntities()) {
            System.out.println(describe(entity));
        }
    }

    /** Finds, builds and sets up the mod once, as Forge does on a client; later calls return the same mod. */
    public static synchronized Object boot() {
        if (mod != null) return mod;
        // The game's own content is registered before any mod's.
        Stream.of(Blocks.f_50016_, Items.f_41852_, MobEffects.class, Enchantments.f_44985_, EntityType.f_20532_).count();
        List<Class<?>> classes = scanModClasses();
        // Only the first @Mod class found is built. Forge builds each @Mod class it finds.
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class found"));
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            mod = modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Couldn't build mod " + modClass, e);
        }
        for (Class<?> subscriber : classes) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            // The subscriber's modid is not checked here. Forge registers a subscriber only for
            // the mod its modid names, which by default is the mod of its own file.
            if (annotation != null && Arrays.asList(annotation.value()).contains(Dist.CLIENT)) {
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            modBus.post(new RegistryEvent.Register<>(registry));
        }
        TagLoader.reload();
        LootModifierManager.load();
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        return mod;
    }

    /** The data run: the mod's listeners of GatherDataEvent add their providers, which write into the folder. */
    public static void runData(Path folder) {
        boot();
        DataGenerator generator = new DataGenerator(folder);
        FMLJavaModLoadingContext.get().getModEventBus().post(new GatherDataEvent(generator));
        try {
            generator.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A server level with one of each of the mod's entity types, ticked the given number of times. */
    public static ServerLevel runWorld(int ticks) {
        boot();
        ServerLevel level = new ServerLevel();
        int x = 0;
        for (EntityType<?> type : ForgeRegistries.ENTITIES.getValues()) {
            if (type.getRegistryName().m_135827_().equals("minecraft")) continue;
            // Far enough apart that no creature is in another's range; water creatures spawn in water.
            x += 100;
            if (type.m_20674_() == MobCategory.WATER_CREATURE) level.m_46597_(new BlockPos(x, 64, 0), Blocks.f_49990_.m_49966_());
            Entity entity = spawn(type, level, x, 64, 0);
            if (entity == null) System.out.println("No entity made for " + type.getRegistryName());
        }
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
        return level;
    }

    /** Spawns as the game spawns a creature: made by its type, placed, finalized for a natural spawn, added. */
    public static <T extends Entity> T spawn(EntityType<T> type, ServerLevel level, double x, double y, double z) {
        // Unlike the game's natural spawner, no spawn placement, spawn rule or obstruction check
        // comes before finalizing, so the creature is made wherever it is asked for.
        T entity = type.m_20615_(level);
        if (entity == null) return null;
        entity.m_6034_(x, y, z);
        if (entity instanceof Mob mob) {
            mob.m_6518_(level, new DifficultyInstance(level.m_46791_()), MobSpawnType.NATURAL, null, null);
        }
        level.m_7967_(entity);
        return entity;
    }

    public static String describe(Entity entity) {
        String line = String.valueOf(entity.m_6095_().getRegistryName());
        if (entity instanceof LivingEntity living) {
            line += " health " + living.m_21223_() + "/" + living.m_21233_();
        }
        if (entity instanceof LivingEntity) {
            line += entity instanceof TamableAnimal tamable && tamable.m_21824_() ? " tame" : " not tame";
        }
        return line;
    }

    /** Loads every class of the build output that carries @Mod or @Mod.EventBusSubscriber. */
    private static List<Class<?>> scanModClasses() {
        List<String> names = new ArrayList<>();
        try {
            Path root = Path.of(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        if (isMarked(Files.readAllBytes(file))) names.add(root.relativize(file).toString());
                    }
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (JarEntry entry : (Iterable<JarEntry>) jar.stream()::iterator) {
                        if (!entry.getName().endsWith(".class")) continue;
                        try (InputStream in = jar.getInputStream(entry)) {
                            if (isMarked(in.readAllBytes())) names.add(entry.getName());
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Couldn't scan the mod's classes", e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            String className = name.replace('\\', '/').replace(".class", "").replace('/', '.');
            try {
                classes.add(Class.forName(className, false, Launcher.class.getClassLoader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return classes;
    }

    private static boolean isMarked(byte[] bytes) {
        // Forge reads the annotations themselves from the class file. This text match also picks
        // classes that merely use these types. Such classes load without being initialized, and
        // boot keeps only those that actually carry the annotations.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        return text.contains("Lnet/minecraftforge/fml/common/Mod;") || text.contains("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;");
    }
}
