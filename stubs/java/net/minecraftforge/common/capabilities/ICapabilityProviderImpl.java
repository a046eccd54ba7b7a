// Stand-in for Forge 49's ICapabilityProviderImpl: the capability-holder side of CapabilityProvider.
package net.minecraftforge.common.capabilities;

public interface ICapabilityProviderImpl<B extends ICapabilityProviderImpl<B>> extends ICapabilityProvider {
}
