// Stand-in for Brigadier's Suggestions (host, not rebuilt): plain, only what this mod calls.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    public final List<String> list;

    public Suggestions(List<String> list) { this.list = List.copyOf(list); }
}
