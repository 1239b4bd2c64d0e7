// Stand-in for Minecraft's InteractionResultHolder (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    public final InteractionResult result;
    public final T object;

    /**
     * The fields are public here, while the game keeps them private behind getters.
     */
    public InteractionResultHolder(InteractionResult result, T object) { this.result = result; this.object = object; }

    public static <T> InteractionResultHolder<T> m_19090_(T o) { return new InteractionResultHolder<>(InteractionResult.SUCCESS, o); }
    public static <T> InteractionResultHolder<T> m_19092_(T o, boolean clientSide) { return new InteractionResultHolder<>(InteractionResult.m_19078_(clientSide), o); }
    public static <T> InteractionResultHolder<T> m_19098_(T o) { return new InteractionResultHolder<>(InteractionResult.PASS, o); }
    public static <T> InteractionResultHolder<T> m_19100_(T o) { return new InteractionResultHolder<>(InteractionResult.FAIL, o); }
}
