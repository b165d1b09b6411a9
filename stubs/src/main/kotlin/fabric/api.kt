// Stand-in for the Fabric loader's entrypoint interfaces.
package net.fabricmc.api

interface ModInitializer { fun onInitialize() }
interface ClientModInitializer { fun onInitializeClient() }
