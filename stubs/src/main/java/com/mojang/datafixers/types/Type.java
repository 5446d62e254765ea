// Stand-in for DataFixerUpper's Type (not served here): plain, only what the mod uses.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
