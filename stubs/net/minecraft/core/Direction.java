// Stand-in for Minecraft's Direction (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.core;

public enum Direction {
    DOWN("down", 0, -1, 0, Axis.Y), UP("up", 0, 1, 0, Axis.Y),
    NORTH("north", 0, 0, -1, Axis.Z), SOUTH("south", 0, 0, 1, Axis.Z),
    WEST("west", -1, 0, 0, Axis.X), EAST("east", 1, 0, 0, Axis.X);

    private final String name;
    private final int dx, dy, dz;
    private final Axis axis;

    Direction(String name, int dx, int dy, int dz, Axis axis) { this.name = name; this.dx = dx; this.dy = dy; this.dz = dz; this.axis = axis; }

    public int m_122429_() { return dx; }
    public int m_122430_() { return dy; }
    public int m_122431_() { return dz; }
    public String m_122433_() { return name; }
    public Axis m_122434_() { return axis; }

    /**
     * Up and down give 0 here; Minecraft derives this from the horizontal index and gives 270 for
     * both.
     */
    public float m_122435_() {
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        return yaw < 0 ? yaw + 360f : yaw;
    }

    public static Direction m_122402_(String name) {
        if (name == null) return null;
        for (Direction d : values()) if (d.name.equals(name)) return d;
        return null;
    }

    public static Direction m_122387_(Axis axis, AxisDirection dir) {
        for (Direction d : values()) if (d.axis == axis && (d.dx + d.dy + d.dz > 0) == (dir == AxisDirection.POSITIVE)) return d;
        throw new IllegalArgumentException(axis + " " + dir);
    }

    public enum Axis { X, Y, Z }

    public enum AxisDirection { POSITIVE, NEGATIVE }
}
