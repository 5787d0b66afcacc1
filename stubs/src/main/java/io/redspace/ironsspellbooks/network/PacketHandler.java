// Stand-in for Iron's Spellbooks' packet sender: a singleton that keeps what it is given instead of sending it to a server.
package io.redspace.ironsspellbooks.network;

import java.util.ArrayList;
import java.util.List;

public final class PacketHandler {
    public static final PacketHandler INSTANCE = new PacketHandler();
    public static final List<Object> SENT = new ArrayList<>();

    public void sendToServer(Object packet) {
        SENT.add(packet);
    }
}
