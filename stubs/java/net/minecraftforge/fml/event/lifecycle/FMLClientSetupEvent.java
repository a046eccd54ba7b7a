// Stand-in for Forge 49's FMLClientSetupEvent: posted on the mod bus after common setup (client).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
