// Stand-in for Minecraft's GsonHelper (the host, not served here): plain, only what the mod uses.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    /** The string member of the given name; an error if there is none. */
    public static String m_13906_(JsonObject json, String member) {
        if (!json.has(member) || !json.get(member).isJsonPrimitive()) {
            throw new JsonSyntaxException("Missing " + member + ", expected to find a string");
        }
        return json.get(member).getAsString();
    }
}
