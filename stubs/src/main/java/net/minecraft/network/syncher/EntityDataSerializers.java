// Stand-in for Minecraft's EntityDataSerializers (the host, not served here): the synched value types the mod uses.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() {
    };
}
