// Stand-in for Forge's NetworkHooks (the host, not served here): opens a menu on the server and, as the packet would, on the client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    /** Opens the provider's menu on the player; the extra data goes to the client menu's factory. */
    public static void openGui(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        player.m_9217_();
        int id = player.f_8940_;
        AbstractContainerMenu menu = containerSupplier.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        player.f_36096_ = menu;
        openOnClient(menu.m_6772_(), id, containerSupplier.m_5446_(), extraData, menu);
    }

    /** The client's part: the type's factory builds the menu, its registered screen opens, and the server's contents arrive. */
    private static <T extends AbstractContainerMenu> void openOnClient(MenuType<T> type, int id, Component title, FriendlyByteBuf extraData, AbstractContainerMenu server) {
        Minecraft minecraft = Minecraft.m_91087_();
        MenuScreens.getScreenFactory(type).ifPresent(factory -> {
            T menu = type.create(id, minecraft.f_91074_.m_150109_(), extraData);
            minecraft.f_91074_.f_36096_ = menu;
            minecraft.m_91152_(factory.m_96214_(menu, minecraft.f_91074_.m_150109_(), title));
            server.sendAllDataTo(menu);
        });
    }
}
