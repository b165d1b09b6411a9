// Stand-in for the Fabric loader: it knows the config folder under the host's run folder.
package net.fabricmc.loader.api

import java.nio.file.Path

class FabricLoader(private val configDir: Path) {
    fun getConfigDir() = configDir
    companion object {
        @JvmStatic var runDir: Path = Path.of("run")
        @JvmStatic fun getInstance() = FabricLoader(runDir.resolve("config"))
    }
}
